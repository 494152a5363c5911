/*
 * A task whose run hands a ConsoleMessageHandler built from itself to the database's execute
 * method, so that handler can reach the stored punishment and text. getAccess returns the same
 * text as getText.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class PermissionCheckTask extends BaseTask implements DatabaseHolder {

    private final Punishment owner;

    private final CharSequence text;

    @Override
    public void run() {
        getDatabase().execute(new ConsoleMessageHandler(this));
    }

    public final Punishment getOwner() {
        return this.owner;
    }

    public final CharSequence getText() {
        return this.text;
    }

    public final CharSequence getAccess() {
        return this.getText();
    }

    public PermissionCheckTask(@NotNull ServiceContainer container, @NotNull Punishment punishment, @NotNull CharSequence text) {
        super(container);
        this.owner = punishment;
        this.text = text;
    }
}
