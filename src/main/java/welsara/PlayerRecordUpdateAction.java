/*
 * Refreshes the cached CURRENT punishment for one uuid and ip. It settles on a server name,
 * queries the Database2 for that server and logs the result at level 3. It then stores the result
 * in the cache, or removes the uuid's entry when there is none.
 */
package welsara;

import java.sql.SQLException;
import java.util.Objects;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

final class PlayerRecordUpdateAction extends LambdaBase implements ValueWriter {
    protected final KeyHolder key;
    private static String[] strings;

    static {
        initStrings();
    }

    PlayerRecordUpdateAction(KeyHolder key) {
        super(1);
        this.key = key;
    }

    @Override
    public Object writeValue(Object t) throws SQLException {
        updateRecord((Database2) t);
        return UnitValue.INSTANCE;
    }

    public final void updateRecord(@NotNull Database2 database) throws SQLException {
        String server = this.key.getServer();
        if (server == null) {
            // Use the server of the matching online player, if any
            String uuid = this.key.getUuid();
            TemplateArgs match = null;
            for (TemplateArgs player : this.key.getPlatform().getOnlinePlayers()) {
                if (Objects.equals(player.getUuid(), uuid)) {
                    match = player;
                    break;
                }
            }
            server = match != null ? match.getServer() : null;
        }
        // The core settings' default name is used when the key has no server and no online player
        // matches. The cast assumes the key is a BaseTask.
        if (server == null) {
            server = ((BaseTask) this.key).getCore().getSettings().getDefaultName();
        }
        Punishment current = Database2.getPunishmentById$default(database, this.key.getUuid(), this.key.getIp(), PunishmentKind.CURRENT, server, false, false, 48, null);
        CommandSenderHolder logger = database.getLogger();
        // The debug string is only built when level 3 is loggable.
        if (logger.isLoggable((byte) 3)) {
            logger.debug(strings[1] + this.key.getUuid() + strings[2] + server + strings[3] + current);
        }
        if (current != null) {
            database.getCache().put(this.key.getUuid(), current);
        } else {
            // Removal parses the uuid, so a string that is not a valid UUID throws
            // IllegalArgumentException here. The put above uses the raw string instead.
            database.getCache().getEntries().remove(UUID.fromString(this.key.getUuid()));
        }
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -843689429),
                StringDecoder.decode("",
                -2082780565), StringDecoder.decode("", -685168473),
                StringDecoder.decode("", 52666992)};
    }
}
