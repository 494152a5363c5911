package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class CloseAction extends aD implements fT {
    @Override
    public Object a(final Object o) throws SQLException {
        this.closeWith((Database2)o);
        return fj.b;
    }
    
    public final void closeWith(@NotNull final Database2 database2) throws SQLException {
        database2.purgeExpired();
    }
    
    CloseAction() {
        super(1);
    }
    
    static {
        INSTANCE = new CloseAction();
    }
    
    protected static final CloseAction INSTANCE;
}
