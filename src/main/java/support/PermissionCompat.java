/*
 * Static pass-throughs for checking and requesting runtime permissions.
 */
package support;

import android.app.Activity;
import android.content.Context;

public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static int checkSelfPermission(final Context context, final String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // The answer arrives later in the activity's onRequestPermissionsResult with this
        // requestCode; MainActivity listens for 4711.
        activity.requestPermissions(permissions, requestCode);
    }
}
