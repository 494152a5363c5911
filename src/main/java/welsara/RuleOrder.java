package welsara;

import java.util.Comparator;

/** The order the rules are tried in: by their order number. */
final class RuleOrder implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      return Integer.compare(((RuleEntry) first).order(), ((RuleEntry) second).order());
   }
}
