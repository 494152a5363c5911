package welsara;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BroadcastTask extends BaseTask {
    private Task sender;

    private final CharSequence target;

    private final String message;
    private final boolean global;
    private static String[] encodedStrings;

    static {
        initEncodedStrings();
    }

    public final Task getHandler() {
        return this.sender;
    }

    public final void setHandler(@Nullable Task k) {
        this.sender = k;
    }

    @Override
    public void run() {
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
            TemplateArgs senderVar = (TemplateArgs) messageHelper.senderHolder().get();
            TemplateArgs viewer = senderVar != null ? senderVar : getPlugin().getScheduler();
            Object format;
            if (getTarget() != null) {
                CharSequence[] charSequenceArr = {encodedStrings[0], getMessage(), encodedStrings[1], getTarget()};
                format = CharUtil.replacePlaceholders((CharSequence) Message.BROADCAST_FORMAT, charSequenceArr);
            } else {
                format = Message.NO_TARGET;
            }
            String formatted = getMessenger().format((CharSequence) format, viewer);
            TemplateArgs[] worlds = getPlugin().getWorlds();
            Collection collection = new ArrayList();
            for (Object next : worlds) {
                TemplateArgs commandSender2 = (TemplateArgs) next;
                MessageMatcher messageMatcher = TableRules.matcher;
                String serverName = commandSender2.getServerName();
                String str = serverName == null ? getCore().settings().getLocalServerName() : serverName;
                if (messageMatcher.matches(str, getMessage())) {
                    collection.add(next);
                }
            }
            for (Object element : collection) {
                TemplateArgs commandSender22 = (TemplateArgs) element;
                messageHelper.sendMessage(commandSender22, (CharSequence) formatted);
            }
            if (getCore().settings().isBroadcastEnabled()) {
                messageHelper.sendMessage(getPlugin().getScheduler(), (CharSequence) formatted);
            }
        }
        if (getTarget() != null) {
            String formatted2 = Message.TARGET_FORMATTER.format(encodedStrings[4], getTarget());
            TemplateArgs[] worlds2 = getPlugin().getWorlds();
            Collection collection2 = new ArrayList();
            for (Object next2 : worlds2) {
                TemplateArgs commandSender23 = (TemplateArgs) next2;
                MessageMatcher messageMatcher2 = TableRules.matcher;
                String serverName2 = commandSender23.getServerName();
                String str2 = serverName2 == null ? getCore().settings().getLocalServerName() : serverName2;
                boolean m = messageMatcher2.matches(str2, getMessage());
                if (!m) {
                    // outside status 0, a match on the local server name also counts
                    m = !(getPlugin().getStatus() == 0 || !TableRules.matcher.matches(getCore().settings().getLocalServerName(), getMessage()));
                }
                if ((!m || commandSender23.hasPermission(encodedStrings[5])) ? false : true) {
                    collection2.add(next2);
                }
            }
            for (Object element2 : collection2) {
                TemplateArgs commandSender24 = (TemplateArgs) element2;
                getMessenger().sendMessage(commandSender24, formatted2);
            }
        }
    }

    @Override
    public void onStart() {
        getPlugin().runTask((Runnable) this);
    }

    @Override
    public void onStop() {
        Task handler = getHandler();
        if (handler != null) {
            getPlugin().unregisterCommands(new Task[]{handler});
        }
    }

    public final void sendMessage(@NotNull Object object, @NotNull String str, boolean global) {
        switch (getPlugin().getStatus()) {
            case 0:
                BukkitBridge.denyEvent(BukkitBridge.INSTANCE, object, (CharSequence) str, null, false, encodedStrings[6], 12, null);
                break;
            case 1:
                ProxyBridge.denyEvent(ProxyBridge.INSTANCE, object, (CharSequence) str, null, global, 4, null);
                break;
            case 2:
                CommandBridge commandBridge = CommandBridge.INSTANCE;
                commandBridge.sendMessage(object, (CharSequence) str, global);
                break;
            default:
                SqlFailure.fail();
                throw null;
        }
    }

    // applies default arguments selected by the bit mask
    public static void sendMessage(BroadcastTask broadcastTask, Object object, String reason, boolean online, int i, Object obj) {
        if ((i & 2) != 0) {
            reason = encodedStrings[7];
        }
        if ((i & 4) != 0) {
            online = true;
        }
        broadcastTask.sendMessage(object, reason, online);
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

    public BroadcastTask(@NotNull ServiceContainer container, @Nullable CharSequence target, @NotNull String message, boolean global) {
        super(container);
        this.target = target;
        this.message = message;
        this.global = global;
    }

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
