package welsara;

final class PlayerMessageTask implements Runnable {
    @Override
    public final void run() {
        TemplateArgs target = this.container.getScheduler();
        target.sendMessage(PlayerMessageTask.strings[0] + this.playerName + PlayerMessageTask.strings[1] + this.message);
        target.sendMessage(PlayerMessageTask.strings[2]);
        target.sendMessage(PlayerMessageTask.strings[3]);
    }
    
    PlayerMessageTask(final ServiceContainer container, final String playerName, final String message) {
        this.container = container;
        this.playerName = playerName;
        this.message = message;
    }
    
    static {
        initStrings();
    }
    
    protected final ServiceContainer container;
    protected final String playerName;
    protected final String message;
    private static String[] strings;
    private static final void initStrings() {
        PlayerMessageTask.strings = new String[] { StringDecoder.decode("", 353352404), StringDecoder.decode("", -661783857), StringDecoder.decode("", -485050278), StringDecoder.decode("", 783694986) };
    }
}
