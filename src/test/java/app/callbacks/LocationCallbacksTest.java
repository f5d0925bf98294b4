/*
 * Checks DispatchCallback's location callbacks, where handleResult, onFailure and onLocationResult
 * each pick a receiver by kind. The shared received slot records what the lambda receivers got,
 * and Client records what the location client was last told.
 */
package app.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.*;
import errors.ErrorCode;
import geolocation.LocationUpdater;
import handlers.*;
import locating.LocationClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import results.ResultHolder;
import settings.*;
import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class LocationCallbacksTest {
    /** Plays the client: keeps what it was last told. */
    static class Client implements LocationClient {
        Object last;

        @Override
        public void onLocation(final Location location) {
            last = location;
        }

        @Override
        public void onError(final ErrorCode errorCode) {
            last = errorCode;
        }
    }

    /**
     * A single slot that each lambda receiver overwrites, read right after each call.
     */
    private final Object[] received = new Object[1];
    private final Client client = new Client();

    @Test
    public void handleResultByKind() {
        // Kind 2 delivers to a PendingReply, kind 4 to a ValueReceiver, and kind 9 passes a
        // location to the client.
        final Location location = new Location(LocationManager.GPS_PROVIDER);
        new DispatchCallback(2, (PendingReply) value -> received[0] = value).handleResult("reply");
        assertEquals("reply", received[0]);
        new DispatchCallback(4, (ValueReceiver) value -> received[0] = value).handleResult("value");
        assertEquals("value", received[0]);
        new DispatchCallback(9, client).handleResult(location);
        assertSame(location, client.last);
    }

    @Test
    public void kind12RequestsUpdatesWithStoredOptions() {
        // With a null result, kind 12 must still register using the stored options. Robolectric's
        // simulated GPS fix then reaches the client before the assertion, because the direct
        // executor runs the listener inline.
        final LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        new DispatchCallback(12, new LocationUpdater(manager, client, new LocationRequest.Builder(1000).build()))
                .handleResult(null);
        final Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        shadowOf(manager).simulateLocation(fix);
        assertEquals(52.5, ((Location) client.last).getLatitude(), 0);
    }

    @Test
    public void onFailureByKind() {
        // The sink receives the exception's message, or the class name when the message is null,
        // as with new IllegalStateException().
        final DispatchCallback sink = new DispatchCallback(5, (ErrorSink) message -> received[0] = message);
        sink.onFailure(new Exception("lost"));
        assertEquals("lost", received[0]);
        sink.onFailure(new IllegalStateException());
        assertEquals("java.lang.IllegalStateException", received[0]);
        // Kind 9 reports any failure to the client as errorWhileAcquiringPosition.
        new DispatchCallback(9, client).onFailure(new Exception());
        assertSame(ErrorCode.errorWhileAcquiringPosition, client.last);
    }

    /**
     * Runs kind 9's onLocationResult with a fake task and returns whatever reached the
     * RecordingReply.
     */
    private Object settingsReply(final boolean successful, final LocationSettingsResult result) {
        final ResultHolder holder = new ResultHolder();
        final RecordingReply reply = new RecordingReply();
        holder.result = reply;
        new DispatchCallback(9, holder).onLocationResult(new PendingTask() {
            @Override
            public boolean isSuccessful() {
                return successful;
            }

            @Override
            public Object getResult() {
                return result;
            }
        });
        return reply.reply;
    }

    @Test
    public void onLocationResultRepliesUsability() {
        final LocationSettingsResult result = new LocationSettingsResult();
        assertEquals(false, settingsReply(true, result));
        result.wrapped.states = new LocationStates();
        assertEquals(false, settingsReply(true, result));
        result.wrapped.states.networkUsable = true;
        assertEquals(true, settingsReply(true, result));
        final String disabled = "locationServicesDisabled: " + ErrorCode.locationServicesDisabled.description();
        assertEquals(disabled, settingsReply(true, null));
        assertEquals(disabled, settingsReply(false, null));
    }
}
