package welsara;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StubDatabase extends Database2
{
    @Override
    public void insertEntry(@Nullable final String type, @Nullable final String lookup, @NotNull final CharSequence block, @NotNull final Punishment record) {
    }
    
    @Override
    public void updateEntry(@Nullable final String mode, @Nullable final String type, @NotNull final CharSequence history, @NotNull final Punishment metadata, final boolean compact) {
    }
    
    @Override
    public DatabaseMetaData metadata() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public long countRecords() {
        return 0L;
    }
    
    @Override
    public void insertPunishment(@NotNull final Punishment record) {
    }
    
    @Override
    public void savePunishment(@Nullable final String uuid, @Nullable final String name, @Nullable final String ip, final boolean state, final boolean verbose) {
    }
    
    @Override
    @NotNull
    public HistoryEntry updatePunishment(@NotNull final HistoryEntry entry, final boolean compact) {
        return new HistoryEntry(null, null, null, new Date());
    }
    
    @Override
    public int countPunishments(@NotNull final HistoryEntry entry) {
        return 0;
    }
    
    @Override
    public boolean isClosed() {
        return true;
    }
    
    @Override
    public void close() {
        try {
            Connection connection = this.getConnection();
            if (connection != null) {
                connection.close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    @Override
    public boolean tableExists(@NotNull final String table, @NotNull final DatabaseMetaData meta) {
        return false;
    }
    
    @Override
    public Statement createStatement() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
    
    @Override
    public List getActivePunishments(@Nullable final String uuid, @Nullable final String ip, @NotNull final PunishmentKind kind, @Nullable final String type, final boolean reverse, final int maxResults) {
        return EmptyLists.empty();
    }
    
    @Override
    public List getPunishmentsForPlayer(@NotNull final Punishment prefs, final int maxResults) {
        return EmptyLists.empty();
    }
    
    @Override
    public List findByLookup(@NotNull final TemplateArgs variables, @NotNull final PunishmentKind kind, final boolean reverse, final int maxResults) {
        return EmptyLists.empty();
    }
    
    @Override
    public List listEntries(@NotNull final String tableName, @NotNull final PunishmentKind kind, @Nullable final String lookup, final int limit) {
        return EmptyLists.empty();
    }
    
    @Override
    public List queryByName(@Nullable final String name, final int maxResults) {
        return EmptyLists.empty();
    }
    
    @Override
    public Collection pagedEntries(@NotNull final PunishmentKind kind, @NotNull final Number page, @NotNull final Number pageSize) {
        return EmptyLists.empty();
    }
    
    @Override
    public Punishment findPunishment(@Nullable final String uuid, @Nullable final String ip, @NotNull final PunishmentKind type, @Nullable final String mode, final boolean reverse, final boolean compact) {
        return null;
    }
    
    @Override
    public Punishment findExisting(@NotNull final Punishment prefs, final boolean reverse) {
        return null;
    }
    
    @Override
    public long countBy(@NotNull final TableType part, @NotNull final String uuid, final boolean active) {
        return 0L;
    }
    
    @Override
    public List getPunishmentsByName(@NotNull final String name) {
        return EmptyLists.empty();
    }
    
    @Override
    @Nullable
    public HistoryEntry getPunishmentByName(@Nullable final String name) {
        return null;
    }
    
    @Override
    public long countHistory(@NotNull final Punishment entry) {
        return 0L;
    }
    
    @Override
    public void syncTable(@Nullable final Connection source, @NotNull final TableType table, final boolean compress) {
    }
    
    @Override
    public List readPunishments(@NotNull final ResultSet resultSet, @NotNull final PunishmentKind kind) {
        return EmptyLists.empty();
    }
    
    @Override
    @NotNull
    public Punishment readPunishment(@NotNull final ResultSet resultSet, @NotNull final PunishmentKind kind) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    @NotNull
    public SqlStatement prepare(@NotNull final CharSequence sql) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void updateHistory(@Nullable final String type, final long timestamp) {
    }
    
    @Override
    public void purgeExpired() {
    }
    
    @Override
    public ResultSet queryTable(@NotNull final TableType table, @NotNull final String uuid) {
        return (ResultSet)NullResult.get();
    }
    
    @Override
    public long countEntries(@NotNull final String uuid, final long maxResults) {
        return -1L;
    }
    
    @Override
    public ResultSet queryByUser(@NotNull final String name) {
        return new EmptyResultSet();
    }
    
    @Override
    public Punishment findEntry(@NotNull final String id, @NotNull final PunishmentKind kind, @Nullable final String server) {
        return null;
    }
    
    @Override
    public void purgeOldRecords(final boolean local) {
    }
    
    @Override
    public boolean columnExists(@NotNull final TableType table, @NotNull final String column) {
        return false;
    }
    
    public StubDatabase(@NotNull final ServiceContainer container, @Nullable final Connection owner) {
        super(container, owner);
    }
    
    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
