package welsara;

import org.jetbrains.annotations.NotNull;

final class RequestFactory {
    private RequestFactory() {
    }
    
    public final HashProvider createRequest(@NotNull final String task, @NotNull final String condition) {
        if (!DatabaseSession.LOG.isEnabled(task)) {
            return new HashProvider(task, RequestFactory.strings[4], RequestFactory.strings[5], RequestFactory.strings[6]);
        }
        return new HashProvider(task, StringTrimmer.isEmpty(condition) ? RequestFactory.strings[0] : (RequestFactory.strings[1] + condition), RequestFactory.strings[2], RequestFactory.strings[3]);
    }
    
    public final HashProvider hash(@NotNull final String task, @NotNull final String condition) {
        return this.createRequest(task, condition);
    }

    public RequestFactory(final ConstructorMarker marker) {
        this();
    }
    
    static {
        initStrings();
    }
    
    private static String[] strings;
    private static final void initStrings() {
        RequestFactory.strings = new String[] { StringDecoder.decode("", 177209337), StringDecoder.decode("", -586420554), StringDecoder.decode("", -1295286738), StringDecoder.decode("", 1353626440), StringDecoder.decode("", 2007238760), StringDecoder.decode("", -1113412336), StringDecoder.decode("", 1428329758) };
    }
}
