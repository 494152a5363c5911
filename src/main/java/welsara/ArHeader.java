/*
 * Holds a name and size for an archive entry; two headers are equal exactly when their names
 * match, so size plays no part in equality or hashing. The constants hold the archive's opening
 * marker and the text that ends a header.
 */
package welsara;

class ArHeader implements ZipEntrySource {
    private static final int mode = 33188;
    protected static final String trailer = "`\n";
    protected static final String magic = "!<arch>\n";
    private String name;
    private long size;

    public long getSize() {
        return this.size;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        // The result is 31 plus the name's hash, or 31 alone for a null name, which matches
        // equals.
        int result = prime * 1;
        String currentName = this.name;
        return result + (currentName == null ? 0 : currentName.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ArHeader other = (ArHeader) obj;
        String currentName = this.name;
        if (currentName == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!currentName.equals(other.name)) {
            return false;
        }
        return true;
    }
}
