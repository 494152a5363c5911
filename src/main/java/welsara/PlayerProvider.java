/*
 * Lists the Velocity proxy's connected players for the plugin. It reports their count and maps
 * each Player through getWorldById into a TemplateArgs array.
 */
package welsara;

import com.velocitypowered.api.proxy.Player;

import java.util.Collection;

@Priority(
        value = 2
)
class PlayerProvider extends PlayerProviderBase {
    @Override
    public void start() {
    }

    @Override
    public int getPlayerCount() {
        return this.getAllPlayers().size();
    }

    private final Collection getAllPlayers() {
        return ((VelocityPlugin)this.plugin).getProxy().getAllPlayers();
    }

    @Override
    public TemplateArgs[] getPlayerArray() {
        // The collection is fetched once, so the array size and the loop use the same object.
        Collection players = this.getAllPlayers();
        // An empty server returns the shared empty array and allocates nothing.
        if (players.isEmpty()) {
            return TemplateArgs.EMPTY;
        } else {
            TemplateArgs[] result = new TemplateArgs[players.size()];
            int i = 0;

            for (Player player : (Collection<Player>) players) {
                result[i++] = this.plugin.getWorldById(player);
            }

            return result;
        }
    }

    public PlayerProvider(ServiceContainer plugin) {
        super(plugin);
    }
}
