/*
 * Location error codes, each paired with the readable message sent alongside it.
 */
package errors;

public enum ErrorCode {
    errorWhileAcquiringPosition("An unexpected error occurred while trying to acquire the device's position."),
    locationServicesDisabled("Location services are disabled on this device.");

    private final String description;

    ErrorCode(final String description) {
        this.description = description;
    }

    /**
     * LocationCallbacksTest expects the disabled-services reply to be the constant's name, then a
     * colon, then this text.
     */
    public String description() {
        return description;
    }
}
