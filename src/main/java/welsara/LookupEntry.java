/*
 * Holds a name, a duration range, duration limits and preset options, all assigned once in the
 * constructor. Equality and hashing both use all four fields, so equal entries get equal hash
 * codes. toString interleaves the fields with five strings that are decoded once when the class
 * loads.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class LookupEntry {
    private final String name;
    private final DurationRange kind;
    private final DurationLimits source;
    private final PresetOptions target;

    public final String getName() {
        return this.name;
    }

    public final DurationRange getKind() {
        return this.kind;
    }

    public final DurationLimits getSource() {
        return this.source;
    }

    public final PresetOptions getTarget() {
        return this.target;
    }

    /**
     * The arguments are stored as given, and the constructor itself performs no null checks.
     */
    public LookupEntry(@NotNull String name, @NotNull DurationRange kind, @NotNull DurationLimits source, @NotNull PresetOptions target) {
        this.name = name;
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    /**
     * Returns the same field as getKind, just as getSourceField returns the same field as
     * getSource.
     */
    public final DurationRange getKindField() {
        return this.kind;
    }

    public final DurationLimits getSourceField() {
        return this.source;
    }

    @Override
    public String toString() {
        // Five table entries surround the four field values, which appear in declaration order.
        return stringTable[0] + this.name +
                stringTable[1] + this.kind +
                stringTable[2] + this.source +
                stringTable[3] + this.target +
                stringTable[4];
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Folds the fields in declaration order with multiplier 31, and a null field counts as 0.
        // For example, field hashes 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
        int result = (name != null ? name.hashCode() : 0) * 31;
        DurationRange kind = this.kind;
        result = (result + (kind != null ? kind.hashCode() : 0)) * 31;
        DurationLimits source = this.source;
        result = (result + (source != null ? source.hashCode() : 0)) * 31;
        PresetOptions target = this.target;
        return result + (target != null ? target.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Identity returns true at once. Otherwise only another LookupEntry whose four fields each
        // pass Intrinsics.areEqual counts as equal.
        if (this != o) {
            if (o instanceof LookupEntry) {
                LookupEntry other = (LookupEntry) o;
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.kind, other.kind) && Intrinsics.areEqual(this.source, other.source) && Intrinsics.areEqual(this.target, other.target)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    /**
     * toString reads indexes 0 to 4, so this table must hold at least five entries.
     */
    private static String[] stringTable;

    private static final void initStrings() {
        stringTable = new String[]{
                StringDecoder.decode("", -1708690193),
                StringDecoder.decode("", -1676539373),
                StringDecoder.decode("", 1151549242),
                StringDecoder.decode("", 1415689538),
                StringDecoder.decode("", -634891462)};
    }

    static {
        // Runs when the class loads, so stringTable is filled before any instance can call
        // toString.
        initStrings();
    }
}
