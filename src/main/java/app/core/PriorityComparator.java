/*
 * Casts both arguments to NotificationItem and compares their priority values through the raw
 * Comparable interface, so it fits only lists of NotificationItem.
 */
package app.core;

import java.util.Comparator;

// Orders notification items by priority; a missing priority sorts first
public final class PriorityComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      Comparable firstPriority = (Comparable)((NotificationItem)first).priority;
      Comparable secondPriority = (Comparable)((NotificationItem)second).priority;
      // Identity check: two null priorities compare as 0.
      if (firstPriority == secondPriority) {
         return 0;
      } else if (firstPriority == null) {
         return -1;
      } else {
         return secondPriority == null ? 1 : firstPriority.compareTo(secondPriority);
      }
   }
}
