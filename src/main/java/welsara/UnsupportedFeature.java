/*
 * Fixed set of ZIP features, each a shared constant created at class load whose toString gives its
 * description. The private constructor limits the set to these five instances.
 */
package welsara;

import java.io.Serializable;

public class UnsupportedFeature implements Serializable {
    private static final long SERIAL_ID;
    protected static final UnsupportedFeature ENCRYPTION;
    protected static final UnsupportedFeature COMPRESSION_METHOD;
    protected static final UnsupportedFeature DATA_DESCRIPTOR;
    protected static final UnsupportedFeature SPLITTING;
    protected static final UnsupportedFeature UNKNOWN_COMPRESSED_SIZE;
    private final String description;

    static {
        SERIAL_ID = 4112582948775420359L;
        ENCRYPTION = new UnsupportedFeature("encryption");
        COMPRESSION_METHOD = new UnsupportedFeature("compression method");
        DATA_DESCRIPTOR = new UnsupportedFeature("data descriptor");
        SPLITTING = new UnsupportedFeature("splitting");
        UNKNOWN_COMPRESSED_SIZE = new UnsupportedFeature("unknown compressed size");
    }

    /**
     * There is no equals override, so these constants compare by identity and each one is
     * distinct.
     */
    private UnsupportedFeature(String description) {
        super();
        this.description = description;
    }

    @Override
    public String toString() {
        return this.description;
    }
}
