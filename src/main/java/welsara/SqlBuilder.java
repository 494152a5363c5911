/*
 * Keeps a string as a CharSequence and offers static helpers that turn their first argument into
 * text with String.valueOf. Each helper hands that text to one TextUtils method and returns its
 * String result unchanged.
 */
package welsara;

/** The SQL text builder under the names the schema update uses: TextUtils holds the code. */
final class SqlBuilder implements CharSequence {
   private final String value;

   private SqlBuilder(String value) {
      this.value = value;
   }

   /**
    * String.valueOf turns a null value into the text "null" instead of failing.
    */
   public static SqlBuilder wrap(Object value) {
      return new SqlBuilder(String.valueOf(value));
   }

   public static String of(String value) {
      return TextUtils.asText(value);
   }

   public static String text(String value) {
      return TextUtils.applyPlaceholders(value);
   }

   public static String limit(Object sql, Number count) {
      return TextUtils.appendNumber(String.valueOf(sql), count);
   }

   public static String withColumn(Object sql, CharSequence column) {
      return TextUtils.appendSegment(String.valueOf(sql), column);
   }

   public static String withIndex(Object sql, CharSequence index) {
      return TextUtils.appendPair(String.valueOf(sql), index);
   }

   public static String withValue(Object sql, CharSequence assignment) {
      return TextUtils.appendOperand(String.valueOf(sql), assignment);
   }

   public static String withArgument(Object sql, CharSequence argument) {
      return TextUtils.appendCondition(String.valueOf(sql), argument);
   }

   public int length() {
      return this.value.length();
   }

   public char charAt(int index) {
      return this.value.charAt(index);
   }

   public CharSequence subSequence(int start, int end) {
      return this.value.subSequence(start, end);
   }

   /**
    * Only toString goes through applyPlaceholders; length, charAt and subSequence read the stored
    * value as it was given.
    */
   @Override
   public String toString() {
      return TextUtils.applyPlaceholders(this.value);
   }
}
