/*
 * Builds the Dagger object graph at startup, exposes it through inject, and offers static helpers
 * for dp-to-pixel sizing, opening the details screen or an app link, and sending analytics events,
 * timings and screen views. Trackers are created lazily per TrackerType and cached. Timing starts
 * are kept per label between startTiming and stopTiming. onCreate must finish before inject or the
 * timing methods are used, since it creates both the graph and the timing map.
 */
package com.soltemex.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.soltemex.callback.ThemeRepository;
import com.soltemex.ui.activity.DetailsActivity;
import com.soltemex.util.ApiClient;
import com.soltemex.util.MainModule;
import com.soltemex.util.TimeZoneResolver;
import com.external.sdk.SdkInitializer;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lanbebex.utils.ui.BasicApplication;
import com.tmestudios.timmy.R;

import dagger.ObjectGraph;

import java.util.HashMap;

public class TmeApplication extends BasicApplication {

	public static int initCount = 0;
	private ObjectGraph objectGraph;
	/**
	 * Holds one Tracker per type, guarded by the synchronized getTracker.
	 */
	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();
	HashMap<String, Long> timingStarts;

	public static int dpToPx(int dp) {
		// Uses the display density, as dp are defined: 16dp at density 2 gives 32px.
		float scale = getContext().getResources().getDisplayMetrics().density;
		return Math.round(dp * scale);
	}

	public static int scaleValue(int dp) {
		// Pixels for a dp length by the display density, as the server sizes images.
		return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
	}

	public static TmeApplication getInstance() {
		// Throws ClassCastException if getContext returns anything other than this application
		// type.
		return (TmeApplication)getContext();
	}

	public static void startDetailsActivity(Activity activity, int themeId) {
		Intent intent = new Intent(activity, DetailsActivity.class);
		intent.putExtra("extra_theme", themeId);
		activity.startActivity(intent);
	}

	public static void openAppLink(Activity activity, String link) {
		// Takes everything after "?id=" as the package name; without that marker indexOf gives -1
		// and the substring starts at index 3.
		String packageName = link.substring(link.indexOf("?id=") + 4);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// fall back to the web store page when no app handles the link
		if (ApiClient.canHandleIntent(activity, intent)) activity.startActivity(intent);
		else {
			// The fallback reuses the same intent, pointed at the web store page for that package.
			intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
			activity.startActivity(intent);
		}
	}

	/**
	 * Null arguments are left off the hit. Category and action are string resource ids resolved
	 * here, so an unknown id throws Resources.NotFoundException.
	 */
	public static void sendEvent(Integer category, Integer action, String label, Integer value) {
		TmeApplication ctx = getInstance();
		Tracker tracker = ctx.getTracker(TrackerType.APP_TRACKER);
		HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
		if (category != null) builder.setCategory(ctx.getString(category));
		if (action != null) builder.setAction(ctx.getString(action));
		if (label != null) builder.setLabel(label);
		if (value != null) builder.setValue(value);
		tracker.send(builder.build());
		StringBuilder sb = new StringBuilder();
		if (category != null) sb.append(ctx.getString(category) + " ");
		else sb.append("null ");
		if (action != null) sb.append(ctx.getString(action) + " ");
		else sb.append("null ");
		if (label != null) sb.append(label + " ");
		else sb.append("null ");
		if (value != null) sb.append(value + " ");
		else sb.append("null ");
	}

	public static void sendTiming(Integer category, String label, Integer variable, Integer value) {
		TmeApplication ctx = getInstance();
		Tracker tracker = ctx.getTracker(TrackerType.APP_TRACKER);
		HitBuilders.TimingBuilder builder = new HitBuilders.TimingBuilder();
		if (category != null) builder.setCategory(ctx.getString(category));
		if (label != null) builder.setLabel(label);
		if (value != null) builder.setValue(value);
		if (variable != null) builder.setVariable(ctx.getString(variable));
		tracker.send(builder.build());
		StringBuilder sb = new StringBuilder();
		if (category != null) sb.append(ctx.getString(category) + " ");
		else sb.append("null ");
		if (label != null) sb.append(label + " ");
		else sb.append("null ");
		if (variable != null) sb.append(ctx.getString(variable) + " ");
		else sb.append("null ");
		if (value != null) sb.append(value + " ");
		else sb.append("null ");
	}

	/**
	 * Same as sendEvent, but the action is sent as the given text rather than as a resource id.
	 */
	public static void sendEventWithAction(Integer category, String action, String label, Integer value) {
		TmeApplication ctx = getInstance();
		Tracker tracker = ctx.getTracker(TrackerType.APP_TRACKER);
		HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
		if (category != null) builder.setCategory(ctx.getString(category));
		if (action != null) builder.setAction(action);
		if (label != null) builder.setLabel(label);
		if (value != null) builder.setValue(value);
		tracker.send(builder.build());
		StringBuilder sb = new StringBuilder();
		if (category != null) sb.append(ctx.getString(category) + " ");
		else sb.append("null ");
		if (action != null) sb.append(action + " ");
		else sb.append("null ");
		if (label != null) sb.append(label + " ");
		else sb.append("null ");
		if (value != null) sb.append(value + " ");
		else sb.append("null ");
	}

	public static void sendScreenView(String screenName) {
		Tracker tracker = getInstance().getTracker(TrackerType.APP_TRACKER);
		// The screen name stays set on the cached tracker and applies to later hits too.
		if (screenName != null) tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.AppViewBuilder().build());
		StringBuilder sb = new StringBuilder();
		if (screenName != null) sb.append(screenName + " ");
		else sb.append("null ");
	}

	private void initGraph() {
		// The Joda-Time provider property is set before the graph is built, so it is in place when
		// the time zone provider first loads.
		System.setProperty("org.joda.time.DateTimeZone.Provider", TimeZoneResolver.class.getCanonicalName());
		objectGraph = ObjectGraph.create(new MainModule());
		ThemeRepository.init();
	}

	synchronized Tracker getTracker(TrackerType trackerType) {
		if (!trackers.containsKey(trackerType)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t;
			if (trackerType == TrackerType.APP_TRACKER) t =
				analytics.newTracker("UA-XXXXXXXX-X");
			else if (trackerType == TrackerType.GLOBAL_TRACKER) t =
				analytics.newTracker(R.xml.global_tracker);
			else t = analytics.newTracker(R.xml.ecommerce_tracker);
			// Each newly created tracker wraps the current default handler in another
			// ExceptionReporter, so uncaught exceptions are reported and then passed on to the
			// earlier handler.
			Thread.setDefaultUncaughtExceptionHandler(
				new ExceptionReporter(t, Thread.
					getDefaultUncaughtExceptionHandler(),
					this.getContext()));
			trackers.put(trackerType, t);
		}

		return trackers.get(trackerType);
	}

	public void inject(Object object) {
		// Throws NullPointerException if called before onCreate has built the graph.
		objectGraph.inject(object);
	}

	public void stopTiming(int resId) {
		String label = getString(resId);
		// The start is not removed, so a second stopTiming for the same label measures again from
		// the same start; with no start, no hit is sent.
		Long start = timingStarts.get(label);
		if (start != null) {
			// elapsed time in milliseconds, as the timing hit takes it
			int value = (int)((System.nanoTime() - start) / 1000000L);
			sendTiming(R.string.gaCatApp, label, null, value);
		}
	}

	public void startTiming(int resId) {
		String label = getString(resId);
		// Overwrites any earlier start for this label, and also logs the label as a screen view.
		timingStarts.put(label, System.nanoTime());
		sendScreenView(label);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The timing map and the graph are created here, before any adapter injects itself or any
		// timing is recorded.
		timingStarts = new HashMap<String, Long>();
		SdkInitializer.init(this);
		initGraph();
	}
}
