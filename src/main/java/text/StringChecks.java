/*
 * String predicate helpers.
 */
package text;

public final class StringChecks {
    private StringChecks() {
    }

    /** True for an empty or whitespace-only string. */
    public static boolean isBlank(final String value) {
        // Null throws NullPointerException; trim strips only characters up to U+0020.
        return value.trim().isEmpty();
    }
}
