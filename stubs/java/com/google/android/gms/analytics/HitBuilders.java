// Stand-in for Google Play services' analytics HitBuilders: each builder gives the hit as a map
// ("hitType" and the fields set).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> map = new HashMap<String, String>();

		HitBuilder(String hitType) {
			// Keys here are plain names such as hitType and category; the real builders use
			// Measurement Protocol keys such as &t and &ec.
			map.put("hitType", hitType);
		}

		@SuppressWarnings("unchecked")
		T set(String key, String value) {
			map.put(key, value);
			return (T) this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(map);
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			return set("category", category);
		}

		public EventBuilder setAction(String action) {
			return set("action", action);
		}

		public EventBuilder setLabel(String label) {
			return set("label", label);
		}

		public EventBuilder setValue(long value) {
			return set("value", String.valueOf(value));
		}
	}

	public static class TimingBuilder extends HitBuilder<TimingBuilder> {
		public TimingBuilder() {
			super("timing");
		}

		public TimingBuilder setCategory(String category) {
			return set("category", category);
		}

		public TimingBuilder setVariable(String variable) {
			return set("variable", variable);
		}

		public TimingBuilder setLabel(String label) {
			return set("label", label);
		}

		public TimingBuilder setValue(long value) {
			return set("value", String.valueOf(value));
		}
	}

	public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
		public AppViewBuilder() {
			super("screenview");
		}
	}

	static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
		ExceptionBuilder(String description, boolean fatal) {
			super("exception");
			set("description", description);
			set("fatal", fatal ? "1" : "0");
		}
	}
}
