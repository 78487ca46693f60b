// Stands in for a library's remote video controller, with the one call c_2 makes.
package internal;

import android.os.RemoteException;

public interface RemoteVideoController {
    void setVideoLifecycleCallbacks(VideoCallbackStub callbacks) throws RemoteException;
}
