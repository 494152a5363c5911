/*
 * Serializable form of a regular expression that stores only the source text and flags. On
 * deserialization, readResolve compiles them and returns a RegexPattern in place of this object.
 */
package welsara;

import java.io.Serializable;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

final class SerializedPattern implements Serializable {
  private final String pattern;

  private final int flags;

  /**
   * A fixed id of 0 means stream compatibility depends only on this value and not on the class
   * shape.
   */
  private static final long serialVersionUID = 0L;

  protected static final SerializedPatternCompanion DEFAULT;

  private static String[] messages;

  static {
    initMessages();
    DEFAULT = new SerializedPatternCompanion(null);
  }

  // Rebuilds the compiled pattern from its source and flags.
  private final Object readResolve() {
    // An invalid source or flag value makes Pattern.compile throw, and that exception propagates
    // out of deserialization.
    Pattern compiled = Pattern.compile(this.pattern, this.flags);
    ObjectUtils.checkNotNullExpressionValue(compiled, messages[0]);
    return new RegexPattern(compiled);
  }

  public SerializedPattern(@NotNull String pattern, int flags) {
    ObjectUtils.checkNotNullParameter(pattern, messages[1]);
    this.pattern = pattern;
    this.flags = flags;
  }

  private static final void initMessages() {
    String[] values = new String[2];
    values[0] = StringDecoder.decode("", -1597601730);
    values[1] = StringDecoder.decode("", 324293932);
    messages = values;
  }
}
