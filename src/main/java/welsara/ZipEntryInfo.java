package welsara;

/** One sparse block of an archive entry: where it starts and how long it is. */
final class ZipEntryInfo {
   private final long offset;
   private final long size;

   ZipEntryInfo(long offset, long size) {
      this.offset = offset;
      this.size = size;
   }

   public long getCompressedSize() {
      return this.offset;
   }

   public long getSize() {
      return this.size;
   }
}
