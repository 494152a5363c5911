package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The module that holds the plug-in's commands and runs the command lines that the host hands in
 * (CommandContainer is the same type under another name). It hands itself to the plug-in when it
 * registers its commands, so that the commands it registers with the host find it.
 */
abstract class CommandModule extends BaseMessenger implements Describable, Registrable {
   protected static final MessageHelper messageHelper = BaseTask.messageHelper;
   /** The plug-in under the name the command modules use. */
   protected final ServiceContainer services;
   private List commands;

   protected CommandModule(ServiceContainer plugin) {
      super(plugin);
      this.services = plugin;
   }

   /** A command line for this module; the module that holds the commands' dispatch overrides it (or dispatch). */
   public void execute(TemplateArgs sender, String label, String[] args) {
      this.dispatch(sender, label, args);
   }

   public void dispatch(TemplateArgs sender, String label, String[] args) {
      this.plugin.getLogger().warning("No command of " + this.getClass().getSimpleName() + " takes " + label);
   }

   public void handle(TemplateArgs sender, String label, String[] args) {
      this.execute(sender, label, args);
   }

   /** A command line the host gives to its platform's sender object. */
   public void dispatch(Object sender, Object command, String label, String[] args) {
      this.execute(this.plugin.wrapPlayer(sender), label, args);
   }

   /** A command line for one of the commands this module registered with the host. */
   public void tabComplete(Command command, TemplateArgs sender, String[] args) {
      this.execute(sender, command.getName(), args);
   }

   public void execute(Command command, TemplateArgs sender, String[] args) {
      this.tabComplete(command, sender, args);
   }

   /** The module's commands: each Command class of the plug-in made with the plug-in, found in its classes like the modules, once. */
   public Collection getCommands() {
      if (this.commands == null) {
         this.commands = this.plugin.getSupport().instantiate(Command.class, new Class[]{ServiceContainer.class}, new Object[]{this.plugin});
      }
      return new ArrayList(this.commands);
   }

   public Collection getNames() {
      return this.getCommands();
   }

   public Collection getEntries() {
      return this.getCommands();
   }

   /** The module's command of this name; null when it has none. */
   public Command getCommand(String name) {
      for (Object command : this.getCommands()) {
         if (((Command) command).getName().equals(name)) {
            return (Command) command;
         }
      }
      return null;
   }

   /** The command registered with the host under this label (its name or an alias); null when there is none. */
   public Command findCommand(String label) {
      for (Object registered : this.registered) {
         Command command = (Command) registered;
         if (command.getName().equals(label) || java.util.Arrays.asList(command.getAliases()).contains(label)) {
            return command;
         }
      }
      return null;
   }

   private final List registered = new ArrayList();

   /** Registers a command with the host. */
   public void registerCommand(Command command) {
      this.registered.add(command);
      this.plugin.registerCommand(command);
   }

   public void addCommand(Command command) {
      this.registerCommand(command);
   }

   /** Registers the module's commands; runs when the module starts. */
   public void onStart() {
   }

   public void registerCommands() {
      this.onStart();
   }

   @Override
   public void refresh() {
      this.registerCommands();
   }

   /** The completions of a command's arguments. */
   public List getTabSuggestions(Command command, String alias, TemplateArgs sender, String[] args) {
      return new ArrayList();
   }

   public List tabComplete(Command command, String alias, TemplateArgs sender, String[] args) {
      return this.getTabSuggestions(command, alias, sender, args);
   }
}
