package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class PermissionCheckAction extends LambdaBase implements ValueWriter {
    protected final TargetTask permission;
    private static String[] strings;

    static {
        initStrings();
    }

    PermissionCheckAction(TargetTask k) {
        super(1);
        this.permission = k;
    }

    @Override
    public Object writeValue(Object t) throws SQLException {
        checkPermission((Database2) t);
        return UnitValue.INSTANCE;
    }

    public final void checkPermission(@NotNull Database2 $this$execute) throws SQLException {
        if ($this$execute.isUnavailable()) {
            BaseTask.messageHelper.send((CharSequence) Message.DATABASE_UNAVAILABLE);
            throw new SilentCommandException();
        }
        PlayerEntry aw1 = $this$execute.findEntry(this.permission.getArgs()[1]);
        if (aw1 != null) {
            $this$execute.process(aw1);
            BaseTask.messageHelper.send(this.permission.getSender(), (CharSequence) (Target2.BASE.toString() + strings[0] + Target2.VALUE + aw1.getName() + Target2.BASE + strings[1]));
            return;
        }
        BaseTask.messageHelper.send(Message.PLAYER_NOT_FOUND);
        throw new SilentCommandException();
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1680572056),
                StringDecoder.decode("",
                -2039311422)};
    }
}
