/*
 * Sorts a list in place, either by natural order or with a given comparator, and skips sorting
 * when the list has fewer than two elements. Loading the class also fills a private string table
 * from StringDecoder.
 */
package welsara;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class ListSorter extends LookupStrings {
   private static String[] phrases;

   static {
      initStrings7();
   }

   public static final void sortNatural(@NotNull List list) {
      // An empty or single-element list is already in order, so the call to Collections.sort is
      // skipped.
      if (list.size() > 1) {
         Collections.sort(list);
      }

   }

   public static final void sort(@NotNull List list, @NotNull Comparator comparator) {
      if (list.size() > 1) {
         Collections.sort(list, comparator);
      }

   }

   private static final void initStrings7() {
      phrases = new String[]{StringDecoder.decode("", 1639444345), StringDecoder.decode("", 545985211), StringDecoder.decode("", -84904124)};
   }
}
