/*
 * Builds an instance by reflection on the JDK's Unsafe, which leaves every field at its default
 * value and runs no constructor.
 */
package construction;

import java.lang.reflect.Field;

/** Creates objects without running a constructor, through sun.misc.Unsafe. */
public final class InstanceAllocator {
    public static final InstanceAllocator instance = new InstanceAllocator();

    public Object allocate(final Class<?> type) throws Exception {
        final Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        final Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        // Each call repeats the lookup. An allocation failure, such as for an interface, arrives
        // wrapped in InvocationTargetException.
        return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), type);
    }
}
