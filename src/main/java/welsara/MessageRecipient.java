package welsara;

/** A command or task a message to the plug-in's other servers goes out from (CommandUtils.dispatch). */
interface MessageRecipient {
   ServiceContainer getPlugin();
}
