/*
 * Rotation and mirror flag of an output. With no equals or hashCode, map lookups match only the
 * identical object.
 */
package processing;

public class OutputConfig {
    public final int rotationDegrees;
    public final boolean mirrored;

    public OutputConfig(final int rotationDegrees, final boolean mirrored) {
        this.rotationDegrees = rotationDegrees;
        this.mirrored = mirrored;
    }
}
