/*
 * Abstract base for commands that holds a name, two flags and a permission made by putting one
 * fixed string in front of the name. Subclasses supply execute, and callers reach it through
 * dispatch. dispatch stores the context in the shared message helper's holder so messages sent
 * during the command go to that sender. It then applies the arguments-required check, turns each
 * kind of exception into a reply or a log entry, and clears the holder on every exit path.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

@TypeMarker
abstract class BaseCommand extends BaseTask implements Command {
  private final boolean consoleAllowed;

  private final boolean argumentsRequired;

  private final String name;

  protected static final TabCompleteHelper NONE;

  private static String[] messages;

  static {
    // initMessages has to run before NONE is built, because getPermission and dispatch index into
    // messages.
    initMessages();
    NONE = new TabCompleteHelper(null);
  }

  public boolean isConsoleAllowed() {
    return this.consoleAllowed;
  }

  public boolean isArgumentsRequired() {
    return this.argumentsRequired;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public String[] getAliases() {
    return new String[0];
  }

  @Override
  public String getPermission() {
    return messages[0] + getName();
  }

  // Binds the sender to the current thread while the command runs and reports failures back to it.
  public final void dispatch(@NotNull final TemplateArgs ctx, @NotNull final String[] args, @NotNull String alias) {
    // Keeping one local reference makes the finally block clear the same holder that was set here.
    MessageHelper messageHelper = BaseTask.messageHelper;
    messageHelper.contextHolder().set(ctx);
    try {
      // The constructor always sets argumentsRequired to true, so an empty args array is refused
      // unless a subclass overrides isArgumentsRequired.
      if (isArgumentsRequired() && args.length == 0) {
        BaseTask.messageHelper.send(Message.of(getName() + messages[1]));
        // This LiteException is caught just below, so the usage message is the only reply the
        // sender gets.
        throw new LiteException();
      }
      execute(ctx, args);
    } catch (LiteException abort) {
      // the command has told the sender why it stops
    } catch (WrappedException wrapped) {
      // Each occurrence of messages[2] in the detail text is replaced by a slash and the alias
      // used. For alias "x" it becomes "/x". A null detail becomes the text "null".
      MessageSender2.send(this, TextReplacer.replace(String.valueOf(wrapped.detail()), messages[2], '/' + alias));
    } catch (Exception e) {
      MessageSender2.send(this, Message.commandError);
      getDatabase().logError(e);
    } finally {
      // Removing the context in finally keeps it from reaching the next command handled on this
      // thread.
      messageHelper.contextHolder().remove();
    }
  }

  public BaseCommand(@NotNull String name, @NotNull ServiceContainer services) {
    super(services);
    this.name = name;
    this.consoleAllowed = true;
    this.argumentsRequired = true;
  }

  private static final void initMessages() {
    String[] values = new String[3];
    values[0] = StringDecoder.decode("", -1569360267);
    values[1] = StringDecoder.decode("", -688582834);
    values[2] = StringDecoder.decode("", 1107639201);
    messages = values;
  }
}
