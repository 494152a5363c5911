package welsara;

/** Stands for a lazy value not computed yet. */
final class UninitializedMarker {
   public static final Object UNINITIALIZED = new Object();

   private UninitializedMarker() {
   }
}
