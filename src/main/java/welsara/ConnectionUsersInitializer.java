package welsara;

import java.util.ArrayList;
import java.util.List;

/** The names of the threads that hold a connection of the database module (none is tracked in this build). */
final class ConnectionUsersInitializer implements Initializer {
   ConnectionUsersInitializer(DatabaseSession session) {
   }

   @Override
   public Object invoke() {
      List users = new ArrayList();
      return users;
   }
}
