/*
 * Builds text for a table by prefixing strings[0] to the TableType's string form, appending
 * strings[1] through appendSort and wrapping the result with TextUtils.of; apply goes one step
 * further and hands the built value to SqlBuilder.wrap.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class UrlBuilder extends LambdaBase implements ValueWriter, Step {
   protected static final @NotNull UrlBuilder INSTANCE;
   private static String[] strings;

   @Override
   public Object writeValue(Object value) {
      return this.build((TableType)value);
   }

   @Override
   public Object apply(Object target) {
      return SqlBuilder.wrap(this.build((TableType)target).getValue());
   }

   public final TextUtils build(@NotNull TableType table) {
      return TextUtils.of(TextUtils.appendSort(TextUtils.asText(strings[0] + table), strings[1]));
   }

   UrlBuilder() {
      super(1);
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -1282007897), StringDecoder.decode("", -1054273796)};
      strings = decoded;
   }

   static {
      // initStrings runs before INSTANCE is created, so strings is already filled when the shared
      // instance first builds anything.
      initStrings();
      INSTANCE = new UrlBuilder();
   }
}
