package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.newrelic.agent.android.analytics.AnalyticsAttribute;
import com.newrelic.agent.android.analytics.AnalyticsEventCategory;
import com.newrelic.agent.android.logging.AgentLogManager;
import com.newrelic.com.google.gson.JsonArray;
import com.newrelic.com.google.gson.JsonElement;
import com.newrelic.com.google.gson.JsonNull;
import com.newrelic.com.google.gson.JsonObject;
import com.newrelic.com.google.gson.JsonPrimitive;

public class AnalyticsEvent extends ObjectValue {
	private String name;
	private AnalyticsEventCategory category;
	private String eventType;
	private long timestamp;
	private Set<AnalyticsAttribute> attributes;

	static {
		AgentLogManager.getAgentLog();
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
	private AnalyticsEvent(String name, AnalyticsEventCategory category, String eventType, long timestamp, Set<AnalyticsAttribute> attributes) {
		// Wrapped with synchronizedSet because attributes may be added from several threads.
		this.attributes = Collections.synchronizedSet(new HashSet<>());
		this.name = name;
		if (category == null) {
			this.category = AnalyticsEventCategory.Custom;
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
			for (AnalyticsAttribute attribute : attributes) {
				// Each attribute is copied through AnalyticsAttribute's copy constructor rather than
				// stored as given.
				this.attributes.add(new AnalyticsAttribute(attribute));
			}
		}

		// The reserved attributes go in after the caller's. If AnalyticsAttribute equality treats two
		// as equal, Set.add keeps the one added first.
		if (name != null) {
			this.attributes.add(new AnalyticsAttribute("name", this.name));
		}
		this.attributes.add(new AnalyticsAttribute("timestamp", String.valueOf(this.timestamp)));
		this.attributes.add(new AnalyticsAttribute("category", this.category.name()));
		this.attributes.add(new AnalyticsAttribute("eventType", this.eventType));
	}

	/**
	 * Initializes the fields of the analytics event.
	 *
	 * @param category Category of the analytics event.
	 */
	protected AnalyticsEvent(AnalyticsEventCategory category) {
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
	protected AnalyticsEvent(String name, AnalyticsEventCategory category, String eventType, Set<AnalyticsAttribute> attributes) {
		this(name, category, eventType, System.currentTimeMillis(), attributes);
	}

	/**
	 * Adds attributes to the analytics event if they are not already present.
	 *
	 * @param attributes Attributes to add to the analytics event.
	 */
	public final void addAttributes(Set<AnalyticsAttribute> attributes) {
		// A null set throws NullPointerException. Attributes the set already holds are ignored.
		for (AnalyticsAttribute attribute : attributes) {
			this.attributes.add(attribute);
		}
	}

	/**
	 * Converts the AnalyticsEvent to a JSON object.
	 *
	 * @return A JSON object representing the AnalyticsEvent
	 */
	@Override
	public final JsonObject asJsonObject() {
		JsonObject json = new JsonObject();
		synchronized (this.attributes) {
			for (AnalyticsAttribute attribute : this.attributes) {
				String key = attribute.getName();
				JsonElement value = attribute.asJsonElement();
				// A missing value is written as JSON null so the key is still present.
				if (value == null) {
					value = JsonNull.INSTANCE;
				}
				// Attributes sharing a name overwrite each other, and the last in HashSet
				// iteration order wins.
				json.add(key, value);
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
	private static AnalyticsEvent fromJsonObject(JsonObject json) {
		AnalyticsEvent event;

		Iterator<Map.Entry<String, JsonElement>> iterator = json.entrySet().iterator();
		Set<AnalyticsAttribute> attributes = new HashSet<>();
		String name = null;
		AnalyticsEventCategory category = null;
		String eventType = null;
		long timestamp = 0L;

		while (iterator.hasNext()) {
			Map.Entry<String, JsonElement> entry = iterator.next();
			String key = entry.getKey();

			// Reserved keys match case-insensitively and are rebuilt by the constructor, so they
			// are not kept as plain attributes.
			if (key.equalsIgnoreCase("name")) {
				name = entry.getValue().getAsString();
			} else if (key.equalsIgnoreCase("category")) {
				category = AnalyticsEventCategory.fromString(entry.getValue().getAsString());
			} else if (key.equalsIgnoreCase("eventType")) {
				eventType = entry.getValue().getAsString();
			} else if (key.equalsIgnoreCase("timestamp")) {
				// If the timestamp is absent, it stays 0 rather than the current time.
				timestamp = entry.getValue().getAsLong();
			} else {
				JsonElement value = entry.getValue();
				if (value instanceof JsonPrimitive) {
					JsonPrimitive scalarNode = (JsonPrimitive) value;
					if (scalarNode.isString()) {
						attributes.add(new AnalyticsAttribute(key, scalarNode.getAsString(), false));
					} else if (scalarNode.isBoolean()) {
						attributes.add(new AnalyticsAttribute(key, scalarNode.isBoolean() ? scalarNode.getAsBoolean() : Boolean.parseBoolean(scalarNode.getAsString()), false));
					} else if (scalarNode.isNumber()) {
						// Numbers become floats, so 16777217 is read back as 16777216.0.
						attributes.add(new AnalyticsAttribute(key, scalarNode.isNumber() ? scalarNode.getAsNumber().floatValue() : Float.parseFloat(scalarNode.getAsString()), false));
					}
				} else if (!value.isJsonNull()) {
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
	public static Collection<AnalyticsEvent> fromJsonArray(JsonArray json) {
		Collection<AnalyticsEvent> events = new ArrayList<>();
		for (JsonElement jsonObject : json) {
			if (jsonObject instanceof JsonObject) {
				JsonObject jsonElement = (JsonObject) jsonObject;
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
