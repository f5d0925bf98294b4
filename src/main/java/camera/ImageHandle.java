/*
 * Handle to an image whose only operation is closing it.
 */
package camera;

public interface ImageHandle {
    void close();
}
