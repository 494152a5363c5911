package welsara;

/** A server that ServerWrapper stands for: its handle holds the proxy's ServerInfo. */
final class ServerInfoHolder {
   protected final Handle handle;

   ServerInfoHolder(Object info) {
      this.handle = new Handle(info);
   }

   static final class Handle {
      protected final Object info;

      Handle(Object info) {
         this.info = info;
      }
   }
}
