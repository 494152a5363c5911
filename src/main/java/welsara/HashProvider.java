/*
 * An immutable value holding host, user, password and database strings, with equality and hashing
 * over all four. Three more getters return the same fields again: getName gives the host,
 * getColumnSuffix the user and getTypeOption the database. The text form interleaves the four
 * values with strings decoded when the class loads.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HashProvider {
    private final String host;
    private final String user;
    private final String password;
    private final String database;
    protected static final String emptyString3 = "";
    protected static final String emptyString2 = "";
    protected static final String emptyString1 = "";
    /**
     * DEFAULT refers to this same instance, so the two are identical.
     */
    protected static final RequestFactory NULL_VALUE = new RequestFactory(null);
    protected static final RequestFactory DEFAULT = NULL_VALUE;

    static {
        initStrings();
    }

    public final String getHost() {
        return this.host;
    }

    public final String getUser() {
        return this.user;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getDatabase() {
        return this.database;
    }

    public final String getName() {
        return this.host;
    }

    public final String getColumnSuffix() {
        return this.user;
    }

    public final String getTypeOption() {
        return this.database;
    }

    public HashProvider(@NotNull String host, @NotNull String user, @NotNull String password, @NotNull String database) {
        this.host = host;
        this.user = user;
        this.password = password;
        this.database = database;
    }

    @Override
    public String toString() {
        return strings[0] + this.host + strings[1] + this.user + strings[2] + this.password + strings[3] + this.database + strings[4];
    }

    @Override
    public int hashCode() {
        String hostValue = this.host;
        // The fields combine as ((host*31 + user)*31 + password)*31 + database, with null counting
        // as 0, so all four fields null give a hash of 0.
        int result = (hostValue != null ? hostValue.hashCode() : 0) * 31;
        String userValue = this.user;
        int result2 = (result + (userValue != null ? userValue.hashCode() : 0)) * 31;
        String passwordValue = this.password;
        int result3 = (result2 + (passwordValue != null ? passwordValue.hashCode() : 0)) * 31;
        String databaseValue = this.database;
        return result3 + (databaseValue != null ? databaseValue.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity is tested first; otherwise the object must be a HashProvider whose four fields
        // each match by ObjectUtils.areEqual.
        if (this != obj) {
            if (obj instanceof HashProvider) {
                HashProvider hashProvider = (HashProvider) obj;
                if (ObjectUtils.areEqual(this.host, hashProvider.host) && ObjectUtils.areEqual(this.user, hashProvider.user) && ObjectUtils.areEqual(this.password, hashProvider.password) && ObjectUtils.areEqual(this.database, hashProvider.database)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * This field has no initializer, so the value set by the earlier static block survives; adding
     * one would reset it after initStrings has run.
     */
    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -357716889), StringDecoder.decode("", 133886244), StringDecoder.decode("", 961288380), StringDecoder.decode("", 1691427667), StringDecoder.decode("", 1869952728)};
    }
}
