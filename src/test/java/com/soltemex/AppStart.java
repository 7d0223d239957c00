package com.soltemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltemex.ui.activity.DelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): the stand-in server, then the app as the launcher starts it;
 * prints what the home screen shows and writes a picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		// The server starts first so the app's first requests reach it.
		Host.server();
		// The launcher only starts another activity; that one is then built from the same intent,
		// extras included.
		DelegateActivity launcher = Robolectric.buildActivity(DelegateActivity.class).setup().get();
		Intent home = shadowOf(launcher).getNextStartedActivity();
		Activity activity = Robolectric.buildActivity(
				Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		View logo = root.findViewById(root.getResources().getIdentifier("logo", "id", activity.getPackageName()));
		// the logo overlay fades (a view animation: drawn frames move it on) once the data is shown
		Host.idleUntil(() -> {
			// Drawn on each poll, as the fade moves on only through drawn frames.
			root.draw(new Canvas(bitmap));
			return logo.getVisibility() == View.GONE;
		});
		print(root, "");
		// the faded overlay keeps its ended fill-after animation, whose zero alpha this software
		// canvas does not apply: take it off, as nothing of it shows on a device
		logo.clearAnimation();
		// A fresh bitmap, so frames drawn while waiting do not show through.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/home.png");
	}

	private static void print(View v, String indent) {
		// Views that are not visible are skipped with all their children.
		if (v.getVisibility() != View.VISIBLE) return;
		// Views without an id (View.NO_ID is -1) print with no name.
		String name = v.getId() > 0 ? safeName(v) : "";
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(indent + v.getClass().getSimpleName() + name + ": " + ((TextView) v).getText());
		} else if (v instanceof AdapterView) {
			System.out.println(indent + v.getClass().getSimpleName() + name + ": " + ((AdapterView<?>) v).getCount() + " items");
		} else if (v instanceof ViewGroup && !name.isEmpty()) {
			System.out.println(indent + v.getClass().getSimpleName() + name + ": " + ((ViewGroup) v).getChildCount() + " children");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
		}
	}

	private static String safeName(View v) {
		try {
			return " #" + v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return "";
		}
	}
}
