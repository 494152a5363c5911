/*
 * Joins an array's elements into one string with the given separator, delegating to
 * SqlDialect.joinToString with fixed values for its other arguments.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class JoinFormatter
{
    public final String format(@NotNull final Object[] array, @NotNull final String s) {
        return SqlDialect.joinToString(array, s, null, null, 0, null, null, 62, null);
    }
    
    private JoinFormatter() {
    }

    public JoinFormatter(ConstructorMarker marker) {
        this();
    }
}
