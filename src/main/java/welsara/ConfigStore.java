package welsara;

/**
 * The module that gives a punishment its own message template (PunishmentFormatter is the name MessageSender
 * used for it). No template per punishment is kept in this build: the callers take the default texts.
 */
final class ConfigStore extends BaseMessenger {
   public ConfigStore(ServiceContainer plugin) {
      super(plugin);
   }

   /** The punishment's own template, or null for the default one. */
   public CharSequence format(Punishment punishment, Database2 db, int context, int limit) {
      return null;
   }

   /** Hands a player's notice on to the other servers; none is linked in this build. */
   public void forward(String name, String uuid, String text, String type) {
   }

   // the global switch the toggle command flips
   private volatile boolean enabled;

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
