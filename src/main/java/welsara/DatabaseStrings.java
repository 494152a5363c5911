package welsara;

class DatabaseStrings extends BaseTable {
    static {
        initStrings();
    }
    
    private static String[] strings;
    private static final void initStrings() {
        DatabaseStrings.strings = new String[] { StringDecoder.decode("", -42050403), StringDecoder.decode("", 1483748277), StringDecoder.decode("", -26980078), StringDecoder.decode("", -716781057), StringDecoder.decode("", -2109834183), StringDecoder.decode("", -1078688014), StringDecoder.decode("", 1473503397), StringDecoder.decode("", 275608695), StringDecoder.decode("", 715048341), StringDecoder.decode("", 1451207352), StringDecoder.decode("", 645654020), StringDecoder.decode("", -466253418), StringDecoder.decode("", 1238832608), StringDecoder.decode("", 1489010645), StringDecoder.decode("", -782070805) };
    }
}
