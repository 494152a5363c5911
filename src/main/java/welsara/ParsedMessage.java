package welsara;

/** A chat text with its placeholder parts taken out: the visible text, its JSON component and the parts. */
final class ParsedMessage {
   private final String text;
   private final JsonMap component;
   private final ConnectionConfig[] parts;

   ParsedMessage(String text, JsonMap component, ConnectionConfig[] parts) {
      this.text = text;
      this.component = component;
      this.parts = parts;
   }

   public String getText() {
      return this.text;
   }

   public JsonMap getComponent() {
      return this.component;
   }

   public ConnectionConfig[] getParts() {
      return this.parts;
   }
}
