package welsara;

final class kj extends ObjectUtils {
   public static void a(Object value, String name) {
      checkNotNullParameter(value, name);
   }
}
