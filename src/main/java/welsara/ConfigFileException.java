/*
 * Unchecked exception whose message spans four lines. The first line is a fixed text alone, and
 * each later line pairs a fixed prefix from the strings table with the reason, the option name and
 * the file's absolute path in turn.
 */
package welsara;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class ConfigFileException extends RuntimeException {
   private static String[] strings;

   public ConfigFileException(@NotNull File file, @NotNull String option, @NotNull String reason) {
      super(strings[0] + System.lineSeparator() + strings[1] + reason + System.lineSeparator() + strings[2] + option + System.lineSeparator() + strings[3] + file.getAbsolutePath());
   }

   static {
      // The constructor reads the strings table, so it must be filled when the class loads.
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 189791269), StringDecoder.decode("", 707168583), StringDecoder.decode("", 1710578039), StringDecoder.decode("", -2093523982)};
   }
}
