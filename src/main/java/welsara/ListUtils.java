package welsara;

import java.util.Arrays;
import java.util.List;

class ListUtils {
    static final List asList(final Object[] objs) {
        return Arrays.asList(objs);
    }
}
