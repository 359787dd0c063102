/*
 * Orders HealthServiceBalance items ascending by their available-occurrence count, compared as
 * Long values. SingleBalanceListObserver uses it to sort the single-plan list.
 */
package app.core;

import com.teldelor.mobile.gb.services.model.HealthServiceBalance;

import java.util.Comparator;

public final class BalanceAvailableOccurrenceComparator<T>
implements Comparator<T> {
	@Override
	public final int compare(T t, T t2) {
		Comparable comparable = Long.valueOf(((HealthServiceBalance)t).getAvailableOccurrence());
		Comparable comparable2 = Long.valueOf(((HealthServiceBalance)t2).getAvailableOccurrence());
		if (comparable == comparable2) {
			return 0;
		}
		if (comparable == null) {
			return -1;
		}
		if (comparable2 == null) {
			return 1;
		}
		// Example: counts 1 and 4 give a negative result, so the balance with 1 sorts first.
		return comparable.compareTo(comparable2);
	}
}
