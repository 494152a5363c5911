package welsara;

/** The core module as the store's lambdas log through it (Database2.getLogger). */
interface CommandSenderHolder {
   boolean isLoggable(byte level);

   void debug(Object message);
}
