/*
 * Parses one fixed-layout directory block into its non-empty entries and a validity flag. Both are
 * read through ZipReader and exposed by getters.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;

class ZipDirectoryBlock implements ZipDirectory {
    private final boolean valid;
    private List entries;

    public ZipDirectoryBlock(byte[] data) {
        super();
        this.entries = new ArrayList();
        int index;
        // 21 entries of 24 bytes each; the flag follows at offset 504
        for(index = 0; index < 21; ++index) {
            ZipEntryInfo entry = ZipReader.readEntry(data, index * 24 + 0);
            // An entry is dropped only when both sizes are zero or negative; for example,
            // compressed size 0 with size 12 is kept.
            if(entry.getCompressedSize() <= 0 && entry.getSize() <= 0) {
            }
            else {
                this.entries.add(entry);
            }
        }

        this.valid = ZipReader.readFlag(data, 0 + 504);
    }

    public boolean isValid() {
        return this.valid;
    }

    public List getEntries() {
        return this.entries;
    }
}
