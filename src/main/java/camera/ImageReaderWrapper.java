/*
 * Forwards image-available notifications to the listener given at construction, and exposes a lock
 * and a count for callers to use.
 */
package camera;

import androidx.camera.core.impl.ImageReaderProxy;

public class ImageReaderWrapper {
    public final Object lock = new Object();
    public int availableCount;
    private final ImageReaderProxy.OnImageAvailableListener listener;

    public ImageReaderWrapper(final ImageReaderProxy.OnImageAvailableListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the reader on without acquiring an image, and without touching availableCount or the
     * lock.
     */
    public void handleAvailableImage(final ImageReaderProxy reader) {
        listener.onImageAvailable(reader);
    }
}
