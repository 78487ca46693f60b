/*
 * Declares the binder interface for the IObjectWrapper descriptor together with its stub.
 * asInterface turns an IBinder into an ObjectWrapper in three ways. A null binder gives null. A
 * binder that finds a local ObjectWrapper for the descriptor returns that object directly. Any
 * other binder is wrapped in an ObjectWrapperProxy that forwards calls through the binder.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import binder.BinderStub;

public interface ObjectWrapper extends IInterface {

    public abstract static class ObjectWrapperStub extends BinderStub implements ObjectWrapper {

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @RecentlyNonNull
        public static ObjectWrapper asInterface(@RecentlyNonNull IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface =
                        binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                if (iInterface instanceof ObjectWrapper) {
                    return (ObjectWrapper) iInterface;
                } else {
                    return new ObjectWrapperProxy(binder);
                }
            }
        }
    }
}
