package welsara;

/** SQL text under the names the servers sync uses: TextUtils holds the code. */
final class Sql {
   public static String raw(String sql) {
      return TextUtils.asText(sql);
   }

   public static TextUtils prepare(String sql) {
      return TextUtils.of(sql);
   }
}
