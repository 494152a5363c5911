package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

final class CloseAction extends aD implements SqlFunction {
    @Override
    public Object apply(final Object value) throws SQLException {
        this.closeWith((Database2)value);
        return UnitResult.VALUE;
    }
    
    public final void closeWith(@NotNull final Database2 database) throws SQLException {
        database.purgeExpired();
    }
    
    CloseAction() {
        super(1);
    }
    
    static {
        INSTANCE = new CloseAction();
    }
    
    protected static final CloseAction INSTANCE;
}
