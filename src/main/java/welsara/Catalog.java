/*
 * Declares two raw-typed accessors, one returning a map and one a list.
 */
package welsara;

import java.util.List;
import java.util.Map;

interface Catalog {
    public abstract Map getMap();

    public abstract List getList();
}
