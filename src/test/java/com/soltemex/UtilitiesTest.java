package com.soltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.lanbebex.utils.components.LegacySharedPreferenceSaver;
import com.lanbebex.utils.image.BitmapManager;
import com.lanbebex.utils.image.BitmapUtils;
import com.lanbebex.utils.ui.BasicTask;
import com.lanbebex.utils.ui.BasicTaskListener;
import com.lanbebex.utils.ui.BasicTaskResponse;
import com.lanbebex.utils.ui.RefreshFragment;
import com.lanbebex.utils.ui.RetainFragment;
import com.soltemex.util.AppEnterCounter;
import com.squareup.okhttp.internal.tls.OkHostnameVerifier;
import com.zallaria.disk.cache.impl.SizeLimitedCache;

import it.sephiroth.android.library.compat.actionmode.HListChoiceListener;
import it.sephiroth.android.library.compat.actionmode.MultiChoiceModeWrapper;
import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilitiesTest {
	/** An activity hosting the headless fragments, keeping each status they report. */
	public static class Screen extends FragmentActivity implements RefreshFragment.Callbacks {
		final List<String> reports = new ArrayList<>();

		@Override
		public void updateRefreshStatus(int id, boolean enabled, boolean refreshing, boolean success, boolean failure, Bundle data) {
			// One line per report: the id, the four flags, then the "k" value, which is "null"
			// when the status has no such data.
			reports.add(id + " " + enabled + " " + refreshing + " " + success + " " + failure + " " + data.getString("k"));
		}
	}

	/**
	 * A null value leaves the field unchanged, so null can never be written. The current value is
	 * always returned.
	 */
	private static Object field(Object target, Class<?> type, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		if (value != null) f.set(target, value);
		return f.get(target);
	}

	/** A stand-in of the given interface recording each call's method name and answering true. */
	@SuppressWarnings("unchecked")
	private static <T> T recorder(Class<T> type, List<String> calls, boolean[] answer) {
		// Boolean methods answer answer[0] as it is at call time, so the test can change it later.
		// Other methods answer null, so a method with any other primitive return type would throw
		// on unboxing.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
			calls.add(m.getName());
			return m.getReturnType() == boolean.class ? answer[0] : null;
		});
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static Bitmap shown(ImageView view) {
		// Null when there is no drawable or it is not a bitmap.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	@Test
	public void bitmapManagerLoadsUrlsAndFilesCachesThemAndFallsBackToPlaceholder() throws Exception {
		String origin = Host.server().origin();
		// Android's URLConnection.getContent() gives the answer's stream; the JDK under the host
		// would make an image producer of a PNG: the host answers as Android does
		URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
			@Override
			public Object getContent(URLConnection connection) throws java.io.IOException {
				return connection.getInputStream();
			}
		});
		BitmapManager manager = BitmapManager.INSTANCE;
		Bitmap placeholder = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		manager.setPlaceholder(placeholder);
		ImageView view = new ImageView(context());
		String url = origin + "/img/theme/1/320.png";
		manager.loadBitmap(url, view, 160, 256);
		// The placeholder shows at once, before the load finishes.
		assertSame(placeholder, shown(view));
		Host.idleUntil(() -> shown(view) != placeholder);
		// The image is decoded to the asked width of 160.
		assertEquals(160, shown(view).getWidth());
		ImageView again = new ImageView(context());
		manager.loadBitmap(url, again, 160, 256);
		// The repeat is served from memory: the very same Bitmap.
		assertSame(shown(view), shown(again));

		File file = new File(context().getCacheDir(), "pic.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		manager.loadBitmap(file.getPath(), view, 40, 20);
		// Plain file paths load as well as URLs.
		Host.idleUntil(() -> shown(view) != null && shown(view).getWidth() == 40);

		// a failed load shows the placeholder of the time the answer arrives
		for (String bad : new String[] {origin + "/img/theme/9999/320.png", file.getPath() + ".gone"}) {
			Bitmap later = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
			manager.loadBitmap(bad, view, 40, 20);
			// The placeholder changes after the call but before the failure. The failed load must
			// show the new one, so it is read when the answer arrives.
			manager.setPlaceholder(later);
			Host.idleUntil(() -> shown(view) == later);
		}
	}

	/**
	 * Only the bounds are set, as a bounds-only decode leaves them.
	 */
	private static int sample(int width, int height, int reqWidth, int reqHeight, boolean fast) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight, fast);
	}

	@Test
	public void sampleSizeKeepsRequestAndCapsPixels() {
		// A source smaller than the request is not sampled.
		assertEquals(1, sample(100, 100, 200, 200, true));
		// powers of two to 4, then the pixel cap (twice the asked pixels) raises it to 5
		assertEquals(5, sample(4000, 3000, 500, 500, true));
		assertEquals(4, sample(2000, 2000, 500, 500, true));
		// the shorter side's rounded ratio
		assertEquals(6, sample(4000, 3000, 500, 500, false));
		assertEquals(6, sample(3000, 4000, 500, 500, false));
		// a panorama: ratio 1, raised until under the cap
		assertEquals(3, sample(8000, 500, 500, 500, false));
	}

	@Test
	public void refreshFragmentReplaysStatusOnResumeAndBothOutliveRecreation() throws Exception {
		ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
		FragmentManager fm = controller.get().getSupportFragmentManager();
		RefreshFragment refresh = RefreshFragment.findOrCreateRefreshFragment(fm, 7, "r");
		RetainFragment.findOrCreateRetainFragment(fm).setObject("kept");
		// Attaches the fragments now, which makes the first report.
		fm.executePendingTransactions();
		assertEquals(Arrays.asList("7 false false false false null"), controller.get().reports);
		refresh.setEnabled(true);
		// Code 1 reports refreshing.
		refresh.mReceiver.send(1, null);
		Host.idleUntil(() -> controller.get().reports.size() == 2);
		assertEquals("7 true true false false null", controller.get().reports.get(1));

		// While paused, statuses are kept, not reported.
		controller.pause();
		Bundle data = new Bundle();
		data.putString("k", "v");
		refresh.mReceiver.send(4, data);
		// Code 9 leaves the kept status as it was: the replay below still shows code 4's success
		// and data.
		refresh.mReceiver.send(9, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, controller.get().reports.size());
		controller.resume();
		// Resume replays only the last kept status, once.
		assertEquals("7 true false true false v", controller.get().reports.get(2));

		// Both fragments are retained: the same instance comes back, and the new activity gets one
		// replay.
		controller.recreate();
		FragmentManager again = controller.get().getSupportFragmentManager();
		assertSame(refresh, RefreshFragment.findOrCreateRefreshFragment(again, 7, "r"));
		assertEquals("kept", RetainFragment.findOrCreateRetainFragment(again).getObject());
		assertEquals(Arrays.asList("7 true false true false v"), controller.get().reports);
	}

	@Test
	public void basicTaskTellsListenerProgressAndOutcomeUntilDetached() throws Exception {
		List<String> seen = new ArrayList<>();
		BasicTaskListener listener = new BasicTaskListener() {
			public void onTaskSuccess(int id, BasicTaskResponse r) { seen.add("success " + id); }
			public void onTaskFailure(int id, BasicTaskResponse r) { seen.add("failure " + id); }
			public void onShowTaskProgress(int id) { seen.add("show " + id); }
			public void onHideTaskProgress(int id) { seen.add("hide " + id); }
		};
		for (int id = 1; id <= 3; id++) {
			BasicTask task = new BasicTask(context(), listener, id) {
				@Override
				protected BasicTaskResponse doTaskJob(Object... params) {
					BasicTaskResponse response = new BasicTaskResponse();
					response.success = (Boolean) params[0];
					return response;
				}
			};
			// A detached task still runs but tells the listener nothing.
			if (id == 3) task.detach();
			// get() waits for the background work. Idling then runs the callbacks posted to the
			// main looper.
			task.execute(id == 1).get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Per task: show, then the outcome, then hide. Task 3 adds nothing.
		assertEquals(Arrays.asList("show 1", "success 1", "hide 1", "show 2", "failure 2", "hide 2"), seen);
	}

	@Test
	public void enterCounterAndSaversWriteOnAndOffTheUiThread() throws Exception {
		AppEnterCounter.incrementEnterCounter();
		AppEnterCounter.incrementEnterCounter();
		SharedPreferences prefs = context().getSharedPreferences("prefs_utils", 0);
		// The counter is written at once: two increments give 2.
		assertEquals(2, prefs.getInt("enter_app_counter", 0));
		LegacySharedPreferenceSaver saver = new LegacySharedPreferenceSaver();
		saver.savePreferences(prefs.edit().putInt("ui", 1));
		// On the UI thread the save completes later, so the test waits.
		Host.idleUntil(() -> prefs.getInt("ui", 0) == 1);
		Thread worker = new Thread(() -> saver.savePreferences(prefs.edit().putInt("worker", 2)));
		worker.start();
		worker.join();
		// Off the UI thread the value is written by the time the thread ends.
		assertEquals(2, prefs.getInt("worker", 0));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void sizeLimitedCacheCountsItsFilesInTheBackground() throws Exception {
		File dir = new File(context().getCacheDir(), "sized");
		dir.mkdirs();
		for (int n : new int[] {3, 5}) {
			try (FileOutputStream out = new FileOutputStream(new File(dir, "f" + n))) {
				out.write(new byte[n]);
			}
		}
		SizeLimitedCache cache = new SizeLimitedCache(dir, null, 100) {
			@Override
			protected int getFileSize(File file) {
				// Sizes are byte lengths, so the two files count 3 + 5 = 8.
				return (int) file.length();
			}
		};
		// cacheSize is counted in the background after construction.
		AtomicInteger size = (AtomicInteger) field(cache, SizeLimitedCache.class, "cacheSize", null);
		Host.idleUntil(() -> size.get() == 8);
		// One entry per file found.
		assertEquals(2, ((Map<File, Long>) field(cache, SizeLimitedCache.class, "lastModifiedMap", null)).size());
	}

	private static X509Certificate cert(String base64) throws Exception {
		return (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
	}

	@Test
	public void hostnameVerifierMatchesNamesWildcardsAndIpLiterals() throws Exception {
		// DNS names *.example.com and example.org, IP 10.0.0.1, CN cn.example.test
		X509Certificate alt = cert("MIIBezCCASGgAwIBAgIJAM2BjUXkDXrsMAoGCCqGSM49BAMDMBoxGDAWBgNVBAMTD2NuLmV4YW1wbGUudGVzdDAgFw0yNjEyMTIyMTE0NTVaGA8yMDU0MDQyODIxMTQ1NVowGjEYMBYGA1UEAxMPY24uZXhhbXBsZS50ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEg4Afx/3akdWGJQb9+Wsp+FDlkA4GqMKm+6tqnIgerUVy/s0VNkivC1PunrpIaHUb9rkunX+oqL0w5w29D2bJ26NOMEwwHQYDVR0OBBYEFPAMZBkAigVz9yDzrndA0XoO0DFwMCsGA1UdEQQkMCKCDSouZXhhbXBsZS5jb22CC2V4YW1wbGUub3JnhwQKAAABMAoGCCqGSM49BAMDA0gAMEUCIGx2NTgJuCgq6qz9NImHAmHuObi2GetWkNw+XNA8fQZOAiEAlhL6gmmZ9vjABxluKzKrKwt8HYgA06H/Qbd+C7TMuVE=");
		// no alternative names; subject CN=*.Example.NET, OU=Unit\, X, O=Org
		X509Certificate cn = cert("MIIBiTCCAS+gAwIBAgIITaoGdmVcobMwCgYIKoZIzj0EAwMwODEMMAoGA1UEChMDT3JnMRAwDgYDVQQLEwdVbml0LCBYMRYwFAYDVQQDDA0qLkV4YW1wbGUuTkVUMCAXDTI2MTIxMjIxMTUwOFoYDzIwNTQwNDI4MjExNTA4WjA4MQwwCgYDVQQKEwNPcmcxEDAOBgNVBAsTB1VuaXQsIFgxFjAUBgNVBAMMDSouRXhhbXBsZS5ORVQwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAARKvvTu/81N4IEryVyEWecUflwJBtuWwDRXgEQxIrXPR667gvEQoogh77MhpHNHrTOzESTSgjvqACUiW7JUC35zoyEwHzAdBgNVHQ4EFgQUWs3PIUBIbHfj7hAl/LTnUawlq34wCgYIKoZIzj0EAwMDSAAwRQIgcd0z5QZuBca6YPQnV2UqMKJkPWteX7Kym6EGii1X1hACIQCE8Vi7hh89ohR7iWT78POdYVhYWkdxZsB3LfXVHTd47Q==");
		OkHostnameVerifier verifier = OkHostnameVerifier.INSTANCE;
		for (String host : new String[] {"WWW.Example.com", "example.com", "example.org", "10.0.0.1"}) {
			// The wildcard covers one label in any case, and the IP literal matches the IP entry.
			assertTrue(host, verifier.verify(host, alt));
		}
		for (String host : new String[] {"a.b.example.com", "cn.example.test", "10.0.0.2", "example.net"}) {
			// The wildcard never spans two labels. The CN is not used when alternative names
			// exist.
			assertFalse(host, verifier.verify(host, alt));
		}
		// With no alternative names the CN is used, case-insensitively. An IP never matches from
		// the CN.
		assertTrue(verifier.verify("shop.example.net", cn));
		assertFalse(verifier.verify("10.0.0.1", cn));
		// A wildcard within the first label matches a prefix. A single-label pattern never
		// matches.
		assertTrue(verifier.verifyHostName("abc.foo.com", "a*.foo.com"));
		assertFalse(verifier.verifyHostName("b.foo.com", "a*.foo.com"));
		assertFalse(verifier.verifyHostName("foo", "foo*"));

		X509Certificate[] peer = {alt};
		SSLSession session = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[] {SSLSession.class},
				(p, m, args) -> {
					// Every call answers the peer chain, or throws once the peer is cleared.
					if (peer[0] == null) throw new SSLPeerUnverifiedException("none");
					return new Certificate[] {peer[0]};
				});
		assertTrue(verifier.verify("www.example.com", session));
		peer[0] = null;
		// A session without a verified peer fails instead of throwing.
		assertFalse(verifier.verify("www.example.com", session));
	}

	@Test
	public void networkImageViewLoadsOnLayoutShowsDefaultThenImageOrError() throws Exception {
		String origin = Host.server().origin();
		NetworkImageView view = new NetworkImageView(context(), null);
		ImageLoader loader = new ImageLoader(Volley.newRequestQueue(context()), new ImageLoader.ImageCache() {
			public Bitmap getBitmap(String url) { return null; }
			public void putBitmap(String url, Bitmap bitmap) { }
		});
		// the view has no setters for its default and error images: they are set as fields
		field(view, NetworkImageView.class, "mDefaultImageId", android.R.color.white);
		field(view, NetworkImageView.class, "mErrorImageId", android.R.color.black);
		view.setImageUrl(origin + "/img/theme/1/160.png", loader);
		// Attaching the view gives it a layout, which starts the load.
		Robolectric.buildActivity(Screen.class).setup().get().setContentView(view);
		// The default image (white) shows first.
		Host.idleUntil(() -> view.getDrawable() instanceof ColorDrawable);
		Host.idleUntil(() -> shown(view) != null);
		assertEquals(160, shown(view).getWidth());

		view.setImageUrl(origin + "/img/theme/9999/160.png", loader);
		// A failed load shows the error image, black.
		Host.idleUntil(() -> view.getDrawable() instanceof ColorDrawable
				&& ((ColorDrawable) view.getDrawable()).getColor() == 0xff000000);

		// An empty URL shows neither image: a bitmap drawable without a bitmap.
		view.setImageUrl("", loader);
		Host.idleUntil(() -> view.getDrawable() instanceof BitmapDrawable && shown(view) == null);
	}

	@Test
	public void multiChoiceWrapperFollowsTheWrappedListenerAndEndsWhenNothingIsChecked() throws Exception {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		List<String> calls = new ArrayList<>(), modeCalls = new ArrayList<>();
		boolean[] accept = {false}, yes = {true};
		ActionMode mode = screen.startActionMode(recorder(ActionMode.Callback.class, modeCalls, yes));
		HListView list = new HListView(screen);
		list.setLongClickable(true);
		MultiChoiceModeWrapper wrapper = new MultiChoiceModeWrapper(list);
		wrapper.setWrapped(recorder(HListChoiceListener.class, calls, accept));
		// When the wrapped listener refuses, the wrapper refuses too and the list stays
		// long-clickable.
		assertFalse(wrapper.onCreateActionMode(mode, null));
		assertTrue(list.isLongClickable());
		accept[0] = true;
		assertTrue(wrapper.onCreateActionMode(mode, null));
		// An accepted mode turns long clicks off.
		assertFalse(list.isLongClickable());

		// The checks are put straight into the list's check states.
		SparseBooleanArray checked = (SparseBooleanArray) field(list, AbsHListView.class, "mCheckStates", null);
		checked.put(1, true);
		checked.put(2, true);
		// Two items are still checked, so the mode goes on.
		wrapper.onItemCheckedStateChanged(mode, 2, 2, true);
		assertFalse(modeCalls.contains("onDestroyActionMode"));
		// Set so that destroying the mode can be seen clearing it.
		list.mChoiceActionMode = mode;
		wrapper.onDestroyActionMode(mode);
		assertNull(list.mChoiceActionMode);
		assertEquals(0, list.getCheckedItemCount());
		// Destroying clears the checks, marks the data changed and turns long clicks back on.
		assertTrue(list.mDataChanged && list.isLongClickable());
		// With nothing checked, an uncheck ends the mode through its callback.
		wrapper.onItemCheckedStateChanged(mode, 2, 2, false);
		assertTrue(modeCalls.contains("onDestroyActionMode"));
		// Every wrapper call is passed to the wrapped listener, in order.
		assertEquals(Arrays.asList("onCreateActionMode", "onCreateActionMode", "onItemCheckedStateChanged",
				"onDestroyActionMode", "onItemCheckedStateChanged"), calls);
	}
}
