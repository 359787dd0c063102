/*
 * Holds added items and returns them as a list.
 */
package app.core;

import java.util.List;

public interface ItemCollector<T> {
	void add(final T t);

	List<T> getItems();
}
