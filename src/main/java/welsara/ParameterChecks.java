/*
 * Exposes the inherited parameter null check as checkNotNull, passing value and name through.
 */
package welsara;

final class ParameterChecks extends ObjectUtils {
   public static void checkNotNull(Object value, String name) {
      checkNotNullParameter(value, name);
   }
}
