package welsara;

import java.util.Collection;

/** The module that holds the plug-in's commands and runs the command lines that the host hands in. */
abstract class CommandModule extends BaseMessenger {
   protected CommandModule(ServiceContainer plugin) {
      super(plugin);
   }

   /** A command line for this module; the module that holds the commands' dispatch overrides it. */
   public void execute(TemplateArgs sender, String label, String[] args) {
      this.plugin.getLogger().warning("No command of " + this.getClass().getSimpleName() + " takes " + label);
   }

   /** The module's commands: each Command class of the plug-in made with the plug-in, found in its classes like the modules. */
   public Collection getCommands() {
      return this.plugin.getSupport().instantiate(Command.class, new Class[]{ServiceContainer.class}, new Object[]{this.plugin});
   }
}
