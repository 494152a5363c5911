/*
 * Stores five of the constructor's twelve arguments; when run, the punishment's placeholders are
 * filled into the text, the result is formatted for the target and it goes to the MessageSender
 * module.
 */
package welsara;

/** Tells the online players and the console that a punishment was given, unless it is fully silent. */
final class PunishTask implements Runnable {
   private final Punishment punishment;
   private final boolean fullySilent;
   private final TemplateArgs target;
   private final CharSequence text;
   private final ServiceContainer plugin;

   PunishTask(Punishment punishment, boolean fullySilent, TemplateArgs target, Object unused, CharSequence text, ServiceContainer plugin, Object unused2, boolean flag, boolean flag2, int level, int mask, Object marker) {
      this.punishment = punishment;
      this.fullySilent = fullySilent;
      this.target = target;
      this.text = text;
      this.plugin = plugin;
   }

   @Override
   public void run() {
      if (!this.fullySilent) {
         // The module is looked up each time the task runs, not when the task is built.
         MessageSender messages = (MessageSender) this.plugin.getPluginByClass(MessageSender.class);
         // The placeholders are replaced before the target is formatted in, and null goes as the
         // send call's second argument.
         messages.sendMessage(TextBuilder.format(TextReplacer.applyPunishment(this.text, this.punishment), this.target), null);
      }
   }
}
