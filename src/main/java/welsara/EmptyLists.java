/*
 * Static helpers for building, copying, reading and joining lists, sets and arrays. The copying
 * helpers return new ArrayList or LinkedHashSet instances, while emptyList and toCollection hand
 * back views. Several methods are aliases that forward to one implementation, and joinToString
 * lets a checked exception from writing an element leave undeclared.
 */
package welsara;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Collection and array helpers as the compiled code calls them. joinToString(..., int mask, Object marker)
 * fills in default arguments: bit k of the mask set means the k-th argument after the items takes its
 * default (separator ", ", prefix and postfix "", no limit, truncated "...", no transform).
 */
class EmptyLists {
   /**
    * Returns the shared immutable empty list from Collections, so callers must not add to it.
    */
   public static <T> List<T> emptyList() {
      return Collections.emptyList();
   }

   public static <T> List<T> empty() {
      return emptyList();
   }

   public static List of(Object element) {
      return ListUtils2.singletonList(element);
   }

   /**
    * Copies the array into a new ArrayList, so later adds or removes do not touch the array.
    */
   public static <T> ArrayList<T> mutableListOf(T[] elements) {
      return new ArrayList<>(Arrays.asList(elements));
   }

   /**
    * LinkedHashSet keeps first-seen order and drops repeats: b, a, b gives [b, a].
    */
   public static <T> Set<T> setOf(T[] elements) {
      return new LinkedHashSet<>(Arrays.asList(elements));
   }

   /**
    * Only a Collection reports its size; any other Iterable yields defaultSize without being
    * iterated.
    */
   public static int sizeOrDefault(Iterable items, int defaultSize) {
      return items instanceof Collection ? ((Collection) items).size() : defaultSize;
   }

   public static int sizeOf(Iterable items, int defaultSize) {
      return sizeOrDefault(items, defaultSize);
   }

   public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
      return sizeOrDefault(items, defaultSize);
   }

   public static <T> T first(List<T> list) {
      if (list.isEmpty()) {
         throw new NoSuchElementException("List is empty.");
      }
      return list.get(0);
   }

   public static <T> T first(T[] array) {
      if (array.length == 0) {
         throw new NoSuchElementException("Array is empty.");
      }
      return array[0];
   }

   public static <T> T last(T[] array) {
      if (array.length == 0) {
         throw new NoSuchElementException("Array is empty.");
      }
      return array[array.length - 1];
   }

   public static <T> T firstOrNull(T[] array) {
      return array.length == 0 ? null : array[0];
   }

   /**
    * Out-of-range indexes give null instead of throwing: with three elements, -1 and 3 both return
    * null.
    */
   public static <T> T getOrNull(List<T> list, int index) {
      return index >= 0 && index < list.size() ? list.get(index) : null;
   }

   public static <T> T getOrNull(T[] array, int index) {
      return index >= 0 && index < array.length ? array[index] : null;
   }

   public static boolean contains(Object[] array, Object element) {
      for (Object each : array) {
         if (ObjectUtils.areEqual(each, element)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Only the upper bound is checked here; Arrays.copyOfRange still throws for a negative
    * fromIndex or one greater than toIndex.
    */
   public static <T> T[] copyOfRange(T[] array, int fromIndex, int toIndex) {
      if (toIndex > array.length) {
         throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + array.length + ").");
      }
      return Arrays.copyOfRange(array, fromIndex, toIndex);
   }

   public static <T> List<T> toList(Iterable<? extends T> items) {
      return toMutableList(items);
   }

   public static <T> List<T> toList(T[] array) {
      return toMutableList(array);
   }

   public static <T> List<T> copyOf(Iterable<? extends T> items) {
      return toList(items);
   }

   public static <T> List<T> copyOf(T[] array) {
      return toList(array);
   }

   /**
    * Arrays.asList gives a fixed-size list backed by the array, so element changes show in both
    * and size changes throw UnsupportedOperationException.
    */
   public static <T> Collection<T> toCollection(T[] array) {
      return Arrays.asList(array);
   }

   /**
    * A Collection is copied in one step through the ArrayList constructor; other Iterables are
    * walked element by element.
    */
   public static <T> ArrayList<T> toMutableList(Iterable<? extends T> items) {
      if (items instanceof Collection) {
         return new ArrayList<>((Collection<? extends T>) items);
      }
      ArrayList<T> list = new ArrayList<>();
      for (T item : items) {
         list.add(item);
      }
      return list;
   }

   public static <T> ArrayList<T> toMutableList(T[] array) {
      return new ArrayList<>(Arrays.asList(array));
   }

   public static <T> Set<T> toSet(Iterable<? extends T> items) {
      return toMutableSet(items);
   }

   public static <T> Set<T> toMutableSet(Iterable<? extends T> items) {
      Set<T> set = new LinkedHashSet<>();
      for (T item : items) {
         set.add(item);
      }
      return set;
   }

   /**
    * Returns true when at least one element was added; for a non-Collection source each add result
    * is checked separately.
    */
   public static <T> boolean addAll(Collection<T> target, Iterable<? extends T> items) {
      if (items instanceof Collection) {
         return target.addAll((Collection<? extends T>) items);
      }
      boolean changed = false;
      for (T item : items) {
         if (target.add(item)) {
            changed = true;
         }
      }
      return changed;
   }

   public static void throwIndexOverflow() {
      throw new ArithmeticException("Index overflow has happened.");
   }

   /**
    * The mask bits replace the passed arguments before use, so with mask bit 1 set the separator
    * is ", " whatever the caller gave; marker is never read.
    */
   public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, ValueWriter transform, int mask, Object marker) {
      if ((mask & 1) != 0) {
         separator = ", ";
      }
      if ((mask & 2) != 0) {
         prefix = "";
      }
      if ((mask & 4) != 0) {
         postfix = "";
      }
      if ((mask & 8) != 0) {
         limit = -1;
      }
      if ((mask & 16) != 0) {
         truncated = "...";
      }
      if ((mask & 32) != 0) {
         transform = null;
      }
      StringBuilder buffer = new StringBuilder().append(prefix);
      int count = 0;
      try {
         for (Object element : items) {
            // The separator is written before the limit check, so items a, b, c with limit 2 and
            // the other defaults give "a, b, ...": the third pass adds ", " and then stops.
            if (++count > 1) {
               buffer.append(separator);
            }
            if (limit >= 0 && count > limit) {
               break;
            }
            ValueAppender.appendValue(buffer, element, transform);
         }
      } catch (IOException | SQLException e) {
         // An IOException or SQLException from ValueAppender leaves as itself, undeclared, through
         // rethrow rather than being wrapped.
         throw EmptyLists.<RuntimeException>rethrow(e);
      }
      if (limit >= 0 && count > limit) {
         buffer.append(truncated);
      }
      return buffer.append(postfix).toString();
   }

   public static String joinToString(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, ValueWriter transform, int mask, Object marker) {
      return joinToString(Arrays.asList(array), separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }

   public static String joinToString$default(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, ValueWriter transform, int mask, Object marker) {
      return joinToString(items, separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable propagates unchecked; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }

   /** The senders given, without the missing ones. */
   public static List filterSenders(Object[] senders) {
      // Keeps the given order and skips nulls; an empty or all-null array gives an empty list.
      List present = new ArrayList();
      for (Object sender : senders) {
         if (sender != null) {
            present.add(sender);
         }
      }
      return present;
   }
}
