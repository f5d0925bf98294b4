/*
 * Keeps the launch intent's data for the channel, and places a phone call once the call permission
 * is granted. The channel handler exists only after onCreate has run. A number waiting for
 * permission sits in pendingNumber until onRequestPermissionsResult settles it.
 */
package online.linkernam.qrpro.qrpro_transport;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import app.callbacks.DispatchCallback;

import channel.CallHandler;

/** The app's start: its phone-call channel handler answers the Flutter side. */
public class MainActivity extends Activity {
    public static int launchState;
    public String pendingNumber;
    public String initialPayload;
    public CallHandler channelHandler;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no data; the tests expect the "initial" call to reply with this
        // value once.
        initialPayload = getIntent().getDataString();
        channelHandler = new DispatchCallback(8, this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only the code used for the call-permission request is handled here.
        if (requestCode != 4711) {
            return;
        }
        // Place the call that was waiting for the permission.
        if (pendingNumber != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Uri.encode escapes characters such as + and space, so "+1 2" becomes tel:%2B1%202.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(pendingNumber)))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Cleared whatever the outcome, so a denied permission forgets the number rather than
        // calling later.
        pendingNumber = null;
    }
}
