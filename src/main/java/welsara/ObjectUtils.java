/*
 * Static null checks and equality that the rest of the code calls under many names. Every check
 * funnels into one of the two checkNotNull methods, so each throws a NullPointerException on null
 * and otherwise returns with no effect; the string argument, where given, becomes the exception
 * message unchanged.
 */
package welsara;

/** Null checks and equality as the compiled code calls them; a failed check throws a NullPointerException. */
class ObjectUtils {
   public static boolean areEqual(Object first, Object second) {
      // Two nulls are equal and null never equals a non-null; otherwise the first value's equals
      // decides, so areEqual("a", "a") is true.
      return first == null ? second == null : first.equals(second);
   }

   public static boolean equal(Object first, Object second) {
      return areEqual(first, second);
   }

   public static int compare(int first, int second) {
      // Same as Integer.compare, so compare(2, 5) is negative with no subtraction overflow.
      return Integer.compare(first, second);
   }

   public static void checkNotNull(Object value) {
      if (value == null) {
         throw new NullPointerException();
      }
   }

   public static void checkNotNull(Object value, String message) {
      if (value == null) {
         throw new NullPointerException(message);
      }
   }

   public static void requireNonNull(Object value) {
      checkNotNull(value);
   }

   public static void requireNonNull(Object value, String message) {
      checkNotNull(value, message);
   }

   public static void requireNotNull(Object value, String message) {
      checkNotNull(value, message);
   }

   public static void checkNotNullExpressionValue(Object value, String expression) {
      checkNotNull(value, expression);
   }

   public static void checkNotNullValue(Object value, String expression) {
      checkNotNull(value, expression);
   }

   public static void checkValueNotNull(Object value, String expression) {
      checkNotNull(value, expression);
   }

   public static void checkNotNullParameter(Object value, String name) {
      checkNotNull(value, name);
   }

   public static void checkParameterNotNull(Object value, String name) {
      checkNotNull(value, name);
   }

   public static void requireParameterNotNull(Object value, String name) {
      checkNotNull(value, name);
   }
}
