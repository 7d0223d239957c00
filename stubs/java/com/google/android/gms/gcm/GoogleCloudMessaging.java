// Stand-in for Google Play services' GoogleCloudMessaging: registration gives an id made from this
// device's ANDROID_ID and the sender ids (no network); the message type is the intent's
// "message_type" extra, "gcm" when absent.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;

public class GoogleCloudMessaging {
	private static GoogleCloudMessaging instance;
	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) instance = new GoogleCloudMessaging(context);
		return instance;
	}

	public String register(String... senderIds) throws IOException {
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return "gcm:" + (TextUtils.isEmpty(deviceId) ? "unknown-device" : deviceId) + ":" + TextUtils.join(",", senderIds);
	}

	public String getMessageType(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type == null ? "gcm" : type;
	}
}
