/*
 * Thin static wrappers over android.util.Log at warning and debug level.
 */
package support;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void warn(final String tag, final String message) {
        Log.w(tag, message);
    }

    public static void debug(final String tag, final String message) {
        Log.d(tag, message);
    }
}
