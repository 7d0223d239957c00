/*
 * Registers the device for Google Cloud Messaging once per app version. register reads the id
 * saved in the "prefs_gcm" preferences and, only when none is usable, starts a RegisterTask. That
 * task gets a new id off the main thread, posts it with device details to the registration
 * endpoint, then saves it with the current version code. The gcm and registrationId fields are
 * shared with the task, which fills them in.
 */
package com.soltemex.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.soltemex.ui.util.TmeApplication;
import com.soltemex.util.ApiClient;
import com.lanbebex.utils.misc.MiscUtils;
import com.lanbebex.utils.ui.BasicApplication;
import com.lordaren.sdk.aggregator.api.TmeApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GcmRegistrar {
    com.google.android.gms.gcm.GoogleCloudMessaging gcm;
    String registrationId;
    private TmeApi aggregatorClient;

    public GcmRegistrar(TmeApi aggregatorClient) {
        this.aggregatorClient = aggregatorClient;
    }

    final void storeRegistrationId(Context context, String registrationId) {
        SharedPreferences prefs = getGcmPreferences();
        int appVersion = MiscUtils.getCurrentVersionCode();
        SharedPreferences.Editor editor = prefs.edit();
        // Saving the version code next to the id is what lets getRegistrationId discard the id
        // after an app update.
        editor.putString("registration_id", registrationId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
    }

    final void sendRegistrationToServer(String registrationId) {
        String country = "";
        String carrier = "";
        // Country comes from the SIM. If the telephony service is missing or throws, country falls
        // back to the default locale's country and the carrier stays empty.
        try {
            TelephonyManager phone = (TelephonyManager) TmeApplication.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (phone != null) {
                carrier = phone.getNetworkOperatorName();
                country = phone.getSimCountryIso();
            } else {
                country = Locale.getDefault().getCountry();
            }
        } catch (Exception e) {
            carrier = "";
            country = Locale.getDefault().getCountry();
        }
        // An empty SIM country also falls back, e.g. under Locale.US an empty ISO value becomes
        // "US".
        if (country.equals("")) country = Locale.getDefault().getCountry();

        DisplayMetrics displaymetrics = TmeApplication.getContext().getResources().getDisplayMetrics();
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;


        List<NameValuePair> data = new ArrayList(2);
        data.add(new BasicNameValuePair("t", String.valueOf(5000)));
        data.add(new BasicNameValuePair("d", String.valueOf(8)));
        data.add(new BasicNameValuePair("r", String.valueOf(registrationId)));
        data.add(new BasicNameValuePair("u", String.valueOf(ApiClient.getUserId())));
        data.add(new BasicNameValuePair("l", String.valueOf(Locale.getDefault().getLanguage())));
        data.add(new BasicNameValuePair("c", String.valueOf(country)));
        data.add(new BasicNameValuePair("cr", String.valueOf(carrier)));
        // Screen size is sent as width x height in pixels, e.g. 1080x1920 for a display 1080 wide
        // and 1920 tall.
        data.add(new BasicNameValuePair("ds", String.valueOf(width + "x" + height)));
        data.add(new BasicNameValuePair("e", String.valueOf(1)));
        data.add(new BasicNameValuePair("s", String.valueOf("googleplay")));
        // The server's answer is not read here, so the caller goes on to store the id whenever
        // this returns normally.
        ApiClient.post(ApiClient.apiUrl("https://api.themes.example/api/theme/register"), data);

    }

    public void register() {

        gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(BasicApplication.getContext());
        registrationId = getRegistrationId();

        // Only an empty id starts registration, so a valid stored id costs no network work.
        if (TextUtils.isEmpty(registrationId)) {
            registerInBackground();
        }
    }

    private String getRegistrationId() {
        final SharedPreferences prefs = getGcmPreferences();
        String registrationId = prefs.getString("registration_id", "");
        if (TextUtils.isEmpty(registrationId)) {
            return "";
        }
        // Check if app was updated; if so, the stored registration id is not used
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = MiscUtils.getCurrentVersionCode();
        // A stored id with no saved version reads Integer.MIN_VALUE, which no real version code
        // matches, so it counts as out of date.
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    private void registerInBackground() {
        // Each call builds a new task because an AsyncTask instance can be executed only once.
        new RegisterTask(this).execute(null, null, null);
    }

    private SharedPreferences getGcmPreferences() {
        return BasicApplication.getContext().getSharedPreferences("prefs_gcm",
                Context.MODE_PRIVATE);
    }

}
