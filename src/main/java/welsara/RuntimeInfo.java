package welsara;

final class RuntimeInfo {
   private RuntimeInfo() {
   }

   public static void send(TemplateArgs target, String text) {
      BaseTask.sendMessage(target, text);
   }
}
