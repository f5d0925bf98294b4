/*
 * Empty class with no state or behaviour.
 */
package support;

public final class ReflectionAccess {
}
