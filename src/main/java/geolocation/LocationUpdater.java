/*
 * Registers its client for GPS fixes with Android's LocationManager, and keeps request options for
 * later use.
 */
package geolocation;

import android.location.LocationManager;
import android.location.LocationRequest;
import executors.DirectExecutors;
import locating.LocationClient;

/** Asks Android for GPS updates and hands each position to its client. */
public class LocationUpdater {
    public LocationRequest options;
    private final LocationManager locationManager;
    private final LocationClient client;

    public LocationUpdater(final LocationManager locationManager, final LocationClient client,
            final LocationRequest options) {
        this.locationManager = locationManager;
        this.client = client;
        this.options = options;
    }

    public void requestUpdates(final LocationRequest request) {
        // This overload needs API level 31 or later. Location permission must already be granted,
        // or Android throws SecurityException. The direct executor hands each fix to the client on
        // the thread where LocationManager delivers it.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request,
                DirectExecutors.direct(), client::onLocation);
    }
}
