/*
 * Joins the two parts of a TextPair into one string: writeValue casts its argument to TextPair and
 * concat appends the second part's text to the first's.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class ConcatFunction extends LambdaBase implements ValueWriter {
   protected static final @NotNull ConcatFunction INSTANCE = new ConcatFunction();

   @Override
   public Object writeValue(Object value) {
      return this.concat((TextPair)value);
   }

   public final CharSequence concat(@NotNull TextPair pair) {
      CharSequence first = pair.getFirst();
      CharSequence second = pair.getSecond();
      // String.valueOf turns a null second part into the text "null", while a null first part
      // would make toString throw.
      return first.toString() + String.valueOf(second);
   }

   ConcatFunction() {
      super(1);
   }
}
