/*
 * Interface with a single close method, so a lambda can implement it.
 */
package camera;

/** An image that the camera hands out; closing releases it back to its reader. */
public interface CameraImage {
    void close();
}
