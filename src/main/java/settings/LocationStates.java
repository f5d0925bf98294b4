/*
 * Flags for whether GPS and network location are usable.
 */
package settings;

public class LocationStates {
    public boolean gpsUsable;
    public boolean networkUsable;
}
