/*
 * A Runnable that logs the holder's text when run; the value is read at run time, and a null value
 * throws NullPointerException.
 */
package welsara;

final class LogTask implements Runnable {
    protected final TemplateArgs logger;
    protected final MutableHolder message;

    @Override
    public final void run() {
        this.logger.log(((String) this.message.value).toString());
    }

    LogTask(TemplateArgs logger, MutableHolder message) {
        this.logger = logger;
        this.message = message;
    }
}
