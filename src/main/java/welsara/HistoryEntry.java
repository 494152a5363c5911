package welsara;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

final class HistoryEntry
{
    @Nullable
    public final String getTarget() {
        return this.name;
    }
    
    @Nullable
    public final String getWorld() {
        return this.server;
    }
    
    @Nullable
    public final String getCause() {
        return this.reason;
    }
    
    @Nullable
    public final Date getDate() {
        return this.date;
    }
    
    // Bit 8 of the mask means the date was omitted and defaults to now
    public HistoryEntry(@Nullable final String name, @Nullable final String server, @Nullable final String reason, @Nullable final Date date, final int mask, final ConstructorMarker constructorMarker) {
        this(name, server, reason, (mask & 0x8) != 0x0 ? new Date() : date);
    }
    
    public HistoryEntry(@Nullable final String name, @Nullable final String server, @Nullable final String reason, @Nullable final Date date) {
        this.name = name;
        this.server = server;
        this.reason = reason;
        this.date = date;
    }
    
    @Nullable
    public final String component1() {
        return this.name;
    }
    
    @Nullable
    public final String component2() {
        return this.server;
    }
    
    @Nullable
    public final String component3() {
        return this.reason;
    }
    
    @Override
    public String toString() {
        return HistoryEntry.strings[0] + this.name + HistoryEntry.strings[1] + this.server + HistoryEntry.strings[2] + this.reason + HistoryEntry.strings[3] + this.date + HistoryEntry.strings[4];
    }
    
    @Override
    public int hashCode() {
        int result = (this.name != null) ? this.name.hashCode() : 0;
        result = result * 31 + ((this.server != null) ? this.server.hashCode() : 0);
        result = result * 31 + ((this.reason != null) ? this.reason.hashCode() : 0);
        result = result * 31 + ((this.date != null) ? this.date.hashCode() : 0);
        return result;
    }
    
    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryEntry)) {
            return false;
        }
        final HistoryEntry historyEntry = (HistoryEntry)other;
        if (!ObjectUtils.areEqual(this.name, historyEntry.name)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.server, historyEntry.server)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.reason, historyEntry.reason)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.date, historyEntry.date)) {
            return false;
        }
        return true;
    }
    
    static {
        initStrings();
    }
    
    @Nullable
    private final String name;
    @Nullable
    private final String server;
    @Nullable
    private final String reason;
    @Nullable
    private final Date date;
    private static String[] strings;
    private static final void initStrings() {
        HistoryEntry.strings = new String[] { StringDecoder.decode("", -336574525), StringDecoder.decode("", -1489429007), StringDecoder.decode("", 49171146), StringDecoder.decode("", 1960899261), StringDecoder.decode("", 1393878848) };
    }

    public final String getName() {
        return this.getTarget();
    }

    public final String getUuid() {
        return this.getWorld();
    }

    public final String getIp() {
        return this.getCause();
    }

    /** The entry's label in a list: the name. */
    public final String getLabel() {
        return this.getName();
    }

    public final String getServer() {
        return this.getWorld();
    }

    public final String getReason() {
        return this.getCause();
    }

    public final String name() {
        return this.getName();
    }

    public final String uuid() {
        return this.getUuid();
    }
}
