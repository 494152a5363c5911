/*
 * Contract for commands: a name, aliases, an optional permission, and execution with a context and
 * arguments. Suggestions are an empty list unless overridden.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@TypeMarker
interface Command {
  String getName();

  String[] getAliases();

  @Nullable
  String getPermission();

  void execute(@NotNull TemplateArgs context, @NotNull String[] args);

  @NotNull
  default List<String> suggest(@NotNull TemplateArgs transmitter, @NotNull String[] args) {
    return EmptyLists.emptyList();
  }
}
