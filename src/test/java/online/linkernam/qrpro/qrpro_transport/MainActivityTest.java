/*
 * Drives MainActivity's channel handler under Robolectric, checking each reply and which activity
 * each call starts. The activity is launched with a VIEW intent carrying payload:1, and
 * grantPermissions switches the call permission on partway through a test.
 */
package online.linkernam.qrpro.qrpro_transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import app.callbacks.RecordingReply;
import channel.ChannelCall;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String CALL_PHONE = "android.permission.CALL_PHONE";

    /**
     * setup runs onCreate, so channelHandler and initialPayload exist before any test starts.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse("payload:1"))).setup().get();

    private Object call(final String method, final Map<String, Object> arguments) {
        final RecordingReply result = new RecordingReply();
        activity.channelHandler.onMethodCall(new ChannelCall(method, arguments), result);
        return result.reply;
    }

    /**
     * Consumes the next started intent and returns its action and data, or null when nothing was
     * started.
     */
    private String startedCall() {
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void callWithPermissionPlacesCall() {
        shadowOf(activity.getApplication()).grantPermissions(CALL_PHONE);
        assertEquals(true, call("call", Map.of("number", "123")));
        assertEquals(Intent.ACTION_CALL + " tel:123", startedCall());
    }

    @Test
    public void callFallsBackToDialer() {
        shadowOf(activity.getApplication()).grantPermissions(CALL_PHONE);
        // With activity checking on, an intent that nothing resolves fails to start. Both the call
        // and the dialer fallback therefore fail and reply false; once a dial target is
        // registered, the fallback succeeds.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(false, call("call", Map.of("number", "123")));
        final Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(dial, new ResolveInfo());
        assertEquals(true, call("call", Map.of("number", "123")));
        assertEquals(Intent.ACTION_DIAL + " tel:123", startedCall());
    }

    @Test
    public void callWithoutPermissionCallsOnceGranted() {
        // Without permission, the handler replies true at once, requests code 4711 and keeps the
        // number. Granting and then delivering the result places the call and clears
        // pendingNumber.
        assertEquals(true, call("call", Map.of("number", "123")));
        assertEquals(4711, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request itself as a started activity with no data.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS null", startedCall());
        shadowOf(activity.getApplication()).grantPermissions(CALL_PHONE);
        activity.onRequestPermissionsResult(4711, new String[]{CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CALL + " tel:123", startedCall());
        assertNull(activity.pendingNumber);
    }

    @Test
    public void blankOrMissingNumberRepliesFalse() {
        // A whitespace-only number and a missing number both reply false and start nothing.
        assertEquals(false, call("call", Map.of("number", " ")));
        assertEquals(false, call("call", Map.of()));
        assertNull(startedCall());
    }

    @Test
    public void initialRepliesPayloadOnce() {
        // The launch payload is handed out once; a second request replies null.
        assertEquals("payload:1", call("initial", null));
        assertNull(call("initial", null));
    }

    @Test
    public void ensureCallRequestsAndRepliesGrant() {
        // ensureCall replies false and requests the permission while it is missing, and replies
        // true once it is granted.
        assertEquals(false, call("ensureCall", null));
        assertEquals(4711, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(CALL_PHONE);
        assertEquals(true, call("ensureCall", null));
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        assertEquals("notImplemented", call("hangUp", null));
        // Unknown and null method names both reply notImplemented.
        assertEquals("notImplemented", call(null, null));
    }
}
