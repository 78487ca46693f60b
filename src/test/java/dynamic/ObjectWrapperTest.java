/*
 * Checks how ObjectWrapperStub.asInterface picks its result: null for null, the same object for a
 * local stub, and a proxy that holds the binder for any other binder.
 */
package dynamic;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {
    @Test
    public void asInterface() {
        assertNull(ObjectWrapper.ObjectWrapperStub.asInterface(null));
        ObjectWrapper.ObjectWrapperStub local = new ObjectWrapper.ObjectWrapperStub() {};
        assertSame(local, ObjectWrapper.ObjectWrapperStub.asInterface(local));
        Binder foreign = new Binder();
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.asInterface(foreign);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(foreign, proxy.asBinder());
        // same descriptor, but not an ObjectWrapper: still a proxy
        Binder other = new Binder();
        // The attached interface is a lambda that implements only IInterface, so the local lookup
        // finds an object of the wrong type.
        other.attachInterface(() -> other, "com.google.android.gms.dynamic.IObjectWrapper");
        ObjectWrapper otherProxy = ObjectWrapper.ObjectWrapperStub.asInterface(other);
        assertTrue(otherProxy instanceof ObjectWrapperProxy);
        assertSame(other, otherProxy.asBinder());
    }
}
