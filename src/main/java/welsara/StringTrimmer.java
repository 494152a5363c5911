/*
 * Public helpers test text for blankness, search it, compare it, replace in it, split it and cut
 * it, and the marker argument is only passed along, never read. They all rest on private
 * primitives. charEquals compares two characters, regionMatches compares a run of them, and
 * indexOf and indexOfChar find the first match. The searches take a String method directly when
 * case must match and the text is a String. The $default and differently named forms forward every
 * argument unchanged, so mask bits are read only in the main forms.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers as the compiled code calls them. The forms ending in (..., int mask, Object marker) fill in
 * default arguments: bit k of the mask set means the k-th argument after the text takes its default, and
 * the value passed in its place is ignored.
 */
class StringTrimmer {
   /**
    * Returns true when every character passes CharChecks.isWhitespaceOrSpace. An empty text has no
    * character to fail, so it counts as blank.
    */
   public static boolean isBlank(CharSequence text) {
      for (int index = 0; index < text.length(); ++index) {
         if (!CharChecks.isWhitespaceOrSpace(text.charAt(index))) {
            return false;
         }
      }
      return true;
   }

   // Called where the source tests the condition text for blankness
   public static boolean isEmpty(CharSequence text) {
      return isBlank(text);
   }

   /**
    * Mask value 2 resets ignoreCase to false. An empty other is found at index 0, so every text,
    * the empty one included, contains it.
    */
   public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
      if ((mask & 2) != 0) {
         ignoreCase = false;
      }
      return indexOf(text, other, 0, ignoreCase) >= 0;
   }

   public static boolean contains(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      if ((mask & 2) != 0) {
         ignoreCase = false;
      }
      return indexOfChar(text, c, 0, ignoreCase) >= 0;
   }

   public static boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
      return contains(text, other, ignoreCase, mask, marker);
   }

   public static boolean contains$default(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      return contains(text, c, ignoreCase, mask, marker);
   }

   public static boolean containsText$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
      return contains(text, other, ignoreCase, mask, marker);
   }

   public static boolean containsChar(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      return contains(text, c, ignoreCase, mask, marker);
   }

   /**
    * Mask value 2 sets the start to 0 and value 4 turns off ignoring case. A negative start counts
    * as 0 on both the String.indexOf path and the loop path, so the two agree.
    */
   public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
      if ((mask & 2) != 0) {
         startIndex = 0;
      }
      if ((mask & 4) != 0) {
         ignoreCase = false;
      }
      return indexOfChar(text, c, startIndex, ignoreCase);
   }

   // The default start index is the last index: the search runs backwards from the end.
   public static int lastIndexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
      if ((mask & 2) != 0) {
         startIndex = text.length() - 1;
      }
      if ((mask & 4) != 0) {
         ignoreCase = false;
      }
      // The loop clamps the start to the last index, so a start of 10 on "abc" begins at index 2.
      // A negative start, including the -1 that the default gives on an empty text, finds nothing
      // on either path.
      if (!ignoreCase && text instanceof String) {
         return ((String) text).lastIndexOf(c, startIndex);
      }
      for (int index = Math.min(startIndex, text.length() - 1); index >= 0; --index) {
         if (charEquals(text.charAt(index), c, ignoreCase)) {
            return index;
         }
      }
      return -1;
   }

   public static int lastIndexOf$default(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
      return lastIndexOf(text, c, startIndex, ignoreCase, mask, marker);
   }

   public static boolean startsWith(CharSequence text, CharSequence prefix, boolean ignoreCase, int mask, Object marker) {
      if ((mask & 2) != 0) {
         ignoreCase = false;
      }
      // String.startsWith is used only when both arguments are Strings. Otherwise regionMatches
      // from offset 0 compares the prefix's length and fails at once when the prefix is longer
      // than the text.
      if (!ignoreCase && text instanceof String && prefix instanceof String) {
         return ((String) text).startsWith((String) prefix);
      }
      return regionMatches(text, 0, prefix, 0, prefix.length(), ignoreCase);
   }

   public static boolean startsWith(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      if ((mask & 2) != 0) {
         ignoreCase = false;
      }
      // An empty text starts with no character.
      return text.length() > 0 && charEquals(text.charAt(0), c, ignoreCase);
   }

   public static boolean startsWith(CharSequence text, CharSequence prefix, boolean ignoreCase) {
      return startsWith(text, prefix, ignoreCase, 0, null);
   }

   public static boolean startsWith$default(CharSequence text, CharSequence prefix, boolean ignoreCase, int mask, Object marker) {
      return startsWith(text, prefix, ignoreCase, mask, marker);
   }

   public static boolean startsWithChar(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      return startsWith(text, c, ignoreCase, mask, marker);
   }

   public static boolean startsWithChar$default(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      return startsWith(text, c, ignoreCase, mask, marker);
   }

   public static boolean endsWith(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      if ((mask & 2) != 0) {
         ignoreCase = false;
      }
      // An empty text ends with no character.
      return text.length() > 0 && charEquals(text.charAt(text.length() - 1), c, ignoreCase);
   }

   public static boolean endsWith$default(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
      if ((mask & 2) != 0) {
         ignoreCase = false;
      }
      if (!ignoreCase) {
         return text.endsWith(suffix);
      }
      // A suffix longer than the text gives a negative offset, which regionMatches answers with
      // false instead of an exception.
      return regionMatches(text, text.length() - suffix.length(), suffix, 0, suffix.length(), true);
   }

   /**
    * Two nulls are equal, and a null text never equals a non-null one. A non-null text against
    * null gives false through String.equals or equalsIgnoreCase.
    */
   public static boolean equals(String text, String other, boolean ignoreCase) {
      if (text == null) {
         return other == null;
      }
      return ignoreCase ? text.equalsIgnoreCase(other) : text.equals(other);
   }

   public static boolean textEquals(String text, String other, boolean ignoreCase) {
      return equals(text, other, ignoreCase);
   }

   // Replaces every occurrence, literally (no pattern).
   public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
      if ((mask & 4) != 0) {
         ignoreCase = false;
      }
      // When nothing matches, the same text object is returned and no builder is made.
      int occurrence = indexOf(text, oldValue, 0, ignoreCase);
      if (occurrence < 0) {
         return text;
      }
      // The step is at least 1 so that an empty oldValue still moves forward: replacing "" with
      // "-" in "ab" inserts at 0, 1 and 2, giving "-a-b-".
      int step = Math.max(oldValue.length(), 1);
      // A match was found, so oldValue is no longer than the text and this capacity is never
      // negative. It fits one replacement, and the builder grows if there are more.
      StringBuilder builder = new StringBuilder(text.length() - oldValue.length() + newValue.length());
      int index = 0;
      // Each pass copies the text between the last match and this one, then the replacement. For
      // example, "aXbXc" with "X" replaced by "YY" copies "a", then "b", and the tail "c" comes
      // after the loop, giving "aYYbYYc".
      do {
         builder.append(text, index, occurrence).append(newValue);
         index = occurrence + oldValue.length();
         // A match can sit at the text's length only when oldValue is empty. There is nothing left
         // to search after it, so the loop ends.
         if (occurrence >= text.length()) {
            break;
         }
         occurrence = indexOf(text, oldValue, occurrence + step, ignoreCase);
      } while (occurrence > 0);
      return builder.append(text, index, text.length()).toString();
   }

   public static String replace(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
      if ((mask & 4) != 0) {
         ignoreCase = false;
      }
      // When case matters this is String.replace. Otherwise each character equal to oldChar
      // ignoring case becomes newChar, so replacing 'a' with 'x' in "Aba" gives "xbx".
      if (!ignoreCase) {
         return text.replace(oldChar, newChar);
      }
      StringBuilder builder = new StringBuilder(text.length());
      for (int index = 0; index < text.length(); ++index) {
         char c = text.charAt(index);
         builder.append(charEquals(c, oldChar, true) ? newChar : c);
      }
      return builder.toString();
   }

   public static String replace$default(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
      return replace(text, oldValue, newValue, ignoreCase, mask, marker);
   }

   public static String replaceDefault(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
      return replace(text, oldChar, newChar, ignoreCase, mask, marker);
   }

   /**
    * Splits around the delimiters, literally (no pattern). At each position the first delimiter in the given
    * order that matches is taken; empty parts, trailing ones included, are kept; a limit above 0 caps the
    * number of parts. Without a matching delimiter the whole text is the one part.
    */
   public static List split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
      if ((mask & 2) != 0) {
         ignoreCase = false;
      }
      if ((mask & 4) != 0) {
         limit = 0;
      }
      // A negative limit throws even when no delimiter would match.
      if (limit < 0) {
         throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
      }
      // The starting capacity is the limit, at most 10, and the list grows past that as needed.
      ArrayList parts = new ArrayList(limit > 0 ? Math.min(limit, 10) : 10);
      int start = 0;
      int searchFrom = 0;
      while (true) {
         int found = -1;
         int length = 0;
         // Searching stops once the next part would be the last one the limit allows, so that part
         // takes the rest of the text, delimiters and all: "a,b,c" on "," with limit 2 gives "a"
         // and "b,c".
         if ((limit <= 0 || parts.size() + 1 < limit) && searchFrom <= text.length()) {
            search:
            for (int index = searchFrom; index <= text.length(); ++index) {
               for (String delimiter : delimiters) {
                  if (regionMatches(text, index, delimiter, 0, delimiter.length(), ignoreCase)) {
                     found = index;
                     length = delimiter.length();
                     break search;
                  }
               }
            }
         }
         if (found < 0) {
            parts.add(text.subSequence(start, text.length()).toString());
            return parts;
         }
         parts.add(text.subSequence(start, found).toString());
         start = found + length;
         // An empty delimiter matches where it stands, so the search moves one past it, or it
         // would match the same place forever. Splitting "ab" on "" gives "", "a", "b" and "".
         searchFrom = start + (length == 0 ? 1 : 0);
      }
   }

   /**
    * Each char becomes a one-character delimiter, and the String[] form does the rest, mask bits
    * included.
    */
   public static List split(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
      String[] texts = new String[delimiters.length];
      for (int index = 0; index < delimiters.length; ++index) {
         texts[index] = String.valueOf(delimiters[index]);
      }
      return split(text, texts, ignoreCase, limit, mask, marker);
   }

   // The default for a missing delimiter is the text itself.
   public static String substringAfter(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
      int index = text.indexOf(delimiter);
      if (index < 0) {
         // Mask value 2 means missingDelimiterValue was not given, so the whole text is returned;
         // otherwise the value passed in is returned.
         return (mask & 2) != 0 ? text : missingDelimiterValue;
      }
      // Only the first occurrence counts, so "a=b=c" after "=" gives "b=c". An empty delimiter is
      // found at 0 and gives the whole text.
      return text.substring(index + delimiter.length());
   }

   public static String substringAfter(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
      int index = text.indexOf(delimiter);
      if (index < 0) {
         return (mask & 2) != 0 ? text : missingDelimiterValue;
      }
      return text.substring(index + 1);
   }

   public static String substringAfter$default(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
      return substringAfter(text, delimiter, missingDelimiterValue, mask, marker);
   }

   public static String stripPrefix(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
      return substringAfter(text, delimiter, missingDelimiterValue, mask, marker);
   }

   public static String stripBefore$default(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
      return substringAfter(text, delimiter, missingDelimiterValue, mask, marker);
   }

   public static String substringBefore(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
      int index = text.indexOf(delimiter);
      if (index < 0) {
         return (mask & 2) != 0 ? text : missingDelimiterValue;
      }
      // Cuts at the first occurrence, so "a.b.c" before '.' gives "a".
      return text.substring(0, index);
   }

   public static String dropLast(String text, int count) {
      if (count < 0) {
         throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
      }
      // Dropping more characters than the text has gives an empty string rather than failing, so
      // "abc" with 5 gives "".
      return text.substring(0, Math.max(text.length() - count, 0));
   }

   public static String trimStart(String text, char[] chars) {
      int start = 0;
      // Stops at the first character not in chars. An empty array leaves the text as it is, and a
      // text made only of those characters becomes empty.
      while (start < text.length() && contains(chars, text.charAt(start))) {
         ++start;
      }
      return text.substring(start);
   }

   public static String capitalize(String text, Locale locale) {
      if (text.length() > 0 && Character.isLowerCase(text.charAt(0))) {
         char first = text.charAt(0);
         char title = Character.toTitleCase(first);
         // When a letter's title case differs from its upper case, the title-case character is
         // used. Otherwise the first character is uppercased with the locale, which can give more
         // than one character, as "ß" becomes "SS".
         String head = title != Character.toUpperCase(first) ? String.valueOf(title) : text.substring(0, 1).toUpperCase(locale);
         return head + text.substring(1);
      }
      return text;
   }

   public static StringBuilder clear(StringBuilder builder) {
      return StringCleaner.clear(builder);
   }

   public static String join(String[] parts, String separator) {
      return String.join(separator, parts);
   }

   public static Integer toInteger(String text) {
      try {
         // Any text Integer.valueOf rejects gives null, including null itself and out-of-range
         // numbers such as "3000000000".
         return Integer.valueOf(text);
      } catch (NumberFormatException e) {
         return null;
      }
   }

   public static Long parseLong(String text) {
      try {
         // Any text Long.valueOf rejects gives null, including null itself and numbers beyond the
         // long range.
         return Long.valueOf(text);
      } catch (NumberFormatException e) {
         return null;
      }
   }

   public static Double toDouble(String text) {
      return SafeNumberParser.parseOrNull(text);
   }

   private static boolean contains(char[] chars, char c) {
      for (char each : chars) {
         if (each == c) {
            return true;
         }
      }
      return false;
   }

   private static boolean charEquals(char first, char second, boolean ignoreCase) {
      if (first == second) {
         return true;
      }
      if (!ignoreCase) {
         return false;
      }
      // Compares the upper-case forms, then the lower-case forms of those, because for some
      // characters only the second comparison matches.
      char upperFirst = Character.toUpperCase(first);
      char upperSecond = Character.toUpperCase(second);
      return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
   }

   private static boolean regionMatches(CharSequence text, int offset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
      // Returns false, not an exception, when either region would run outside its text, so callers
      // may probe any offset. At offset 3 in "abc" only an empty region matches.
      if (offset < 0 || otherOffset < 0 || offset > text.length() - length || otherOffset > other.length() - length) {
         return false;
      }
      for (int index = 0; index < length; ++index) {
         if (!charEquals(text.charAt(offset + index), other.charAt(otherOffset + index), ignoreCase)) {
            return false;
         }
      }
      return true;
   }

   private static int indexOf(CharSequence text, CharSequence other, int startIndex, boolean ignoreCase) {
      if (!ignoreCase && text instanceof String) {
         return ((String) text).indexOf(other.toString(), startIndex);
      }
      // The index may equal the length so that an empty other can match at the end; a negative
      // start counts as 0.
      for (int index = Math.max(startIndex, 0); index <= text.length(); ++index) {
         if (regionMatches(text, index, other, 0, other.length(), ignoreCase)) {
            return index;
         }
      }
      return -1;
   }

   private static int indexOfChar(CharSequence text, char c, int startIndex, boolean ignoreCase) {
      if (!ignoreCase && text instanceof String) {
         return ((String) text).indexOf(c, startIndex);
      }
      // A negative start counts as 0, and a start at or past the end finds nothing, as
      // String.indexOf does for a char.
      for (int index = Math.max(startIndex, 0); index < text.length(); ++index) {
         if (charEquals(text.charAt(index), c, ignoreCase)) {
            return index;
         }
      }
      return -1;
   }
}
