package welsara;

/** An action on an offline player that another plug-in offers; none is linked in this build. */
final class PlayerAction {
   static final PlayerAction INSTANCE = new PlayerAction();

   public String getName() {
      return null;
   }

   /** Performs the action; false, as no plug-in offers it here. */
   public boolean perform(Object player, String action, String reason) {
      return false;
   }
}
