/*
 * Proxy event listener for players connecting to backend servers. The constructor fetches the
 * database, error logger, message sender and session from the container. Server-connect events
 * that are not cancelled go to the message sender's template store. On a completed connection to a
 * non-excluded server, it runs a join task and may record the player's UUID, name and IP in the
 * database.
 */
package welsara;

import java.util.Locale;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerConnectedEvent;
import net.md_5.bungee.event.EventHandler;

import org.jetbrains.annotations.NotNull;

public final class ServerConnectionListener implements ProxyListener {
    private final Database database;
    private final ErrorLogger errorLogger;
    private final MessageSender messageSender;
    private final DatabaseSession session;
    private final ServiceContainer container;
    private static String[] serverRegistry;

    static {
        initStrings();
    }

    /**
     * Each service is looked up by class exactly once, here, and cached in a final field; the
     * handlers never query the container for them again.
     */
    public ServerConnectionListener(@NotNull ServiceContainer container) {
        super();
        this.container = container;
        this.database = (Database) this.container.getWorldByClass(Database.class);
        this.errorLogger = (ErrorLogger) this.container.getWorldByClass(ErrorLogger.class);
        this.messageSender = (MessageSender) this.container.getWorldByClass(MessageSender.class);
        this.session = (DatabaseSession) this.container.getWorldByClass(DatabaseSession.class);
    }

    public final Database getDatabase() {
        return this.database;
    }

    public final ErrorLogger getErrorLogger() {
        return this.errorLogger;
    }

    public final MessageSender getMessageSender() {
        return this.messageSender;
    }

    public final DatabaseSession getDatabaseSession() {
        return this.session;
    }

    public final ServiceContainer getContext() {
        return this.container;
    }

    @EventHandler
    public final void onServerConnect(@NotNull ServerConnectEvent e) {
        if (!e.isCancelled()) {
            this.messageSender.templateStore.handle(e);
        }
    }

    @EventHandler
    public final void onServerConnected(@NotNull ServerConnectedEvent e) {
        TemplateArgs player = this.container.getWorldById(e.getPlayer());
        // The server name is lower-cased with the English locale before the lookup, so only
        // lower-case entries in the excluded list can match. An excluded server skips both the
        // join task and the database update.
        if(java.util.Arrays.asList(this.errorLogger.getConfig().getExcludedServers()).contains(e.getServer().getInfo().getName().toLowerCase(Locale.ENGLISH))) {
            return;
        }

        new PlayerJoinTask(this.container, player.getUuid(), player.getName(), player.getIp()).run();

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
            this.database.update(player.getUuid(), player.getName(), player.getIp());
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
