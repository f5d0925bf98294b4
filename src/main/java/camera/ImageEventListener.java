/*
 * Callback that receives an image handle as its event argument.
 */
package camera;

public interface ImageEventListener {
    void onEvent(ImageHandle event);
}
