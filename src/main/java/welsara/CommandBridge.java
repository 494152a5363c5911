package welsara;

/** What the plug-in does through a Velocity proxy (the twin of ProxyBridge). The Velocity API is not in this build yet. */
final class CommandBridge {
   static final CommandBridge INSTANCE = new CommandBridge();

   private CommandBridge() {
   }

   /** Refuses the connect of the event with the message; no Velocity event reaches this build. */
   public void sendMessage(Object event, CharSequence message, boolean disconnect) {
      throw new FatalError(event.getClass().getName());
   }
}
