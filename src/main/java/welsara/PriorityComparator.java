/*
 * Orders LookupEntry objects by mapping a priority target to rank 0 and any other target to 1,
 * then comparing the ranks. Entries with the same flag compare as 0, so a stable sort keeps their
 * order.
 */
package welsara;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Entries whose target has priority sort first
        Comparable secondRank = Integer.valueOf(((LookupEntry)o2).getTarget().isPriority() ? 0 : 1);
        Comparable firstRank = Integer.valueOf(((LookupEntry)o1).getTarget().isPriority() ? 0 : 1);
        return ComparisonUtil.compareValues(firstRank, secondRank);
    }
}
