package welsara;

/** A platform's player (or console) object's account id and name as the plug-in's wrapper of it gives them. */
final class PlayerFormatter {
   static final PlayerFormatter INSTANCE = new PlayerFormatter();

   private PlayerFormatter() {
   }

   public String formatId(Object player) {
      return GlobalState.getHandler().toSender(player).getUuid();
   }

   public String formatName(Object player) {
      return GlobalState.getHandler().toSender(player).getName();
   }
}
