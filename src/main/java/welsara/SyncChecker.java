package welsara;

import java.text.SimpleDateFormat;

/** Reads dates a database keeps as text (JDBC timestamp form); one parser per thread. */
final class SyncChecker {
   static final SyncChecker instance = new SyncChecker();
   private final ThreadLocal parsers = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

   private SyncChecker() {
   }

   public static ThreadLocal threadLocal() {
      return instance.dateParsers();
   }

   public ThreadLocal dateParsers() {
      return this.parsers;
   }
}
