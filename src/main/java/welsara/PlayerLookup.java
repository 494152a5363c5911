package welsara;

/** The admin command's look-ups of a player's id and name. */
final class PlayerLookup {
   static final PlayerLookup INSTANCE = new PlayerLookup();

   /** What the text is (a name, an id or an address), by its label. */
   public String classify(String text) {
      return NameUtils.INSTANCE.classify(text).label();
   }

   public String resolveName(String text) {
      return NameUtils.normalize(text);
   }

   public boolean isInvalid(String uuid) {
      return !NameUtils.isUuid(uuid);
   }

   /** The name of the online player with this id; null when none is online. */
   public String findName(String uuid) {
      for (TemplateArgs player : GlobalState.getHandler().getOnlinePlayers()) {
         if (uuid.equals(player.getUuid())) {
            return player.getName();
         }
      }
      return null;
   }
}
