package welsara;

import org.jetbrains.annotations.NotNull;

final class UrlBuilder extends LambdaBase implements ValueWriter {
   protected static final @NotNull UrlBuilder INSTANCE;
   private static String[] strings;

   @Override
   public Object writeValue(Object value) {
      return this.build((TableType)value);
   }

   public final UrlText build(@NotNull TableType $this$build) {
      return UrlText.of(UrlText.appendSort(UrlText.asText(strings[0] + $this$build), (CharSequence)strings[1]));
   }

   UrlBuilder() {
      super(1);
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -1282007897), StringDecoder.decode("", -1054273796)};
      strings = decoded;
   }

   static {
      initStrings();
      INSTANCE = new UrlBuilder();
   }
}
