/*
 * Mutable rotation state of one output, overwritten as a whole by each update.
 */
package processing;

/** An output surface; its transformation is the rotation it was last given. */
public class OutputSurface {
    public int rotationDegrees;
    public int targetRotation;

    public void updateTransformation(final int rotationDegrees, final int targetRotation) {
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
    }
}
