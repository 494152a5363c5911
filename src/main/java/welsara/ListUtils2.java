/*
 * Small array and list helpers that check their inputs and results through ObjectUtils before
 * returning.
 */
package welsara;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class  ListUtils2 {
    public static final List<Object> singletonList(Object element) {
        // The list is immutable and holds exactly one element, which may be null.
        List list = Collections.singletonList(element);
        ObjectUtils.checkNotNullExpressionValue(list, strings[0]);
        return list;
    }

    public static final Object[] toObjectArray(@NotNull Object[] array, boolean copyIfSame) {
        ObjectUtils.checkNotNullParameter(array, strings[8]);
        Object[] source = (Object[])array;
        // The array is returned as is only when copyIfSame is true and its runtime class is
        // exactly Object[]. Otherwise it is copied.
        if (copyIfSame && ObjectUtils.areEqual(((Object)source).getClass(), Object[].class)) {
            return array;
        } else {
            // The copy's type is always Object[]. For example, a String[] of length 3 becomes a
            // new Object[] of length 3 with the same elements.
            array = Arrays.copyOf(source, source.length, Object[].class);
            ObjectUtils.checkNotNullExpressionValue(array, strings[9]);
            return array;
        }
    }

    private static String[] strings;

    static {
        initStrings();
    }

    private static final void initStrings() {
        ListUtils2.strings = new String[]{StringDecoder.decode("", 667246740), StringDecoder.decode("", -40214321), StringDecoder.decode("", -504147735), StringDecoder.decode("", 454915107), StringDecoder.decode("", 129720558), StringDecoder.decode("", -891685316), StringDecoder.decode("", -142476354), StringDecoder.decode("", 1061946499), StringDecoder.decode("", 4763007), StringDecoder.decode("", 1024859567), StringDecoder.decode("", -426494326), StringDecoder.decode("", -2034629506)};
    }
}
