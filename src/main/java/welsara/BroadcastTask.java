/*
 * Sends a formatted broadcast to players whose server name matches the message under
 * TableRules.matcher, and optionally a notice about a target. Handlers are chosen by the plugin's
 * status code (0, 1 or 2). run builds and registers a handler when a target is set, broadcasts to
 * matching players when global is set, and then notifies matching players who lack a given
 * permission. onStart schedules run through the plugin, and onStop unregisters the handler that
 * run stored, so onStop does nothing unless run has already created one.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BroadcastTask extends BaseTask {
    /**
     * Holds the handler created in run; it stays null until run sees a non-null target, and onStop
     * skips unregistering while it is null.
     */
    private Task sender;

    private final CharSequence target;

    private final String message;
    private final boolean global;
    /**
     * Filled once by the static initializer; indexes 0, 1, 4, 5, 6 and 7 are read below.
     */
    private static String[] encodedStrings;

    static {
        initEncodedStrings();
    }

    public final Task getHandler() {
        return this.sender;
    }

    public final void setHandler(@Nullable Task handler) {
        this.sender = handler;
    }

    @Override
    public void run() {
        // A handler is only built when a target exists; statuses 0, 1 and 2 pick the listener
        // type, while any other status calls SqlFailure.fail and never reaches registration.
        if (getTarget() != null) {
            Task handler;
            switch (getPlugin().getStatus()) {
                case 0:
                    handler = new LoginListener(getPlugin());
                    break;
                case 1:
                    handler = new ServerConnectHandler(getPlugin());
                    break;
                case 2:
                    handler = new ServerStatusHandler(getPlugin());
                    break;
                default:
                    SqlFailure.fail();
                    throw null;
            }
            setHandler(handler);
            getPlugin().registerCommands(new Task[]{getHandler()});
        }
        if (isGlobal()) {
            // The sender held by messageHelper is preferred; when it is null, the plugin scheduler
            // is the viewer used for formatting.
            TemplateArgs senderVar = (TemplateArgs) messageHelper.senderHolder().get();
            TemplateArgs viewer = senderVar != null ? senderVar : getPlugin().getScheduler();
            CharSequence format;
            if (getTarget() != null) {
                // Placeholder pairs alternate key and value, so key 0 maps to the message and key
                // 1 maps to the target.
                CharSequence[] pairs = {encodedStrings[0], getMessage(), encodedStrings[1], getTarget()};
                format = CharUtil.replacePlaceholders(Message.BROADCAST_FORMAT, pairs);
            } else {
                format = Message.NO_TARGET;
            }
            String formatted = getMessenger().format(format, viewer);
            TemplateArgs[] players = getPlugin().getWorlds();
            Collection recipients = new ArrayList();
            for (Object next : players) {
                TemplateArgs player = (TemplateArgs) next;
                String serverName = player.getServerName();
                // A player with no server name is treated as being on the local server named in
                // settings.
                String server = serverName == null ? getCore().settings().getLocalServerName() : serverName;
                if (TableRules.matcher.matches(server, getMessage())) {
                    recipients.add(next);
                }
            }
            // Recipients are gathered first and sent to in a second loop, so no sending happens
            // during the matching pass.
            for (Object element : recipients) {
                TemplateArgs player = (TemplateArgs) element;
                messageHelper.sendMessage(player, formatted);
            }
            // When broadcasting is enabled in settings, the scheduler also receives the same
            // formatted text.
            if (getCore().settings().isBroadcastEnabled()) {
                messageHelper.sendMessage(getPlugin().getScheduler(), formatted);
            }
        }
        if (getTarget() != null) {
            String formatted = Message.TARGET_FORMATTER.format(encodedStrings[4], getTarget());
            TemplateArgs[] players = getPlugin().getWorlds();
            Collection recipients = new ArrayList();
            for (Object next : players) {
                TemplateArgs player = (TemplateArgs) next;
                String serverName = player.getServerName();
                String server = serverName == null ? getCore().settings().getLocalServerName() : serverName;
                boolean m = TableRules.matcher.matches(server, getMessage());
                if (!m) {
                    // outside status 0, a match on the local server name also counts
                    m = !(getPlugin().getStatus() == 0 || !TableRules.matcher.matches(getCore().settings().getLocalServerName(), getMessage()));
                }
                // Players holding the permission at index 5 are left out, even when their server
                // matches.
                if (m && !player.hasPermission(encodedStrings[5])) {
                    recipients.add(next);
                }
            }
            for (Object element : recipients) {
                TemplateArgs player = (TemplateArgs) element;
                // Target notices go through getMessenger, whereas the global broadcast above used
                // messageHelper.
                getMessenger().sendMessage(player, formatted);
            }
        }
    }

    @Override
    public void onStart() {
        // Hands this task to the plugin to run rather than calling run inline.
        getPlugin().runTask((Runnable) this);
    }

    @Override
    public void onStop() {
        Task handler = getHandler();
        if (handler != null) {
            getPlugin().unregisterCommands(new Task[]{handler});
        }
    }

    /**
     * Routes the text for the event to the bridge for the plugin status; only the ProxyBridge and
     * CommandBridge paths receive the global flag, and status 0 always passes false.
     */
    public final void sendMessage(@NotNull Object event, @NotNull String text, boolean global) {
        switch (getPlugin().getStatus()) {
            case 0:
                BukkitBridge.denyEvent(BukkitBridge.INSTANCE, event, text, null, false, encodedStrings[6], 12, null);
                break;
            case 1:
                ProxyBridge.denyEvent(ProxyBridge.INSTANCE, event, text, null, global, 4, null);
                break;
            case 2:
                CommandBridge.INSTANCE.sendMessage(event, text, global);
                break;
            default:
                SqlFailure.fail();
                throw null;
        }
    }

    // applies default arguments selected by the bit mask
    public static void sendMessage(BroadcastTask task, Object event, String text, boolean global, int mask, Object marker) {
        // Bit 2 replaces the text with entry 7 and bit 4 forces global to true; with mask 6 both
        // apply, so the call becomes sendMessage(event, encodedStrings[7], true), and marker is
        // never read.
        if ((mask & 2) != 0) {
            text = encodedStrings[7];
        }
        if ((mask & 4) != 0) {
            global = true;
        }
        task.sendMessage(event, text, global);
    }

    public final CharSequence getTarget() {
        return this.target;
    }

    public final CharSequence getDisplayName() {
        return this.getTarget();
    }

    public final ServiceContainer getPlatform() {
        return this.getPlugin();
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isGlobal() {
        return this.global;
    }

    /**
     * A null target disables handler registration and the target notice, and makes the global
     * broadcast use Message.NO_TARGET.
     */
    public BroadcastTask(@NotNull ServiceContainer container, @Nullable CharSequence target, @NotNull String message, boolean global) {
        super(container);
        this.target = target;
        this.message = message;
        this.global = global;
    }

    /**
     * Decodes all fifteen entries into a local array and assigns the field only at the end, so run
     * never reads a partly filled table.
     */
    private static final void initEncodedStrings() {
        String[] decoded = new String[15];
        decoded[0] = StringDecoder.decode("", -1724116301);
        decoded[1] = StringDecoder.decode("", 1501593010);
        decoded[2] = StringDecoder.decode("", -867079007);
        decoded[3] = StringDecoder.decode("", -1960844002);
        decoded[4] = StringDecoder.decode("", 2040289341);
        decoded[5] = StringDecoder.decode("", 23268293);
        decoded[6] = StringDecoder.decode("", 168556306);
        decoded[7] = StringDecoder.decode("", -385824888);
        decoded[8] = StringDecoder.decode("", 162126658);
        decoded[9] = StringDecoder.decode("", -1283193835);
        decoded[10] = StringDecoder.decode("", 496139026);
        decoded[11] = StringDecoder.decode("", 150531206);
        decoded[12] = StringDecoder.decode("", 958222395);
        decoded[13] = StringDecoder.decode("", -1130958928);
        decoded[14] = StringDecoder.decode("", -1342077211);
        encodedStrings = decoded;
    }
}
