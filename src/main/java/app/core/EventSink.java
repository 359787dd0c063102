/*
 * Declares an AnalyticsEvent store's operations; history, as an interface field, is one static
 * list shared by every implementation.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface EventSink {
	List<String> history = new ArrayList<>();

	void clear();

	boolean isReady();

	int count();

	int size();

	void flush();

	Collection<AnalyticsEvent> getEvents();
}
