package welsara;

import java.util.Locale;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

public final class ServerConnectionListener implements ProxyListener {
    private final Database context;
    private final ErrorLogger errorLogger;
    private final MessageSender serverConnect;
    private final DatabaseSession playerData;
    private final ServiceContainer connectListener;
    private static String[] serverRegistry;

    static {
        initStrings();
    }

    public ServerConnectionListener(@NotNull ServiceContainer support) {
        super();
        this.connectListener = support;
        this.context = (Database) this.connectListener.getWorldByClass(Database.class);
        this.errorLogger = (ErrorLogger) this.connectListener.getWorldByClass(ErrorLogger.class);
        this.serverConnect = (MessageSender) this.connectListener.getWorldByClass(MessageSender.class);
        this.playerData = (DatabaseSession) this.connectListener.getWorldByClass(DatabaseSession.class);
    }

    public final Database getDatabase() {
        return this.context;
    }

    public final ErrorLogger getErrorLogger() {
        return this.errorLogger;
    }

    public final MessageSender getMessageSender() {
        return this.serverConnect;
    }

    public final DatabaseSession getDatabaseSession() {
        return this.playerData;
    }

    public final ServiceContainer getContext() {
        return this.connectListener;
    }

    @EventHandler
    public final void onServerConnect(@NotNull ServerConnectEvent e) {
        if (e.isCancelled()) {
        }
        else {
            this.serverConnect.templateStore.handle(e);
        }
    }

    @EventHandler
    public final void onServerConnected(@NotNull ServerConnectedEvent e) {
        TemplateArgs player = this.connectListener.getWorldById(e.getPlayer());
        if(java.util.Arrays.asList(this.errorLogger.getConfig().getExcludedServers()).contains(e.getServer().getInfo().getName().toLowerCase(Locale.ENGLISH))) {
            return;
        }

        new PlayerJoinTask(this.connectListener, player.getUuid(), player.getName(), player.getIp()).run();

        // The database entry is only updated when the player matches none of these
        String[] checks = {serverRegistry[2], serverRegistry[3]};
        boolean matched = false;
        for (String check : checks) {
            if (player.has(check)) {
                matched = true;
                break;
            }
        }
        if (!matched) {
            this.context.update(player.getUuid(), player.getName(), player.getIp());
        }
    }

    private static final void initStrings() {
        serverRegistry = new String[]{StringDecoder.decode("", -1090674243),
                StringDecoder.decode("", -1052872136),
                StringDecoder.decode("", 1722034910),
                StringDecoder.decode("", 769256257),
                StringDecoder.decode("", -242776964)};
    }
}
