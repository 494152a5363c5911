package welsara;

import java.text.DecimalFormat;

/** A punishment id as text, in the number format of the default locale; one per thread (ErrorLogger.idFormatter). */
final class IdFormatter extends DecimalFormat implements IdResolver {
   /** The id the text gives; -1 when it gives none. */
   @Override
   public long resolve(String text) {
      try {
         return this.parse(text).longValue();
      } catch (java.text.ParseException e) {
         return -1L;
      }
   }

}
