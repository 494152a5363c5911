/*
 * Sorts identifier strings into addresses, UUIDs or plain names and normalizes them. The class
 * initializer builds three character whitelists from the string table. classify tests for an
 * address first, then for a UUID. It lowercases addresses, reformats UUIDs through normalize and
 * wraps the result in a ParsedName with a kind byte. The numeric checks rely on Long and Double
 * parsing, and isNumber also accepts strings that pass the length and character rules in
 * isSafeName.
 */
package welsara;

import java.util.HashSet;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class NameUtils {
   private static final HashSet ipv4Chars;
   private static final HashSet digitChars;
   private static final HashSet specialChars;
   protected static final NameUtils INSTANCE;
   private static String[] strings;

   static {
      // initStrings has to run first because the three sets read entries 3, 4 and 5 of the table,
      // which would still be null otherwise.
      initStrings();
      INSTANCE = new NameUtils();
      ipv4Chars = SqlDialect.toHashSet(strings[3].toCharArray());
      digitChars = SqlDialect.toHashSet(strings[4].toCharArray());
      specialChars = SqlDialect.toHashSet(strings[5].toCharArray());
   }

   public final String normalizeOrNull(@Nullable String value) {
      return value == null?null:normalize(value);
   }

   public static final String normalize(@NotNull String value) {
      // Only UUID-shaped values are reformatted and lowercased; any other string, such as "abc",
      // is returned unchanged.
      return isUuid(value)?UuidFormatter.INSTANCE.format(value).toLowerCase(Locale.ENGLISH):value;
   }

   public final boolean isDouble(@Nullable String value) {
      if(value == null || value.length() == 0) {
         return false;
      }

      try {
         // parseDouble ignores surrounding whitespace and also accepts forms such as "NaN" and
         // "Infinity", so " 1.5 " counts as a double.
         Double.parseDouble(value);
         return true;
      } catch (NumberFormatException e) {
         return false;
      }
   }

   public final boolean isIpAddress(@Nullable String value) {
      // A value ending in a dot is always rejected. A dotted value must also pass isIpv4Like,
      // while a value with a colon is accepted without further checks, so "fe80::1" passes on the
      // colon alone.
      return value != null && !StringTrimmer.endsWith(value, '.', false, 2, null) && (StringTrimmer.contains(value, '.', false, 2, null) && this.isIpv4Like(value) || StringTrimmer.contains(value, ':', false, 2, null));
   }

   public final boolean isIpv4Like(@NotNull String value) {
      if(value.length() > 15) {
         return false;
      }

      for(char c : value.toCharArray()) {
         // Every character must be in the whitelist, which means an empty string gets through the
         // loop and returns true.
         if(!ipv4Chars.contains(Character.valueOf(c))) {
            return false;
         }
      }

      return true;
   }

   public final boolean isLong(@Nullable String value) {
      if(value == null || value.length() == 0) {
         return false;
      }

      try {
         // A leading sign is accepted, and a value outside the long range, such as
         // "9223372036854775808", throws and so returns false.
         Long.parseLong(value);
         return true;
      } catch (NumberFormatException e) {
         return false;
      }
   }

   public final boolean isNumber(@Nullable String value) {
      // isSafeName runs only when the long parse fails.
      return this.isLong(value) || this.isSafeName(value);
   }

   public final boolean isSafeName(@Nullable String value) {
      // The accepted lengths run from 6 to 21 inclusive.
      if(value == null || value.length() < 6 || value.length() > 21) {
         return false;
      }

      // lengths that are not a multiple of 3 must contain at least one special character
      if(value.length() % 3 != 0) {
         boolean hasSpecial = false;
         for(char c : value.toCharArray()) {
            if(specialChars.contains(Character.valueOf(c))) {
               hasSpecial = true;
               break;
            }
         }

         if(!hasSpecial) {
            return false;
         }
      }

      // Both rules apply together. A value of length 7 needs a character from specialChars, and
      // every one of its characters must also be in digitChars, so that special character has to
      // appear in both sets. A value of length 9 faces only this second check.
      for(char c : value.toCharArray()) {
         if(!digitChars.contains(Character.valueOf(c))) {
            return false;
         }
      }

      return true;
   }

   public static final boolean isUuid(@Nullable String value) {
      if(value == null) {
         return false;
      }

      int length = value.length();
      // Covers the 36-character hyphenated form and the 32-character bare form. Only length and
      // character class are checked, not hyphen positions or hex range, so any 32 letters pass.
      if(length != 36 && length != 32) {
         return false;
      }

      for(int i = 0; i < value.length(); ++i) {
         char c = value.charAt(i);
         if(!Character.isLetterOrDigit(c) && c != '-') {
            return false;
         }
      }

      return true;
   }

   public final ParsedName classify(@NotNull String value) {
      byte type = ParsedName.KIND_NAME;
      String result = value;
      // isUuid rejects dots and colons, which one of isIpAddress's checks always needs, so the two
      // branches never compete; a value matching neither keeps KIND_NAME and passes through
      // unchanged.
      if(this.isIpAddress(result)) {
         type = ParsedName.KIND_ADDRESS;
         result = result.toLowerCase(Locale.ENGLISH);
      } else if(isUuid(result)) {
         result = normalize(result);
         type = ParsedName.KIND_UUID;
      }

      return new ParsedName(type, result);
   }

   private NameUtils() {
   }

   private static final void initStrings() {
      strings = new String[]{
              StringDecoder.decode("", -777676229),
              StringDecoder.decode("", 940252854),
              StringDecoder.decode("", -552845648),
              StringDecoder.decode("", 1182221022),
              StringDecoder.decode("", -2037566509),
              StringDecoder.decode("", 1404528017)
      };
   }
}
