/*
 * Maps a Locale to its language code through Locale.getLanguage, e.g. Locale.GERMANY gives "de";
 * writeValue casts its argument, so a non-Locale value throws ClassCastException.
 */
package welsara;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class LanguageFunction extends LambdaBase implements ValueWriter {
   protected static final @NotNull LanguageFunction INSTANCE = new LanguageFunction();

   @Override
   public Object writeValue(Object value) {
      return this.getLanguage((Locale)value);
   }

   public final CharSequence getLanguage(@NotNull Locale locale) {
      return locale.getLanguage();
   }

   public LanguageFunction() {
      super(1);
   }
}
