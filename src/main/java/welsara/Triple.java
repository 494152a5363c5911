/*
 * Immutable value holding two required strings and one optional string, with equals and hashCode
 * over all three fields and a toString that interleaves the fields with four table strings loaded
 * at class initialization. Each field has two getters that return the same value, so either name
 * can be used interchangeably.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Triple
{
    @NotNull
    private final String first;
    @NotNull
    private final String second;
    @Nullable
    private final String third;
    /**
     * Four entries, used in order by toString as the text before, between and after the fields.
     */
    private static String[] strings;
    
    static {
        loadStrings();
    }
    
    @NotNull
    public final String getFirst() {
        return this.first;
    }
    
    @NotNull
    public final String getSecond() {
        return this.second;
    }
    
    @Nullable
    public final String getThird() {
        return this.third;
    }
    
    public Triple(@NotNull final String first, @NotNull final String second, @Nullable final String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    @NotNull
    public final String getPrimary() {
        return this.first;
    }
    
    @NotNull
    public final String getSecondary() {
        return this.second;
    }
    
    @Nullable
    public final String getTertiary() {
        return this.third;
    }
    
    @NotNull
    @Override
    public String toString() {
        // A null third field appears as the text null, since string concatenation converts a null
        // reference that way.
        return Triple.strings[0] + this.first + Triple.strings[1] + this.second + Triple.strings[2] + this.third + Triple.strings[3];
    }
    
    /**
     * Combines the field hashes as (h1*31 + h2)*31 + h3, treating a null field as 0; for example,
     * first and second each hashing to 1 with a null third give (31+1)*31 = 992.
     */
    @Override
    public int hashCode() {
        final String first = this.first;
        int hashCode = 0;
        int hashCode2;
        if (first != null) {
            hashCode2 = first.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final String second = this.second;
        int hashCode3;
        if (second != null) {
            hashCode3 = second.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final String third = this.third;
        if (third != null) {
            hashCode = third.hashCode();
        }
        return (hashCode2 * 31 + hashCode3) * 31 + hashCode;
    }
    
    @Override
    public boolean equals(@Nullable final Object o) {
        // The identity check returns true at once; otherwise only another Triple whose three
        // fields are pairwise equal by ObjectUtils.areEqual matches, and any other type gives
        // false.
        if (this != o) {
            if (o instanceof Triple) {
                final Triple triple = (Triple)o;
                if (ObjectUtils.areEqual(this.first, triple.first) && ObjectUtils.areEqual(this.second, triple.second) && ObjectUtils.areEqual(this.third, triple.third)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    // Encoded string table
    private static final void loadStrings() {
        // Order matters: toString reads entries 0 through 3 in sequence around the three fields.
        Triple.strings = new String[]{StringDecoder.decode("", 1781161626),
                StringDecoder.decode("", -553084780),
                StringDecoder.decode("", 229936190), StringDecoder.decode("", -1393627464)};
    }
}
