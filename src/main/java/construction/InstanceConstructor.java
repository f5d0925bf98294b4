/*
 * Factory interface returning a newly built object.
 */
package construction;

public interface InstanceConstructor {
    Object newInstance();
}
