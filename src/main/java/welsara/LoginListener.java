/*
 * Refuses logins while a broadcast task is set, unless the player holds a permission. onLogin runs
 * at low priority, ignores logins that are already refused and does nothing when settings has no
 * broadcastTask. Otherwise it wraps the player through the task's platform and, if the permission
 * is missing, disallows the login with a message built from the task's display name.
 */
package welsara;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerLoginEvent;
import org.jetbrains.annotations.NotNull;

public final class LoginListener implements PluginListener {
    @EventHandler(priority = EventPriority.LOW)
    public final void onLogin(@NotNull PlayerLoginEvent event) {
        BroadcastTask task = this.settings.broadcastTask;
        // Logins that are not ALLOWED, or that arrive when no task is set, pass through unchanged.
        if (event.getResult() != PlayerLoginEvent.Result.ALLOWED || task == null) {
            return;
        }

        CharSequence displayName = task.getDisplayName();
        TemplateArgs templateArgs = task.getPlatform().wrapPlayer(event.getPlayer());
        // checkValueNotNull rejects a null wrapper before the permission check.
        ObjectUtils.checkValueNotNull(templateArgs, strings[0]);
        if (!templateArgs.hasPermission(strings[1])) {
            String message = Message.LOGIN_DENIED.format(strings[2], displayName);
            BukkitBridge.disallowLogin(BukkitBridge.INSTANCE, event, message, null, false, strings[3], 12, null);
            return;
        }
    }

    public final MessageSender getSettings() {
        return this.settings;
    }

    private final MessageSender settings;
    public final ServiceContainer getContainer() {
        return this.container;
    }

    private final ServiceContainer container;

    public LoginListener(@NotNull ServiceContainer container) {
        this.container = container;
        // settings is looked up once at construction, so the container must already hold a
        // MessageSender; broadcastTask itself is read again on each login.
        this.settings = (MessageSender) this.container.getService(MessageSender.class);
    }

    static {
        initStrings();

    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[]{StringCipher.decode("", 66052713),
                StringCipher.decode("", 3137444),
                StringCipher.decode("", -784051521),
                StringCipher.decode("", 981364132)
        };
    }
}
