package welsara;

/** The module that knows the online players of a platform. */
abstract class PlayerProviderBase extends BaseMessenger {
   protected PlayerProviderBase(ServiceContainer plugin) {
      super(plugin);
   }

   public abstract TemplateArgs[] getPlayerArray();

   public abstract int getPlayerCount();
}
