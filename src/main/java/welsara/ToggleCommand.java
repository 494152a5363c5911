/*
 * Flips the config store's enabled flag and announces the change, naming the sender, to a
 * recipient group chosen from the arguments.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class ToggleCommand extends BaseCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public boolean isArgumentsRequired() {
      return false;
   }

   @Override
   public void execute(@NotNull TemplateArgs sender, @NotNull String[] args) {
      String senderName = SenderNames.getName(sender);
      // The recipient group depends only on whether the arguments contain strings[0]; without it
      // the second choice is used.
      String recipients = ArgUtils.contains(args, strings[0]) ? strings[1] : strings[2];
      ConfigStore toggles = this.getToggles();
      // The message is chosen from the state before the flip, so a store that is currently enabled
      // announces TOGGLE_DISABLED.
      String text = (toggles.isEnabled() ? Message.TOGGLE_DISABLED : Message.TOGGLE_ENABLED).withPlaceholder(strings[3], senderName);
      String formatted = this.getMessenger().formatMessage(text, sender);
      // The message is formatted before the flag changes and sent after it, so listeners already
      // see the new state.
      toggles.setEnabled(!toggles.isEnabled());
      this.getMessenger().sendToRecipients(sender, formatted, recipients, false);
   }

   public ToggleCommand(@NotNull ServiceContainer container) {
      super(strings[4], container);
   }

   private static final void initStrings() {
      strings = new String[]{ConfigFile.decode("", -1062260323), ConfigFile.decode("", 804544955), ConfigFile.decode("", 467155973), ConfigFile.decode("", -53326616), ConfigFile.decode("", -237861359)};
   }
}
