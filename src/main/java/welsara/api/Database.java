package welsara.api;

/** The plug-in's public database API: the instance the plug-in handed out while it runs, null otherwise. */
public interface Database {
   static Database get() {
      return Registered.instance;
   }

   static void set(Database database) {
      Registered.instance = database;
   }

   final class Registered {
      private static volatile Database instance;
   }
}
