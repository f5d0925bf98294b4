/*
 * Receives either a location fix or an error code.
 */
package locating;

import android.location.Location;
import errors.ErrorCode;

public interface LocationClient {
    void onLocation(Location location);

    void onError(ErrorCode errorCode);
}
