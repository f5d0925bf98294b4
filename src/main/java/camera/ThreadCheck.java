/*
 * Guards main-thread-only code by throwing IllegalStateException on any other thread.
 */
package camera;

import android.os.Looper;

public final class ThreadCheck {
    private ThreadCheck() {
    }

    public static void verify() {
        // A thread without a Looper gets null here, which also fails the check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
