package welsara;

/** The module that holds the plug-in's commands and runs the command lines that the host hands in. */
abstract class CommandModule extends BaseMessenger {
   protected CommandModule(ServiceContainer plugin) {
      super(plugin);
   }

   public abstract void execute(TemplateArgs sender, String label, String[] args);
}
