/*
 * Delivers a message to a target through the platform the registry reports: platform type 1 routes
 * it to ProxyBridge and type 2 to AltProxyPlatform, with the database argument used only to read
 * that type.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class MessageSender3 extends LambdaBase implements ValueWriter {
   protected final @NotNull Object target;
   protected final @NotNull CharSequence message;

   @Override
   public Object writeValue(Object value) {
      this.execute((Database2)value);
      return UnitValue.INSTANCE;
   }

   public final void execute(@NotNull Database2 database) {
      switch(database.getRegistry().getPlatformType()) {
         case 1:
            ProxyBridge.INSTANCE.sendMessage(this.target, this.message);
            break;
         case 2:
            AltProxyPlatform.INSTANCE.sendMessage(this.target, this.message);
            break;
         // Any other platform type, including 0, goes to SqlFailure.fail instead of sending the
         // message.
         default:
            SqlFailure.fail();
            throw null;
      }
   }

   MessageSender3(@NotNull Object target, @NotNull CharSequence message) {
      super(1);
      this.target = target;
      this.message = message;
   }
}
