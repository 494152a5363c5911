/*
 * Base for commands and tasks that share services from one container. The constructor fetches four
 * services once and keeps them in final fields; the many alias getters below return those same
 * objects and never query the container again. The current sender sits in a static ThreadLocal, so
 * getSender works only on a thread where a value was set, and otherwise the checkNotNull call sees
 * null. start and cancel just call the onStart and onStop hooks, which do nothing by default.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

abstract class BaseTask implements Runnable, MessageRecipient {
   @NotNull
   private final ErrorLogger core;
   @NotNull
   private final ConfigStore toggles;
   @NotNull
   private final MessageSender messenger;
   @NotNull
   private final DatabaseSession database;
   @NotNull
   private final ServiceContainer plugin;
   /**
    * One holder for all instances; each thread sees only its own sender value.
    */
   private static final ThreadLocal senderHolder;
   /**
    * Created once in the static block; sendMessage and subclasses use it to send messages and
    * errors.
    */
   protected static final MessageHelper messageHelper;

   @NotNull
   public final ErrorLogger getCore() {
      return this.core;
   }

   @NotNull
   public final ConfigStore getToggles() {
      return this.toggles;
   }

   @NotNull
   public final MessageSender getMessenger() {
      return this.messenger;
   }

   @NotNull
   public final DatabaseSession getDatabase() {
      return this.database;
   }

   @NotNull
   public final TemplateArgs getSender() {
      // The holder is untyped, so the value is checked and then cast to TemplateArgs.
      Object sender = senderHolder.get();
      ObjectUtils.checkNotNull(sender);
      return (TemplateArgs)sender;
   }

   @Override
   public void run() {
      SqlFailure.raise();
      throw null;
   }

   public void onStart() {
   }

   public void onStop() {
   }

   /**
    * Final, so subclasses change start-up behavior by overriding onStart, not start.
    */
   public final void start() {
      this.onStart();
   }

   /**
    * Final for the same reason; cleanup goes in onStop.
    */
   public final void cancel() {
      this.onStop();
   }

   @NotNull
   public final ServiceContainer getPlugin() {
      return this.plugin;
   }

   public BaseTask(@NotNull ServiceContainer container) {
      // The container is stored first because the service lookups below go through getPlugin's
      // field.
      this.plugin = container;
      this.core = (ErrorLogger)this.plugin.getService(ErrorLogger.class);
      this.toggles = (ConfigStore)this.plugin.getService(ConfigStore.class);
      this.messenger = (MessageSender)this.plugin.getService(MessageSender.class);
      this.database = (DatabaseSession)this.plugin.getService(DatabaseSession.class);
   }

   public static final ThreadLocal getSenderHolder() {
      return senderHolder;
   }

   public static final void sendMessage(@NotNull TemplateArgs sender, @NotNull CharSequence text) {
      messageHelper.send(sender, text);
   }

   static {
      senderHolder = new ThreadLocal();
      messageHelper = new MessageHelper(null);
   }

   public final MessageSender getMessageSender() {
      return this.getMessenger();
   }

   /** The accessors under the names some commands use. */
   public final ServiceContainer getContainer() {
      return this.getPlugin();
   }

   public final ServiceContainer getServerInstance() {
      return this.getPlugin();
   }

   public final DatabaseSession getDatabaseSession() {
      return this.getDatabase();
   }

   public final DatabaseSession getSession() {
      return this.getDatabase();
   }

   /** The database module, where a command finds this server's name. */
   public final DatabaseSession getMessages() {
      return this.getDatabase();
   }

   public final ErrorLogger getErrorLogger() {
      return this.getCore();
   }

   public final MessageSender getTask() {
      return this.getMessenger();
   }

   public final ConfigStore getConfigStore() {
      return this.getToggles();
   }

   /**
    * Taken from MessageHelper.INSTANCE, unlike messageHelper, which is built with new in the
    * static block.
    */
   public static final MessageHelper Companion = MessageHelper.INSTANCE;

   public final ErrorLogger plugin() {
      return this.getCore();
   }

   public final DatabaseSession session() {
      return this.getDatabase();
   }

   public final ServiceContainer platform() {
      return this.getPlugin();
   }

   public final MessageSender punishments() {
      return this.getMessenger();
   }

   /** The punishment templates, where a punishment's kick message may come from. */
   public final PluginDataHolder expiry() {
      // Returns the core's templates object, not a field of this class.
      return this.getCore().getTemplates();
   }

   public static final void send(TemplateArgs sender, Object text) {
      // Any object is accepted; one that is not a CharSequence goes through String.valueOf, so
      // null is sent as the text "null".
      sendMessage(sender, text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
   }
}
