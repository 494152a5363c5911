/*
 * Provides a read-only List that always has zero elements, shared through the single INSTANCE
 * because the constructor is private. Queries answer as an empty list must: size 0, no element
 * found, every index out of range. Every mutator throws UnsupportedOperationException, and
 * iteration hands out the shared EmptyIterator.INSTANCE. Exception messages come from the STRINGS
 * table filled at class initialization.
 */
package welsara;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyImmutableList implements List, Serializable, RandomAccess, Indexed {
   private static final long serialVersion = -7390468764508069838L;
   private static String[] STRINGS;


   static {
      // Static initializers run in textual order, so this runs before INSTANCE is built and
      // STRINGS is ready for any call on it.
      initStrings();
   }

   /**
    * The only instance; callers share it instead of constructing one.
    */
   protected static final EmptyImmutableList INSTANCE = new EmptyImmutableList();

   public boolean equals(@Nullable Object other) {
      // Equal to any empty List whatever its class, as the List contract requires; a non-empty
      // list or a non-List gives false.
      return other instanceof List && ((List)other).isEmpty();
   }

   public int hashCode() {
      // An empty list's List hash is 1 (the hash fold starts at 1 and adds nothing), which keeps
      // hashCode consistent with equals against other empty lists.
      return 1;
   }

   public String toString() {
      String text = STRINGS[0];
      return text;
   }

   /**
    * size() delegates here, so the element count is always 0.
    */
   public int zeroSize() {
      return 0;
   }

   public final int size() {
      return this.zeroSize();
   }

   public boolean isEmpty() {
      return true;
   }

   public boolean containsVoid(@NotNull Void element) {
      ObjectUtils.checkNotNullParameter(element, STRINGS[1]);
      return false;
   }

   public final boolean contains(Object element) {
      // Only a Void instance is passed on; any other element, including null, gives false because
      // instanceof is false for null.
      if(element instanceof Void) {
         return this.containsVoid((Void)element);
      } else {
         return false;
      }
   }

   public boolean containsAll(@NotNull Collection elements) {
      ObjectUtils.checkNotNullParameter(elements, STRINGS[2]);
      // Only an empty collection is contained in an empty list: an empty set gives true, a
      // one-element list false.
      return elements.isEmpty();
   }

   public Void elementAt(int index) {
      // Never returns normally: every index, even 0, is out of range, so it always throws with the
      // index and a period ending the message.
      StringBuilder message = (new StringBuilder()).append(STRINGS[3]).append(index).append('.');
      throw new IndexOutOfBoundsException(message.toString());
   }

   public Object get(int index) {
      return this.elementAt(index);
   }

   public int indexOfVoid(@NotNull Void element) {
      ObjectUtils.checkNotNullParameter(element, STRINGS[4]);
      return -1;
   }

   public final int indexOf(Object element) {
      // As with contains, null and non-Void arguments give -1 without reaching indexOfVoid.
      if(element instanceof Void) {
         return this.indexOfVoid((Void)element);
      } else {
         return -1;
      }
   }

   public int lastIndexOfVoid(@NotNull Void element) {
      ObjectUtils.checkNotNullParameter(element, STRINGS[5]);
      return -1;
   }

   public final int lastIndexOf(Object element) {
      if(element instanceof Void) {
         return this.lastIndexOfVoid((Void)element);
      } else {
         return -1;
      }
   }

   public Iterator iterator() {
      // Every iterator is the same shared EmptyIterator instance cast to the needed interface; no
      // object is created per call.
      return (Iterator)EmptyIterator.INSTANCE;
   }

   public ListIterator listIterator() {
      return (ListIterator)EmptyIterator.INSTANCE;
   }

   public ListIterator listIterator(int index) {
      // Only 0 is a valid start position for a list of size 0; any other value, negative or
      // positive, throws.
      if(index != 0) {
         StringBuilder builder = (new StringBuilder()).append(STRINGS[6]);
         String message = builder.append(index).toString();
         throw new IndexOutOfBoundsException(message);
      } else {
         return (ListIterator)EmptyIterator.INSTANCE;
      }
   }

   public List subList(int fromIndex, int toIndex) {
      // The one valid range is 0 to 0, which returns this list itself; any other pair throws with
      // both bounds in the message.
      if(fromIndex == 0 && toIndex == 0) {
         return this;
      } else {
         StringBuilder builder = new StringBuilder();
         String message = builder.append(STRINGS[7]).append(fromIndex).append(STRINGS[8]).append(toIndex).toString();
         throw new IndexOutOfBoundsException(message);
      }
   }

   private final Object resolveInstance() {
      return INSTANCE;
   }

   private EmptyImmutableList() {
   }

   /**
    * Each mutator from here on throws UnsupportedOperationException with its own STRINGS message
    * whatever the arguments, so the list never changes.
    */
   public boolean addAll(int index, Collection elements) {
      String message = STRINGS[11];
      throw new UnsupportedOperationException(message);
   }

   public boolean addAll(Collection elements) {
      String message = STRINGS[12];
      throw new UnsupportedOperationException(message);
   }

   public void clear() {
      String message = STRINGS[13];
      throw new UnsupportedOperationException(message);
   }

   public boolean remove(Object element) {
      String message = STRINGS[14];
      throw new UnsupportedOperationException(message);
   }

   public boolean removeAll(Collection elements) {
      String message = STRINGS[15];
      throw new UnsupportedOperationException(message);
   }

   public boolean retainAll(Collection elements) {
      String message = STRINGS[17];
      throw new UnsupportedOperationException(message);
   }

   public boolean add(Object element) {
      String message = STRINGS[19];
      throw new UnsupportedOperationException(message);
   }

   public void add(int index, Object element) {
      String message = STRINGS[20];
      throw new UnsupportedOperationException(message);
   }

   public Object remove(int index) {
      String message = STRINGS[21];
      throw new UnsupportedOperationException(message);
   }

   public Object set(int index, Object element) {
      String message = STRINGS[22];
      throw new UnsupportedOperationException(message);
   }

   public Object[] toArray() {
      // Delegates to CollectionArrays with this list; the next overload also passes the caller's
      // array.
      return CollectionArrays.toArray(this);
   }

   public Object[] toArray(Object[] array) {
      return CollectionArrays.toArray(this, array);
   }

   // Decodes the string table of this class
   private static final void initStrings() {
      STRINGS = new String[]{StringDecoder.decode("", -633618311), StringDecoder.decode("", 1983651557), StringDecoder.decode("", -633489405), StringDecoder.decode("", 502719742), StringDecoder.decode("", 1781464853), StringDecoder.decode("", 2003617892), StringDecoder.decode("", 284634053), StringDecoder.decode("", -1829579632), StringDecoder.decode("", 781785594), StringDecoder.decode("", 1260858981), StringDecoder.decode("", -1862695221), StringDecoder.decode("", 1883576886), StringDecoder.decode("", -1150515537), StringDecoder.decode("", -1224268923), StringDecoder.decode("", 109131943), StringDecoder.decode("", -1160692113), StringDecoder.decode("", 584886971), StringDecoder.decode("", 1948640519), StringDecoder.decode("", 1353465031), StringDecoder.decode("", -257809311), StringDecoder.decode("", 112612289), StringDecoder.decode("", 1530418252), StringDecoder.decode("", -451337775)};
   }
}
