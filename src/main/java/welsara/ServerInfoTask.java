package welsara;

/** The subcommand that tells the sender this server's name and whether its database is connected. */
final class ServerInfoTask extends BaseTask {
   ServerInfoTask(ServiceContainer plugin) {
      super(plugin);
   }

   @Override
   public void run() {
      this.getDatabase().scheduleTask(value -> {
         DatabaseSession server = ((Database2) value).getServerInfo();
         BaseTask.messageHelper.send(ChatStyle.PRIMARY + server.getServerName() + ChatStyle.SECONDARY + server.isEnabled());
         return UnitValue.INSTANCE;
      });
   }
}
