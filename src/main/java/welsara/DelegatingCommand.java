/*
 * Command that forwards execution to a CommandModule, passing its own name with the context and
 * arguments. It reports the permission given at construction, which may be null, instead of the
 * derived one.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@TypeMarker
public class DelegatingCommand extends BaseCommand {
  @Override
  @Nullable
  public String getPermission() {
    return this.permission;
  }

  @Override
  public void execute(@NotNull TemplateArgs ctx, @NotNull String[] args) {
    this.delegate.handle(ctx, getName(), args);
  }

  public DelegatingCommand(@NotNull String name, @Nullable String permission, @NotNull CommandModule delegate) {
    super(name, delegate.services);
    this.permission = permission;
    this.delegate = delegate;
  }

  private final String permission;
  private final CommandModule delegate;
}
