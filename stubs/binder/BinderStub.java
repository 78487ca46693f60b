// Stands in for a library's base binder stub: a Binder that is its own IInterface.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        // queryLocalInterface(descriptor) then returns this object.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
