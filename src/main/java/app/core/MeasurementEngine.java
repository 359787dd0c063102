/*
 * Routes measurements from producers to consumers held in one dispatcher. dispatchEvents drains
 * every producer into one list and hands each measurement to each consumer whose type matches.
 * removeHarvester detaches an item from both the dispatcher and the title-keyed session map.
 * submitTask runs work on a cached thread pool, which creates threads as needed and reuses idle
 * ones.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.newrelic.agent.android.logging.AgentLogManager;
import com.newrelic.agent.android.measurement.Measurement;
import com.newrelic.agent.android.measurement.MeasurementType;
import com.newrelic.agent.android.measurement.consumer.MeasurementConsumer;
import com.newrelic.agent.android.measurement.producer.MeasurementProducer;
import com.newrelic.agent.android.util.ExceptionHelper;
import com.newrelic.agent.android.util.NamedThreadFactory;

public final class MeasurementEngine {
	
	final Map<String, TimedItem> sessions = new ConcurrentHashMap<>();
	
	final MeasurementDispatcher registry = new MeasurementDispatcher();
	
	private final ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory("MeasurementEngine"));
	
	static {
		AgentLogManager.getAgentLog();
	}

	/**
	 * The session entry is removed by title, so whatever item is stored under that title is
	 * dropped.
	 */
	public final void removeHarvester(TimedItem timedItem) {
		MeasurementDispatcher status = timedItem.getStatus();
		this.registry.consumers.remove(status);
		this.sessions.remove(timedItem.getTitle());
		timedItem.reset();
	}

	public final void dispatchEvents() {
		MeasurementDispatcher dispatcher = this.registry;
		List queued = new ArrayList();
		for (MeasurementProducer source : dispatcher.listeners) {
			Collection<Measurement> events = source.drainMeasurements();
			if (events.size() > 0) {
				queued.addAll(events);
				// Each remove call drops one null, so the loop repeats until the list holds none
				// and consumers never receive a null measurement.
				while (queued.remove(null)) {
				}
			}
		}
		// When no producer yielded anything, the consumers are not visited at all.
		if (queued.size() > 0) {
			for (MeasurementConsumer consumer : dispatcher.consumers) {
				for (Object event : queued) {
					// A consumer gets an event when its snapshot equals the event state or is
					// MeasurementType.Any; a failing consumer is logged and the rest still run.
					if ((consumer.getMeasurementType() == ((Measurement) event).getType()) || (consumer.getMeasurementType() == MeasurementType.Any)) {
						try {
							consumer.consumeMeasurement((Measurement) event);
						} catch (Exception e) {
							ExceptionHelper.recordSupportabilityMetric(e, "MeasurementConsumer");
						}
					}
				}
			}
		}
	}

	final Future<?> submitTask(Runnable task) {
		try {
			return this.executor.submit(task);
		} catch (Exception e) {
			// A rejected or failing submission yields null instead of an exception, so callers
			// must check the result.
			return null;
		}
	}
}
