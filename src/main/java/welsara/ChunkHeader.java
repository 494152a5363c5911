/*
 * Parses a fixed-layout header from a raw byte array into timestamps, counters, flags and four
 * trimmed text fields. The constructor reads every field at a fixed offset, and the getters expose
 * the parsed values. equals and hashCode let headers act as map keys, with identity based on
 * creation time, source and author.
 */
package welsara;

import java.nio.charset.CharacterCodingException;

class ChunkHeader {
    private int version;
    private long createdMillis;
    private long modifiedMillis;
    private int level;
    private int count;
    private int flags;
    private int index;
    private String source;
    private String description;
    private String author;
    private String name;

    /**
     * Every field sits at a fixed byte offset, from 4 up to 896, so the array must reach past the
     * last one. Text fields are 16 or 64 bytes long and are trimmed to drop padding.
     */
    ChunkHeader(byte[] paramaterBytes, ByteDecoder decoder) throws CharacterCodingException {
        // The stored value is in seconds, and the long literal makes the product a long. For
        // example, 1000 becomes 1000000 milliseconds with no int overflow.
        this.createdMillis = FieldReader.readInt(paramaterBytes, 4) * 1000L;
        this.modifiedMillis = FieldReader.readInt(paramaterBytes, 8) * 1000L;
        this.version = FieldReader.readInt(paramaterBytes, 12);
        this.name = FieldReader.readString(decoder, paramaterBytes, 676, 16).trim();
        this.index = FieldReader.readInt(paramaterBytes, 692);
        this.description = FieldReader.readString(decoder, paramaterBytes, 696, 64).trim();
        this.author = FieldReader.readString(decoder, paramaterBytes, 760, 64).trim();
        this.source = FieldReader.readString(decoder, paramaterBytes, 824, 64).trim();
        this.flags = FieldReader.readInt(paramaterBytes, 888);
        this.level = FieldReader.readInt(paramaterBytes, 892);
        this.count = FieldReader.readInt(paramaterBytes, 896);
    }

    public String getAuthor() {
        return this.author;
    }

    public String getSource() {
        return this.source;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Only bit 128 of flags counts here. For example, flags 130 has that bit set, while flags 2
     * does not.
     */
    public boolean isCompressed() {
        return (this.flags & 128) == 128;
    }

    @Override
    public int hashCode() {
        int r = 17;
        if (this.name != null) {
            r = this.name.hashCode();
        }

        int result = (int) (r + 31L * this.createdMillis);
        if (this.source != null) {
            result = 31 * this.source.hashCode() + 17;
        }

        if (this.author != null) {
            result = 31 * this.author.hashCode() + 17;
        }

        return result;
    }

    /**
     * Two headers are equal only when they have the same class, the same createdMillis, and equal
     * non-null source and author. Name, version and the counters are ignored. A header with a null
     * source or author equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && obj.getClass().equals(this.getClass())) {
            ChunkHeader param = (ChunkHeader)obj;
            if (this.createdMillis != param.createdMillis) {
                return false;
            } else if (this.getSource() != null && this.getSource().equals(param.getSource())) {
                return this.getAuthor() != null && this.getAuthor().equals(param.getAuthor());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
