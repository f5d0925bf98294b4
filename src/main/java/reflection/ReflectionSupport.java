/*
 * Static reflection helpers: a shared access object and a readable constructor signature.
 */
package reflection;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.stream.Collectors;
import support.ReflectionAccess;

public final class ReflectionSupport {
    public static final ReflectionAccess access = new ReflectionAccess();

    private ReflectionSupport() {
    }

    /** The declaring class's name with the parameter types in brackets. */
    public static String describe(final Constructor<?> constructor) {
        // ArrayList's no-argument constructor gives java.util.ArrayList(). Nested classes show as
        // Outer$Inner, and parameter types are joined with a comma and a space.
        return constructor.getDeclaringClass().getName() + "(" + Arrays.stream(constructor.getParameterTypes())
                .map(Class::getName).collect(Collectors.joining(", ")) + ")";
    }
}
