/*
 * Finds the entry named by the task's second argument in the Database2 given to writeValue,
 * processes it and tells the sender.
 */
package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class PermissionCheckAction extends LambdaBase implements ValueWriter {
    protected final TargetTask task;
    private static String[] strings;

    static {
        initStrings();
    }

    PermissionCheckAction(TargetTask task) {
        super(1);
        this.task = task;
    }

    @Override
    public Object writeValue(Object t) throws SQLException {
        checkPermission((Database2) t);
        return UnitValue.INSTANCE;
    }

    public final void checkPermission(@NotNull Database2 db) throws SQLException {
        // An unavailable database ends the command quietly after the message, before any lookup
        // runs.
        if (db.isUnavailable()) {
            BaseTask.messageHelper.send(Message.DATABASE_UNAVAILABLE);
            throw new SilentCommandException();
        }
        // Index 1 is the second argument, so the caller must supply at least two arguments or this
        // throws ArrayIndexOutOfBoundsException.
        PlayerEntry player = db.findEntry(this.task.getArgs()[1]);
        if (player != null) {
            db.process(player);
            BaseTask.messageHelper.send(this.task.getSender(), Target2.BASE.toString() + strings[0] + Target2.VALUE + player.getName() + Target2.BASE + strings[1]);
            return;
        }
        // When findEntry returns null, this sends PLAYER_NOT_FOUND and aborts. The success path
        // returns early instead.
        BaseTask.messageHelper.send(Message.PLAYER_NOT_FOUND);
        throw new SilentCommandException();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1680572056),
                StringDecoder.decode("",
                -2039311422)};
    }
}
