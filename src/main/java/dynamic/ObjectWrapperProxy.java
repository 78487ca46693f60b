/*
 * Client-side ObjectWrapper that forwards calls to a remote binder under the IObjectWrapper
 * descriptor.
 */
package dynamic;

import android.os.IBinder;

import common.BinderProxy;

public final class ObjectWrapperProxy extends BinderProxy implements ObjectWrapper {

    public ObjectWrapperProxy(IBinder impl) {
        super(impl, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}
