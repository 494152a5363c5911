/*
 * Helpers that register and unregister packet listeners with ProtocolLib's protocol manager, plus
 * a test on a player's runtime class name. The listener helpers do nothing when given null.
 */
package welsara;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketListener;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PacketListeners {
   private static String[] strings;

   static {
      initStrings();
   }

   public static final void addListener(@NotNull BaseMessenger receiver, @Nullable Object listener) {
      if (listener != null) {
         // The cast throws ClassCastException if the object is not a ProtocolLib PacketListener.
         ProtocolLibrary.getProtocolManager().addPacketListener((PacketListener)listener);
      }

   }

   public static final void removeListener(@NotNull BaseMessenger receiver, @Nullable Object listener) {
      if (listener != null) {
         ProtocolLibrary.getProtocolManager().removePacketListener((PacketListener)listener);
      }

   }

   public static final boolean hasPlayerClassName(@NotNull Player player) {
      // The cheap length check runs first, so names of 8 characters or fewer never reach the
      // substring search for strings[0].
      return player.getClass().getSimpleName().length() > 8
            && StringUtils.containsText$default(player.getClass().getSimpleName(), strings[0], false, 2, null);
   }

   public static final boolean isNullOrPlayerClassName(@Nullable Player player) {
      // A null player counts as a match.
      return player == null || hasPlayerClassName(player);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("",
            -1414507994)};
   }
}
