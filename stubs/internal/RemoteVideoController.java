// Stands in for a library's remote video controller, with the one call VideoController makes.
package internal;

import android.os.RemoteException;

public interface RemoteVideoController {
    void setVideoLifecycleCallbacks(VideoCallbackStub callbacks) throws RemoteException;
}
