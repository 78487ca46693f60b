// Stands in for a library's base binder proxy: an IInterface over a binder of another process.
package common;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    private final IBinder remote;
    protected final String descriptor;
    protected final int code;

    public BinderProxy(IBinder remote, String descriptor, int code) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.code = code;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
