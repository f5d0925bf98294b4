/*
 * Mutable carrier of a rotation in degrees, which defaults to 0.
 */
package camera;

public class RotationInfo {
    public int rotationDegrees;
}
