/*
 * Works out once per instance how many filter parameters a SQL statement gets from a label and the
 * server context. The constructor derives a level from 0 to 3; writeTo binds the parameters for
 * that level in a fixed order, and toString returns the strings-table entry for that level.
 */
package welsara;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SqlFilter {
    // 0 disables the filter; levels 2 and 3 each bind one more parameter.
    private final byte level;
    private final ServiceContainer holder;
    private final String label;
    private static String[] strings;

    static {
        initStrings();
    }

    public void writeTo(@NotNull SqlStatement sqlStatement) throws SQLException {
        DatabaseSession database = (DatabaseSession) this.holder.get(DatabaseSession.class);
        // The label is always bound before the server name, so level 3 supplies both in that
        // order.
        if (level >= 2) {
            sqlStatement.addParameter(this.label);
        }
        if (level >= 3) {
            sqlStatement.addParameter(database.getServerName());
        }
    }

    @Override
    public String toString() {
        switch (this.level) {
            case 0:
                return strings[1];
            case 1:
                return strings[2];
            case 2:
                return strings[3];
            case 3:
                return strings[4];
            default:
                // The constructor only produces levels 0 to 3, so no constructed instance reaches
                // this branch.
                throw new AssertionFailure();
        }
    }

    public final ServiceContainer getHolder() {
        return this.holder;
    }

    public final String getLabel() {
        return this.label;
    }

    public SqlFilter(@NotNull ServiceContainer holder, @Nullable String label) {
        this.holder = holder;
        this.label = label;
        byte computed;
        // A label equal to strings[5] gives level 0. Otherwise the level starts at 1, adds one for
        // a non-null, non-global label, and adds one on server type 1 or 2 when the server name
        // differs from the label. For example, non-global label "x" on server type 1 named "y"
        // gives 3.
        if (ObjectChecks.equal(this.getLabel(), strings[5])) {
            computed = 0;
        } else {
            String serverName = ((DatabaseSession) this.getHolder().get(DatabaseSession.class)).getServerName();
            byte value = 1;
            if (this.getLabel() != null && !TableRules.instance.isGlobal(this.getLabel())) {
                value++;
            }
            if ((this.getHolder().getServerType() == 1 || this.getHolder().getServerType() == 2) && !ObjectChecks.equal(serverName, this.getLabel())) {
                value++;
            }
            computed = value;
        }
        this.level = computed;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1248293404), StringDecoder.decode("", -921220006),
                StringDecoder.decode("",
                536536242),
                StringDecoder.decode("",
                1403172938),
                StringDecoder.decode("",
                411904894), StringDecoder.decode("", -575022666)};
    }
}
