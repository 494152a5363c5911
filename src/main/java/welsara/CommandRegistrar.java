/*
 * Once the parent start has collected the commands, wraps each one in a CommandWrapper with its
 * permission, the plugin and its aliases. Each wrapper is then registered with the Velocity
 * proxy's command manager under its name and aliases.
 */
package welsara;

import java.util.Collection;

@Priority(
        value = 2
)
class CommandRegistrar extends CommandModule {
    public CommandRegistrar(ServiceContainer plugin) {
        super(plugin);
    }

    @Override
    public void start() {
        super.start();
        for (Command command : (Collection<Command>) this.getCommands()) {
            CommandWrapper wrapper = new CommandWrapper(command, command.getPermission(), this.plugin, command.getAliases());
            this.registerCommand(wrapper);
        }

    }

    /**
     * The cast means any Command that is not a CommandWrapper throws ClassCastException.
     */
    public void registerCommand(Command command) {
        ((VelocityPlugin)this.plugin).getProxy().getCommandManager().register(command.getName(), (CommandWrapper)command, command.getAliases());
    }
}
