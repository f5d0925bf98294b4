// Stand-in for CameraX's ImageReaderProxy (CameraX is not served here): only the members that the
// project calls. The camera, or a test playing it, implements it.
package androidx.camera.core.impl;

import camera.CameraImage;

public interface ImageReaderProxy {
    /**
     * In CameraX this returns ImageProxy.
     */
    CameraImage acquireLatestImage();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
