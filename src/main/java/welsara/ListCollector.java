package welsara;

import java.util.List;

/** Adds every value written to it to a list. */
final class ListCollector implements ValueWriter {
   private final List list;

   ListCollector(List list) {
      this.list = list;
   }

   @Override
   public Object writeValue(Object obj) {
      this.list.add(obj);
      return UnitValue.INSTANCE;
   }
}
