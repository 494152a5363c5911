/*
 * Writes one value as text to an Appendable. A supplied ValueWriter takes precedence, and
 * otherwise the value is appended directly according to its type.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ValueAppender {
    public static final void appendValue(@NotNull Appendable appendable, Object obj, @Nullable ValueWriter valueWriter) throws IOException, SQLException {
        // The appendable must be non-null, but obj and valueWriter may be null.
        ParameterChecks.checkNotNull(appendable, strings[10]);
        if (valueWriter != null) {
            // The writer handles every value when present, including a null obj.
            appendable.append((CharSequence) valueWriter.writeValue(obj));
        } else if (obj == null || obj instanceof CharSequence) {
            // By the Appendable contract, a null CharSequence appends the four characters "null".
            appendable.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            // A Character is appended as a single char rather than through its string form.
            appendable.append(((Character) obj).charValue());
        } else {
            // Any other object uses String.valueOf, so an Integer 42 appends "42".
            appendable.append(String.valueOf(obj));
        }
    }

    private static String[] strings;
    private static void initStrings(){
        strings = new String[]{StringDecoder.decode("",27572440),StringDecoder.decode("",-1037696922),StringDecoder.decode("",-588820017),StringDecoder.decode("",645393042),StringDecoder.decode("",399832086),StringDecoder.decode("",-430514194),StringDecoder.decode("",-349015563),StringDecoder.decode("",-37589878),StringDecoder.decode("",-1106022423),StringDecoder.decode("",1074744940),StringDecoder.decode("",1977270395)};
    }
    static {
        // Fills the table at class load, before appendValue reads strings[10].
        initStrings();
    }
}
