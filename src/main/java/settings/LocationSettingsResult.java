/*
 * Settings reply whose wrapped response may carry null states.
 */
package settings;

public class LocationSettingsResult {
    public final Response wrapped = new Response();

    public static class Response {
        public LocationStates states;
    }
}
