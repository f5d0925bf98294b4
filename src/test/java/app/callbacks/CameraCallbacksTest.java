/*
 * Exercises DispatchCallback's image, event and rotation callbacks under Robolectric, using
 * counting fake images. Each test builds a callback from a kind number and a target, calls one
 * callback method, then checks closes, counts or rotations on the target.
 */
package app.callbacks;

import static org.junit.Assert.*;

import androidx.camera.core.impl.ImageReaderProxy;
import camera.*;
import capture.ZslControl;
import closing.Releasable;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import processing.OutputConfig;
import processing.OutputSurface;

@RunWith(RobolectricTestRunner.class)
public class CameraCallbacksTest {
    /** Plays a camera image: counts how often it is closed. */
    static class Image implements CameraImage, ImageHandle, Releasable {
        int closed;

        @Override
        public void close() {
            closed++;
        }
    }

    /**
     * Every acquire throws, so a test that passes this reader shows the callback survives a
     * failing reader, or never reads from it at all.
     */
    private static final ImageReaderProxy FAILING_READER = () -> {
        throw new IllegalStateException();
    };

    @Test
    public void kind23QueuesNewestAndClosesDropped() {
        final DispatchCallback callback = new DispatchCallback(23, new ZslControl());
        final Image[] images = {new Image(), new Image(), new Image(), new Image()};
        for (Image image : images) {
            callback.onImageAvailable(() -> image);
        }
        callback.onImageAvailable(FAILING_READER);
        assertEquals(1, images[0].closed);
        assertEquals(0, images[1].closed + images[2].closed + images[3].closed);
    }

    @Test
    public void kind26CountsAndHandsOnTheReader() {
        final ImageReaderProxy[] reached = new ImageReaderProxy[1];
        final ImageReaderWrapper wrapper = new ImageReaderWrapper(reader -> reached[0] = reader);
        new DispatchCallback(26, wrapper).onImageAvailable(FAILING_READER);
        assertEquals(1, wrapper.availableCount);
        assertSame(FAILING_READER, reached[0]);
    }

    @Test
    public void otherKindsCloseStrayImages() {
        final Image image = new Image();
        final DispatchCallback callback = new DispatchCallback(9, null);
        callback.onImageAvailable(() -> image);
        callback.onImageAvailable(() -> null);
        callback.onImageAvailable(FAILING_READER);
        assertEquals(1, image.closed);
    }

    @Test
    public void onEventAndOnLocationResultReachTheTarget() {
        final Image image = new Image();
        new DispatchCallback(9, (ImageEventListener) ImageHandle::close).onEvent(image);
        new DispatchCallback(1, image).onLocationResult(null);
        new DispatchCallback(3, image).onLocationResult(null);
        assertEquals(3, image.closed);
    }

    @Test
    public void applyRotationSubtractsOutputRotation() {
        final OutputSurface plain = new OutputSurface();
        final OutputSurface mirrored = new OutputSurface();
        final RotationInfo rotation = new RotationInfo();
        rotation.rotationDegrees = 90;
        new DispatchCallback(9, Map.of(new OutputConfig(180, false), plain, new OutputConfig(180, true), mirrored))
                .applyRotation(rotation);
        assertEquals(270, plain.rotationDegrees);
        assertEquals(90, mirrored.rotationDegrees);
    }
}
