/*
 * Wraps a compiled java.util.regex.Pattern and adds whole-input matching, replace-all,
 * replace-first and limited splitting, checking each argument and library result for null. The
 * split logic follows the Matcher search loop itself rather than String.split. The wrapper
 * serializes as the pattern's source text plus its flags, which is enough to recompile an
 * equivalent Pattern. The strings array supplies the names passed to the null checks and the split
 * error message.
 */
package welsara;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public final class RegexPattern implements Serializable {
   private final Pattern pattern;
   protected static final RegexCompanion EMPTY;
   private static String[] strings;

   static {
      initStrings();
      EMPTY = new RegexCompanion(null);
   }

   public final boolean matches(@NotNull CharSequence input) {
      ObjectUtils.checkNotNullParameter(input, strings[2]);
      // Uses matches, so the whole input must match; a match in the middle of the input alone
      // returns false.
      return this.pattern.matcher(input).matches();
   }

   public final String replaceAll(@NotNull CharSequence input, @NotNull String substitution) {
      ObjectUtils.checkNotNullParameter(input, strings[11]);
      ObjectUtils.checkNotNullParameter(substitution, strings[12]);
      // The substitution uses Matcher replacement syntax, so $1 inserts a group and a literal
      // dollar sign or backslash must be escaped.
      String result = this.pattern.matcher(input).replaceAll(substitution);
      ObjectUtils.checkNotNullExpressionValue(result, strings[13]);
      return result;
   }

   public final String replaceFirst(@NotNull CharSequence input, @NotNull String substitution) {
      ObjectUtils.checkNotNullParameter(input, strings[17]);
      ObjectUtils.checkNotNullParameter(substitution, strings[18]);
      String result = this.pattern.matcher(input).replaceFirst(substitution);
      ObjectUtils.checkNotNullExpressionValue(result, strings[19]);
      return result;
   }

   public final List split(@NotNull CharSequence input, int limit) {
      ObjectUtils.checkNotNullParameter(input, strings[20]);
      // A negative limit is rejected; a limit of 0 means no limit, because maxSize becomes -1 and
      // the loop only stops when no more matches are found.
      boolean valid = limit >= 0;
      if (!valid) {
         String message = strings[21] + limit + '.';
         throw new IllegalArgumentException(message.toString());
      } else {
         Matcher matcher = this.pattern.matcher(input);
         // A limit of 1, or no match at all, takes the else branch and returns the whole input as
         // a single element.
         if (matcher.find() && limit != 1) {
            // The initial capacity is the limit capped at 10, or 10 when the limit is 0.
            ArrayList list = new ArrayList(limit > 0 ? RangeUtils.coerceAtMost(limit, 10) : 10);
            int lastStart = 0;
            int maxSize = limit - 1;

            // For "a,b,c" split on "," with limit 2, maxSize is 1: "a" is added, the size reaches
            // 1, the loop stops, and the tail "b,c" is added.
            do {
               list.add(input.subSequence(lastStart, matcher.start()).toString());
               lastStart = matcher.end();
            } while((maxSize < 0 || list.size() != maxSize) && matcher.find());

            // The remaining tail is always added, so trailing empty strings are kept: "a,b," with
            // limit 0 gives "a", "b" and "".
            list.add(input.subSequence(lastStart, input.length()).toString());
            return list;
         } else {
            return EmptyLists.of(input.toString());
         }
      }
   }

   @Override
   public String toString() {
      // Returns the pattern's source text, not a description of the wrapper.
      String text = this.pattern.toString();
      ObjectUtils.checkNotNullExpressionValue(text, strings[22]);
      return text;
   }

   public final Pattern getPattern() {
      return this.pattern;
   }

   // Pattern source and flags in serializable form.
   private final Object serializedForm() {
      String source = this.pattern.pattern();
      ObjectUtils.checkNotNullExpressionValue(source, strings[23]);
      return new SerializedPattern(source, this.pattern.flags());
   }

   public RegexPattern(@NotNull Pattern pattern) {
      ObjectUtils.checkNotNullParameter(pattern, strings[24]);
      this.pattern = pattern;
   }

   public RegexPattern(@NotNull String pattern) {
      // Compiles with no flags; Pattern.compile throws PatternSyntaxException for invalid syntax
      // before the wrapper is built.
      this(compilePattern(pattern));
   }

   private static Pattern compilePattern(String pattern) {
      ObjectUtils.checkNotNullParameter(pattern, strings[25]);
      Pattern compiled = Pattern.compile(pattern);
      ObjectUtils.checkNotNullExpressionValue(compiled, strings[26]);
      return compiled;
   }

   private static final void initStrings() {
      String[] values = new String[33];
      values[0] = StringDecoder.decode("", 1202032909);
      values[1] = StringDecoder.decode("", -957746464);
      values[2] = StringDecoder.decode("", 1112128958);
      values[3] = StringDecoder.decode("", -1600586460);
      values[4] = StringDecoder.decode("", -623800415);
      values[5] = StringDecoder.decode("", 1373949653);
      values[6] = StringDecoder.decode("", -1149801366);
      values[7] = StringDecoder.decode("", -376380765);
      values[8] = StringDecoder.decode("", 196612620);
      values[9] = StringDecoder.decode("", 770468401);
      values[10] = StringDecoder.decode("", -737423636);
      values[11] = StringDecoder.decode("", -1627678340);
      values[12] = StringDecoder.decode("", -1231551074);
      values[13] = StringDecoder.decode("", 939430812);
      values[14] = StringDecoder.decode("", -1016830013);
      values[15] = StringDecoder.decode("", -530154804);
      values[16] = StringDecoder.decode("", -1020698046);
      values[17] = StringDecoder.decode("", 1285383003);
      values[18] = StringDecoder.decode("", 649341347);
      values[19] = StringDecoder.decode("", -2080790399);
      values[20] = StringDecoder.decode("", 365855079);
      values[21] = StringDecoder.decode("", 4550352);
      values[22] = StringDecoder.decode("", -2015067622);
      values[23] = StringDecoder.decode("", -589632519);
      values[24] = StringDecoder.decode("", -1124082169);
      values[25] = StringDecoder.decode("", 345710814);
      values[26] = StringDecoder.decode("", -1100884922);
      values[27] = StringDecoder.decode("", 1943107491);
      values[28] = StringDecoder.decode("", -785852272);
      values[29] = StringDecoder.decode("", 1167522383);
      values[30] = StringDecoder.decode("", 514988857);
      values[31] = StringDecoder.decode("", -947688212);
      values[32] = StringDecoder.decode("", -1503249301);
      strings = values;
   }
}
