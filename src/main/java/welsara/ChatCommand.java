package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ChatCommand extends BaseCommand {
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
      ArrayList arguments = EmptyLists.mutableListOf((String[]) Arrays.copyOf(args, args.length));
      TableRules rules = MessageMatcher.match$default(TableRules.matcher, sender, arguments, this.getDatabase().getTablePrefix(), false, 8, null);
      String defaultRule = ChatCommand.strings[0];
      String tablePrefix = this.getDatabase().getTablePrefix();
      CharSequence ruleText = rules.getName();
      String ruleName = ruleText == null || ruleText.length() == 0 ? TableRules.matcher.resolve(defaultRule, tablePrefix, sender) : rules.getName();
      String group = PlayerGroups.getGroup(sender);
      String message = this.getMessenger().formatMessage(TextReplacer.replace(MessageTemplate.DEFAULT_TEMPLATE.format(ChatCommand.strings[1], group), ChatCommand.strings[2], ruleName), sender);
      String silentPerm = arguments.contains(ChatCommand.strings[3]) ? ChatCommand.strings[4] : ChatCommand.strings[5];
      String prefix = ChatCommand.strings[6] + silentPerm;
      List recipients = ArgUtils.filterSenders(this.getPlugin().getOnlineSenders());
      List targets = recipients;
      if (this.getCore().getSettings().isEnabledFlag()) {
         Collection filtered = new ArrayList();

         for (Object element : recipients) {
            TemplateArgs player = (TemplateArgs) element;
            ObjectUtils.checkNotNullValue(player, ChatCommand.strings[7]);
            if (!player.hasPermission(ChatCommand.strings[8])) {
               filtered.add(element);
            }
         }

         targets = (List) filtered;
      }

      Collection matching = new ArrayList();

      for (Object element : targets) {
         TemplateArgs player = (TemplateArgs) element;
         ObjectUtils.checkNotNullValue(player, ChatCommand.strings[9]);
         String name = player.getCommandName();
         if (name == null) {
            name = this.getCore().getSettings().getDefaultName();
         }

         if (TableRules.matcher.matches(name, ruleName)) {
            matching.add(element);
         }
      }

      // Each matching player gets the same line 102 times
      for (Object element : matching) {
         TemplateArgs player = (TemplateArgs) element;
         Iterable range = new NumberRange(0, 101);
         Iterator iterator = range.iterator();

         while (iterator.hasNext()) {
            ((NumberIterator) iterator).nextInt();
            player.sendMessage(ChatCommand.strings[10]);
         }
      }

      Collection notified = new ArrayList();

      for (Object element : recipients) {
         TemplateArgs player = (TemplateArgs) element;
         ObjectUtils.checkNotNullValue(player, ChatCommand.strings[11]);
         String[] permissions = new String[]{ChatCommand.strings[12], prefix};
         boolean hasAny = false;

         for (String permission : permissions) {
            if (player.hasPermission(permission)) {
               hasAny = true;
               break;
            }
         }

         if (hasAny) {
            notified.add(element);
         }
      }

      for (Object element : notified) {
         TemplateArgs player = (TemplateArgs) element;
         ObjectUtils.checkNotNullValue(player, ChatCommand.strings[13]);
         ObjectUtils.checkNotNullValue(message, ChatCommand.strings[14]);
         BaseTask.Companion.sendMessage(player, message);
      }

      if (this.getCore().getSettings().isNotifyEnabled()) {
         TemplateArgs console = this.getPlugin().getConsoleSender();
         ObjectUtils.checkNotNullValue(message, ChatCommand.strings[15]);
         BaseTask.Companion.sendMessage(console, message);
      }

   }

   public ChatCommand(@NotNull ServiceContainer core) {
      super(ChatCommand.strings[17], core);
   }

   private static void initStrings() {
      strings = new String[]{StringDecoder.decode("", 234728847), StringDecoder.decode("", -957170489), StringDecoder.decode("", -1066634215), StringDecoder.decode("", -456398836), StringDecoder.decode("", -204213786), StringDecoder.decode("", 1263209836), StringDecoder.decode("", -978387132), StringDecoder.decode("", -79308317), StringDecoder.decode("", 1843125690), StringDecoder.decode("", -373576362), StringDecoder.decode("", -1272594297), StringDecoder.decode("", 1310494095), StringDecoder.decode("", 38827187), StringDecoder.decode("", -1599834863), StringDecoder.decode("", -1781543109), StringDecoder.decode("", -1014552280), StringDecoder.decode("", 2142550986), StringDecoder.decode("", -505770070)};
   }
}
