/*
 * Checked exception carrying a message and the underlying cause.
 */
package camera;

public class CaptureError extends Exception {
    public CaptureError(final String message, final Throwable cause) {
        super(message, cause);
    }
}
