package welsara;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

/** Text with legacy colour codes as an Adventure component (read with Adventure's legacy serializer; links made clickable). */
final class LegacyComponents {
   static final LegacyComponents instance = new LegacyComponents();
   private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.builder().character(LegacyComponentSerializer.SECTION_CHAR).extractUrls().build();

   public Component deserialize(CharSequence text) {
      return LEGACY.deserialize(text.toString());
   }
}
