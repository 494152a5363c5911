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
        String dbName = this.key.getServer();
        if (dbName == null) {
            // Use the server of the matching online player, if any
            KeyHolder keyHolder = this.key;
            String uuid = this.key.getUuid();
            TemplateArgs match = null;
            for (TemplateArgs player : keyHolder.getPlatform().getOnlinePlayers()) {
                if (Objects.equals(player.getUuid(), uuid)) {
                    match = player;
                    break;
                }
            }
            TemplateArgs it = match;
            dbName = it != null ? it.getServer() : null;
        }
        String s = dbName;
        if (s == null) {
            s = ((BaseTask) this.key).getCore().getSettings().getDefaultName();
        }
        String dbName2 = s;
        Punishment j1 = Database2.getPunishmentById$default(database, this.key.getUuid(), this.key.getIp(), PunishmentKind.CURRENT, dbName2, false, false, 48, null);
        CommandSenderHolder logger = database.getLogger();
        if (logger.isLoggable((byte) 3)) {
            logger.debug((Object) (strings[1] + this.key.getUuid() + strings[2] + dbName2 + strings[3] + j1));
        }
        if (j1 != null) {
            database.getCache().put(this.key.getUuid(), j1);
        } else {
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
