/*
 * Holds one named statistics event with its time, duration and optional property map, and converts
 * it to a JSONObject with toJSON or parses it back with fromJson through JsonUtils.
 */
package com.sf.appupdater.stat.entity;

import com.sf.appupdater.utils.JsonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {
	public String			event;
	public long				time;
	public long				duration;
	public Map<String, Object>	properties;

	private static final String	EVENT_KEY		= "event";
	private static final String	TIME_KEY		= "time";
	private static final String	DURATION_KEY	= "duration";
	private static final String	PROPERTIES_KEY	= "properties";

	/**
	 * Leaves properties null, so toJSON writes no properties key for this event.
	 */
	public Event(String event) {
		this(event, null);
	}

	public Event(String event, Map<String, Object> properties, long time, long duration) {
		this.event = event;
		this.properties = properties;
		this.time = time;
		this.duration = duration;
	}

	/**
	 * Stamps the event with the current wall-clock time in milliseconds and a duration of 0.
	 */
	public Event(String event, Map<String, Object> properties) {
		this(event, properties, System.currentTimeMillis(), 0);
	}

	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put(TIME_KEY, time);
			json.put(DURATION_KEY, duration);
			json.put(EVENT_KEY, event);
			// A null map is left out of the JSON entirely rather than written as an empty object.
			if (properties != null) {
				json.put(PROPERTIES_KEY, new JSONObject(properties));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static Event fromJson(String json) {
		return JsonUtils.fromJson(json, Event.class);
	}

}
