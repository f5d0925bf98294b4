/*
 * Owns one image ring buffer that keeps the three newest images.
 */
package capture;

public class ZslControl {
    public final ImageRingBuffer imageBuffer = new ImageRingBuffer(3);
}
