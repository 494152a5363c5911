/*
 * Sends a fixed chat message to a fixed recipient when run with a Database2; execute never reads
 * the database it is given, so the send does not depend on its state.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class MessageSendTask extends LambdaBase implements ValueWriter {
   protected final @NotNull CharSequence message;
   protected final @NotNull MessageRecipient recipient;

   MessageSendTask(@NotNull CharSequence message, @NotNull MessageRecipient recipient) {
      super(1);
      this.message = message;
      this.recipient = recipient;
   }

   @Override
   public Object writeValue(Object value) {
      this.execute((Database2)value);
      return UnitValue.INSTANCE;
   }

   public final void execute(@NotNull Database2 database) {
      MessageUtil.send(this.recipient, MessageType.CHAT, this.message);
   }
}
