package welsara;

import org.jetbrains.annotations.NotNull;

final class ConcatFunction extends LambdaBase implements ValueWriter {
   protected static final @NotNull ConcatFunction INSTANCE = new ConcatFunction();

   @Override
   public Object writeValue(Object value) {
      return this.concat((TextPair)value);
   }

   public final CharSequence concat(@NotNull TextPair $this$concat) {
      CharSequence first = $this$concat.getFirst();
      CharSequence second = (CharSequence)$this$concat.getSecond();
      return (CharSequence)(first.toString() + String.valueOf(second));
   }

   ConcatFunction() {
      super(1);
   }
}
