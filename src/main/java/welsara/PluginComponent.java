package welsara;

/** The commands' replies (MessageHelper) under the name some commands use. */
final class PluginComponent {
   static final MessageHelper messages = MessageHelper.INSTANCE;

   private PluginComponent() {
   }
}
