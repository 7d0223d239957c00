/*
 * Turns incoming push messages into notifications. onHandleIntent reads a title, content, vibrate
 * and sound flags and a type from the extras. For five recognised types it builds a one-shot
 * pending intent to a matching screen and hands it to showNotification, which builds and posts the
 * notification. The shared Random gives each notification its own id and most pending intents
 * their own request code. After the intent is handled, the receiver's wakeful intent is completed.
 */
package com.soltemex.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.soltemex.ui.activity.DelegateActivity;
import com.soltemex.ui.activity.DetailsActivity;
import com.soltemex.ui.activity.TagsActivity;
import com.soltemex.ui.activity.WebViewActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lanbebex.utils.misc.IntentUtils;
import com.lanbebex.utils.ui.BasicApplication;
import com.lordaren.sdk.aggregator.response.TagResponse;
import com.tmestudios.timmy.R;

import java.util.Random;

/**
 * This {@code IntentService} handles incoming GCM messages and shows a notification for them.
 */
public class GcmIntentService extends IntentService {
    /**
     * Shared across all instances; each posted notification draws a random id, and its pending
     * intent a request code, from it.
     */
    private static Random random = new Random();
    /**
     * Assigned again on each showNotification call and read only there.
     */
    private        NotificationManager notificationManager;


    /**
     * IntentService uses this name for its worker thread.
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * Show a notification
     *
     * @param title       the notification title
     * @param text        the notification text
     * @param withVibrate whether the notification vibrates
     * @param withSound   whether the notification plays the default sound
     * @param pending     the pending intent to open the activity
     */
    private void showNotification(String title, String text, boolean withVibrate, boolean withSound, PendingIntent pending) {
        // Looked up on every call, so the field is set before notify below uses it.
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setAutoCancel(true);

        // The defaults are built from two flags. With vibrate true and sound false this is
        // DEFAULT_VIBRATE | 0, so the phone only vibrates. With both false it is 0, so there is
        // neither default vibration nor sound.
        mBuilder.setDefaults(
                (withVibrate ? Notification.DEFAULT_VIBRATE : 0) | (withSound ? Notification.DEFAULT_SOUND : 0)
        );

        mBuilder.setContentIntent(pending);

        // A random id makes each message post a new notification rather than replace the last one,
        // unless two ids happen to be equal.
        int r = random.nextInt();
        notificationManager.notify(r, mBuilder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Used only to classify the intent into a message type.
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);
        /*
         * Only plain GCM messages that carry extras are handled; send errors
         * and deleted messages are ignored.
         */
        if (!extras.isEmpty() && !"send_error".equals(messageType) && !"deleted_messages".equals(messageType)) {
            // Inside the outer check, only messages of type "gcm" are processed; any other type
            // falls through to completion.
            if ("gcm".equals(messageType)) {

                String title = extras.getString("title");
                String content = extras.getString("content");
                // Vibration stays off unless a parseable non-zero "vibrate" extra is present.
                boolean vibrate = false;
                boolean sound = true;

                try {
                    // A missing extra makes parseInt throw NumberFormatException, so vibrate keeps
                    // false. For example, "1" gives true, "0" gives false, and "yes" leaves false.
                    int vibrateI = Integer.parseInt(extras.getString("vibrate"));
                    vibrate = vibrateI != 0;
                } catch (NumberFormatException nfe) {
                }
                try {
                    // Every path assigns sound, because a failed parse sets false, so the initial
                    // true never survives. For example, "2" gives true, while a missing or
                    // unparsable value gives false.
                    int soundI = Integer.parseInt(extras.getString("sound"));
                    sound = soundI != 0;
                } catch (NumberFormatException nfe) {
                    sound = false;
                }

                // Types are compared case-insensitively. An unknown type posts nothing but is
                // still logged.
                String type = extras.getString("type");

                if ("app.update".equalsIgnoreCase(type)) {
                    // If "version" is missing or unparsable it stays 0, so the version check below
                    // fails for any installed version code of 0 or more.
                    int version = 0;
                    try {
                        version = Integer.parseInt(extras.getString("version"));
                    } catch (NumberFormatException nfe) {
                    }
                    Context app = BasicApplication.getContext();
                    // Stays 0 if the package lookup fails.
                    int versionCode = 0;
                    try {
                        versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException nnfe) {
                    }
                    // The notification needs content and a pushed version newer than the installed
                    // one. With 12 installed, a pushed 13 shows it and a pushed 12 does not.
                    if (!TextUtils.isEmpty(content) && versionCode < version) {
                        Intent intentMarket = IntentUtils.newMarketIntent(getPackageName());
                        // Unlike the other branches, this one uses the fixed request code 0.
                        PendingIntent pendMark = PendingIntent.getActivity(BasicApplication.getContext(), 0, intentMarket, PendingIntent.FLAG_ONE_SHOT);
                        showNotification(title, content, vibrate, sound, 
                                pendMark);
                    }
                } else if ("app.webview".equalsIgnoreCase(type)) {
                    // Both content and url must be non-empty for anything to be posted.
                    String url = extras.getString("url");
                    if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(url)) {
                        Intent intentView = new Intent(BasicApplication.getContext(), WebViewActivity.class);
                        intentView.putExtra("WEBVIEW_ACTIVITY_URL", url);
                        // A request code of its own, here and below, keeps an earlier notification's
                        // pending intent, and its extras, from being handed back for this one.
                        PendingIntent pendView = PendingIntent.getActivity(BasicApplication.getContext(), random.nextInt(),
                                intentView, PendingIntent.FLAG_ONE_SHOT);
                        showNotification(title, content, vibrate, sound, 
                                pendView);
                    }
                } else if ("app.theme".equalsIgnoreCase(type)) {
                    // A missing or unparsable "theme_id" sets show to false and posts nothing.
                    // Content is not checked in this branch.
                    int themeId = 0;
                    boolean show = true;
                    try {
                        themeId = Integer.parseInt(extras.getString("theme_id"));
                    } catch (NumberFormatException nfe) {
                        show = false;
                    }
                    if (show) {
                        Intent intentTheme = new Intent(BasicApplication.getContext(), DetailsActivity.class);
                        intentTheme.putExtra("extra_theme", themeId);
                        PendingIntent pendTheme = PendingIntent.getActivity(BasicApplication.getContext(), random.nextInt(),
                                intentTheme, PendingIntent.FLAG_ONE_SHOT);
                        showNotification(title, content, vibrate, sound, 
                                pendTheme);
                    }
                } else if ("app.tag".equalsIgnoreCase(type)) {
                    // No field is checked here. TagsActivity finishes itself when the tag text is
                    // empty.
                    TagResponse tag = new TagResponse();
                    tag.tag = extras.getString("tag");
                    tag.label = extras.getString("label");

                    Intent intentTag = new Intent(BasicApplication.getContext(), TagsActivity.class);
                    // TagsActivity reads this back with getParcelable under the same key.
                    intentTag.putExtra("BUNDLE_TAG", tag);
                    PendingIntent pendTag = PendingIntent.getActivity(BasicApplication.getContext(), random.nextInt(),
                            intentTag, PendingIntent.FLAG_ONE_SHOT);
                    showNotification(title, content, vibrate, sound, 
                            pendTag);
                } else if ("app.filter".equalsIgnoreCase(type)) {
                    String filter = extras.getString("filter");
                    Intent intentFilter = new Intent(BasicApplication.getContext(), DelegateActivity.class);
                    // NEW_TASK with CLEAR_TASK starts DelegateActivity in a fresh task.
                    // DelegateActivity then forwards PROPAGATE_FILTER to HomeActivity.
                    intentFilter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentFilter.putExtra("PROPAGATE_FILTER", filter);
                    PendingIntent pendFilter = PendingIntent.getActivity(BasicApplication.getContext(), random.nextInt(),
                            intentFilter, PendingIntent.FLAG_ONE_SHOT);
                    showNotification(title, content, vibrate, sound, 
                            pendFilter);
                }
                // Logs all extras of every "gcm" message, whatever its type and whether or not a
                // notification was shown.
                Log.i("GcmIntentService", "Received: " + extras.toString());
            }
        }
        // Tell the receiver that handling of this intent is finished.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
