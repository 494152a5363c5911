package welsara;

/** Who a chat text with hover and click parts is shown to. */
interface ChatRecipient {
   boolean isPlayer();

   boolean hasPermission(String permission);

   void sendJson(String json);
}
