package welsara;

final class LogTask implements Runnable {
    protected final TemplateArgs logger;
    protected final MessageHolder message;

    @Override
    public final void run() {
        this.logger.log(((String) this.message.value).toString());
    }

    LogTask(TemplateArgs logger, MessageHolder message) {
        this.logger = logger;
        this.message = message;
    }
}
