/*
 * Holds one RegexPattern built from the given string and hands each split, with its limit, to it.
 */
package welsara;

import java.util.List;

final class TextPattern {
   private final RegexPattern pattern;

   TextPattern(String pattern) {
      this.pattern = new RegexPattern(pattern);
   }

   public List split(CharSequence input, int limit) {
      return this.pattern.split(input, limit);
   }
}
