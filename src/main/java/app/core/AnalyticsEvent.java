package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AnalyticsEvent extends ObjectValue {
	private String name;
	private EventCategory category;
	private String eventType;
	private long timestamp;
	private Set<EventAttribute> attributes;

	static {
		ClassLoadHook.run();
	}

	/**
	 * Initializes the fields of the analytics event.
	 *
	 * @param name Name of the analytics event.
	 * @param category Category of the analytics event. Defaults to Custom.
	 * @param eventType Type of the analytics event. Defaults to "Mobile".
	 * @param timestamp Timestamp when the event occurred in milliseconds.
	 * @param attributes A set of attributes that are copied into the event.
	 */
	private AnalyticsEvent(String name, EventCategory category, String eventType, long timestamp, Set<EventAttribute> attributes) {
		// Wrapped with synchronizedSet because attributes may be added from several threads.
		this.attributes = Collections.synchronizedSet(new HashSet<>());
		this.name = name;
		if (category == null) {
			this.category = EventCategory.Custom;
		} else {
			this.category = category;
		}
		if (eventType == null) {
			this.eventType = "Mobile";
		} else {
			this.eventType = eventType;
		}
		this.timestamp = timestamp;
		if (attributes != null) {
			for (EventAttribute attribute : attributes) {
				// Each attribute is copied through EventAttribute's copy constructor rather than
				// stored as given.
				this.attributes.add(new EventAttribute(attribute));
			}
		}

		// The reserved attributes go in after the caller's. If EventAttribute equality treats two
		// as equal, Set.add keeps the one added first.
		if (name != null) {
			this.attributes.add(new EventAttribute("name", this.name));
		}
		this.attributes.add(new EventAttribute("timestamp", String.valueOf(this.timestamp)));
		this.attributes.add(new EventAttribute("category", this.category.name()));
		this.attributes.add(new EventAttribute("eventType", this.eventType));
	}

	/**
	 * Initializes the fields of the analytics event.
	 *
	 * @param category Category of the analytics event.
	 */
	protected AnalyticsEvent(EventCategory category) {
		// The four-argument overload stamps the current time. With a null name, no "name"
		// attribute is added.
		this(null, category, null, null);
	}

	/**
	 * Initializes the fields of the analytics event with the current time as timestamp.
	 *
	 * @param name Name of the analytics event.
	 * @param category Category of the analytics event.
	 * @param eventType Type of the analytics event.
	 * @param attributes A set of attributes that allow for more details on the event.
	 */
	protected AnalyticsEvent(String name, EventCategory category, String eventType, Set<EventAttribute> attributes) {
		this(name, category, eventType, System.currentTimeMillis(), attributes);
	}

	/**
	 * Adds attributes to the analytics event if they are not already present.
	 *
	 * @param attributes Attributes to add to the analytics event.
	 */
	public final void addAttributes(Set<EventAttribute> attributes) {
		// A null set throws NullPointerException. Attributes the set already holds are ignored.
		for (EventAttribute attribute : attributes) {
			this.attributes.add(attribute);
		}
	}

	/**
	 * Converts the AnalyticsEvent to a JSON object.
	 *
	 * @return A JSON object representing the AnalyticsEvent
	 */
	@Override
	public final BoundValue toJsonObject() {
		BoundValue json = new BoundValue();
		synchronized (this) {
			for (EventAttribute attribute : this.attributes) {
				String key = attribute.name;
				FieldValue value = attribute.toFieldValue();
				// A missing value is written as JSON null so the key is still present.
				if (value == null) {
					value = FieldValues.NULL;
				}
				// Attributes sharing a name overwrite each other, and the last in HashSet
				// iteration order wins.
				json.members.put(key, value);
			}
		}
		return json;
	}

	/**
	 * Deserializes the JSON representation of an AnalyticsEvent.
	 *
	 * @param json A JSON object representing an AnalyticsEvent.
	 * @return An AnalyticsEvent based on the JSON representation.
	 */
	private static AnalyticsEvent fromJsonObject(BoundValue json) {
		AnalyticsEvent event;

		Iterator<Map.Entry<String, FieldValue>> iterator = json.members.entrySet().iterator();
		Set<EventAttribute> attributes = new HashSet<>();
		String name = null;
		EventCategory category = null;
		String eventType = null;
		long timestamp = 0L;

		while (iterator.hasNext()) {
			Map.Entry<String, FieldValue> entry = iterator.next();
			String key = entry.getKey();

			// Reserved keys match case-insensitively and are rebuilt by the constructor, so they
			// are not kept as plain attributes.
			if (key.equalsIgnoreCase("name")) {
				name = entry.getValue().stringValue();
			} else if (key.equalsIgnoreCase("category")) {
				category = EventCategory.fromName(entry.getValue().stringValue());
			} else if (key.equalsIgnoreCase("eventType")) {
				eventType = entry.getValue().stringValue();
			} else if (key.equalsIgnoreCase("timestamp")) {
				// If the timestamp is absent, it stays 0 rather than the current time.
				timestamp = entry.getValue().longValue();
			} else {
				FieldValue value = entry.getValue();
				if (value instanceof ScalarNode) {
					ScalarNode scalarNode = (ScalarNode) value;
					if (scalarNode.value instanceof String) {
						attributes.add(new EventAttribute(key, scalarNode.stringValue(), false));
					} else if (scalarNode.value instanceof Boolean) {
						attributes.add(new EventAttribute(key, scalarNode.value instanceof Boolean ? (Boolean) scalarNode.value : Boolean.parseBoolean(scalarNode.stringValue()), false));
					} else if (scalarNode.value instanceof Number) {
						// Numbers become floats, so 16777217 is read back as 16777216.0.
						attributes.add(new EventAttribute(key, scalarNode.value instanceof Number ? scalarNode.numberValue().floatValue() : Float.parseFloat(scalarNode.stringValue()), false));
					}
				} else {
					throw new IllegalStateException("This is not a JSON Primitive.");
				}
			}
		}
		// The private constructor keeps the parsed timestamp. A null category becomes Custom, and
		// a null eventType becomes "Mobile".
		event = new AnalyticsEvent(name, category, eventType, timestamp, attributes);

		return event;
	}

	/**
	 * Deserializes every element of the array; each element must be a JSON object.
	 */
	public static Collection<AnalyticsEvent> fromJsonArray(FieldValueArray json) {
		Collection<AnalyticsEvent> events = new ArrayList<>();
		for (FieldValue jsonObject : json) {
			if (jsonObject instanceof BoundValue) {
				BoundValue jsonElement = (BoundValue) jsonObject;
				events.add(fromJsonObject(jsonElement));
			} else {
				// One non-object element aborts the whole array, and already parsed events are
				// discarded.
				throw new IllegalStateException("Not a JSON Object: " + jsonObject);
			}
		}
		return events;
	}
}
