package welsara;

import java.util.function.Predicate;

/** The filter of the commands a module does not register (NameFilter), under the name one module uses. */
final class CommandFilters {
   static final Predicate HIDDEN = NameFilter.INSTANCE;

   private CommandFilters() {
   }
}
