/*
 * Intercepts player commands before the server handles them and routes any label the
 * CommandHandler knows to that handler. The text is split into a label and arguments, the command
 * is dispatched, and the event then goes to BukkitBridge.denyEvent. Labels the handler does not
 * find pass through untouched.
 */
package welsara;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.jetbrains.annotations.NotNull;

public final class CommandListener implements PluginListener {
    /**
     * Filled once by the static initializer. onCommand reads index 3 as the argument separator and
     * index 5 for the event call.
     */
    private static String[] strings;
    private final CommandHandler commandHandler;
    /**
     * One shared zero-length array is used for commands typed without arguments, so no array is
     * allocated for each call.
     */
    private final String[] emptyArgs;

    /**
     * ignoreCancelled means events another listener has already cancelled never reach this method.
     */
    @EventHandler(
            priority = EventPriority.LOW,
            ignoreCancelled = true
    )
    public final void onCommand(@NotNull PlayerCommandPreprocessEvent event) {
        String message = event.getMessage();
        int spaceIdx = StringTrimmer.indexOf(message, ' ', 0, false, 6, null);
        // substring(1) drops the leading slash. For "/ban Steve", spaceIdx is 4, so the label is
        // "ban" and the argument text is "Steve".
        String label = message.substring(1);
        if (spaceIdx != -1) {
            label = message.substring(1, spaceIdx);
        }

        if (this.commandHandler.findCommand(label) != null) {
            String[] args;
            if (spaceIdx == -1) {
                args = this.emptyArgs;
            } else {
                Collection parts = (Collection) StringTrimmer.split(message.substring(spaceIdx + 1), new String[]{strings[3]},
                        false, 0, 6, null);
                args = (String[]) parts.toArray(new String[0]);
            }

            this.commandHandler.dispatch((CommandSender) event.getPlayer(), null, label, args);
            BukkitBridge.denyEvent(BukkitBridge.INSTANCE, event, null, strings[5], false, null, 26, null);
        }
    }

    /**
     * The CommandHandler is looked up once, so it must already be registered in the container when
     * this listener is built.
     */
    public CommandListener(@NotNull ServiceContainer plugin) {
        this.emptyArgs = new String[0];
        this.commandHandler = (CommandHandler)plugin.getPluginByClass(CommandHandler.class);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 325011715), StringDecoder.decode("", 1102354731), StringDecoder.decode("", -579390578), StringDecoder.decode("", 1555200124), StringDecoder.decode("", 661927337), StringDecoder.decode("", 1355963806)};

    }

    static {
        initStrings();
    }
}
