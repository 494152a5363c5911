/*
 * An Error that always carries a non-null message. The no-argument constructor takes a default
 * message from the strings table through the masked constructor.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class FatalError extends Error {
   private static String[] strings;

   public FatalError(@NotNull String message) {
      super(message);
      // Checked only after super(), since Java requires the super call to come first.
      ObjectUtils.checkNotNull(message, strings[0]);
   }

   // Uses the default message when bit 1 of the mask is set.
   public FatalError(String message, int mask, ConstructorMarker marker) {
      this((mask & 1) != 0 ? strings[1] : message);
   }

   public FatalError() {
      // Mask 1 selects strings[1], so the null message passed here is never used.
      this((String)null, 1, (ConstructorMarker)null);
   }

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -679643995), StringDecoder.decode("", 282361252)};
   }
}
