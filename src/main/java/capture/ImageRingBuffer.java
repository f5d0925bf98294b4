/*
 * Bounded, thread-safe queue of camera images in which the oldest image gives way to each new one.
 */
package capture;

import camera.CameraImage;
import java.util.ArrayDeque;

/** Keeps the newest images up to its capacity, and closes each one that it drops. */
public class ImageRingBuffer {
    private final int capacity;
    private final ArrayDeque<CameraImage> images = new ArrayDeque<>();

    public ImageRingBuffer(final int capacity) {
        this.capacity = capacity;
    }

    public synchronized void enqueue(final CameraImage image) {
        // Capacity must be at least 1: with 0, removeFirst on an empty deque throws
        // NoSuchElementException. With capacity 3, the fourth image closes the first.
        if (images.size() == capacity) {
            images.removeFirst().close();
        }
        images.addLast(image);
    }
}
