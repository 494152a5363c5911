/*
 * Handles a command that sends a message to a resolved target through the plugin task. execute
 * copies the arguments into a mutable list and matches them against TableRules using the command's
 * permission. When the match yields no target, it resolves one from a fixed key instead. A lone
 * keyword argument re-sends to the broadcast task's current target, while any other arguments are
 * joined into the message text.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class PunishmentCommand extends BaseCommand {
private static String[] strings;

static {
initStrings();
}

@Override
public void execute(@NotNull TemplateArgs sender, @NotNull String[] args) {
ArrayList params = EmptyLists.toMutableList(Arrays.copyOf(args, args.length));
TableRules rules = MessageMatcher.match$default(TableRules.DEFAULT, sender, params, getMessages().getPermission(), false, 8, null);
String fallbackKey = strings[0];
String permission = getMessages().getPermission();
CharSequence targetText = rules.getTarget();
// A null or empty matched target falls back to resolving the fixed key for this sender.
String target = (targetText == null || targetText.length() == 0) ? TableRules.DEFAULT.resolve(fallbackKey, permission, sender) : rules.getTarget();

// If no argument is left in params, get(0) throws IndexOutOfBoundsException.
String firstParam = (String)params.get(0);
if(firstParam == null) {
throw new NullPointerException(strings[1]);
}
// Locale.ENGLISH keeps the keyword check independent of the default locale.
String firstParamLower = firstParam.toLowerCase(Locale.ENGLISH);
if(params.size() == 1 && SetUtils.setOf(new String[]{strings[2],
strings[3],
strings[4],
strings[5],
strings[6]}).contains(firstParamLower)) {
BroadcastTask broadcast = this.getTask().broadcastTask;
if(broadcast != null) {
CharSequence broadcastTarget = broadcast.getTarget();
if(broadcastTarget != null) {
ErrorLogger errorLogger = this.getErrorLogger();
if(errorLogger.isDebugEnabled()) {
errorLogger.log(broadcastTarget);
}

this.getTask().sendMessage(target, null, true);
return;
}
}

// Without a broadcast target, the sender is told there is no target and LiteException is thrown.
BaseTask.messageHelper.send(Message.NO_TARGET);
throw new LiteException();
}

String msg = Message.format(EmptyLists.joinToString(params, strings[7], null, null, 0, null, null, 62, null));
this.getTask().sendMessage(target, msg, true);
}

public PunishmentCommand(@NotNull ServiceContainer plugin) {
super(strings[8], plugin);
}

private static final void initStrings() {
strings = new String[]{StringDecoder.decode("", -1152681810),
StringDecoder.decode("", -758949558),
StringDecoder.decode("", -1248155483),
StringDecoder.decode("", -390813527),
StringDecoder.decode("", 1495518684),
StringDecoder.decode("", -709984332),
StringDecoder.decode("", -1385770260),
StringDecoder.decode("", -620378105),
StringDecoder.decode("", -485315422)

};
}
}
