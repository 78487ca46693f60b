// Stand-in for an ad service internal: holds a Handler on the main looper.
package r3;

import android.os.Handler;
import android.os.Looper;

/** Shared handler that runs its messages on the main thread. */
public final class v20 {

    public static final Handler b = new Handler(Looper.getMainLooper());

    private v20() {
    }
}
