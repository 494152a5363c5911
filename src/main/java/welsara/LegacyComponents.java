package welsara;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

/** Text with legacy colour codes as an Adventure component (read with the BungeeCord chat API). */
final class LegacyComponents {
   static final LegacyComponents instance = new LegacyComponents();

   public Component deserialize(CharSequence text) {
      return GsonComponentSerializer.gson().deserialize(ComponentSerializer.toString(TextComponent.fromLegacyText(text.toString())));
   }
}
