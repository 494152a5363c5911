package welsara;

import java.util.Arrays;
import java.util.List;

class ListUtils {
    static final List asList(final Object[] objs) {
        return Arrays.asList(objs);
    }

    static final Object firstOrNull(final java.util.List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    static final java.util.List sortedWith(final Iterable items, final java.util.Comparator comparator) {
        java.util.List sorted = new java.util.ArrayList();
        items.forEach(sorted::add);
        sorted.sort(comparator);
        return sorted;
    }
}
