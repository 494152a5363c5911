package welsara;

final class CharUtil {
   private CharUtil() {
   }

   /** Replaces each placeholder of the pairs (placeholder, value, placeholder, value, ...) in turn. */
   public static String replacePlaceholders(CharSequence text, CharSequence[] pairs) {
      String result = text.toString();
      for (int index = 0; index + 1 < pairs.length; index += 2) {
         result = StringUtils.replace(result, pairs[index].toString(), pairs[index + 1]);
      }
      return result;
   }

   /** The id a server in offline mode gives the player of this name. */
   public static String offlineUuid(String name) {
      return java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
   }
}
