// Stand-in for the Facebook SDK's UiLifecycleHelper: makes an active Session when there is none,
// keeps the activity's status callback on it while resumed, and hands a tracked share dialog's
// result to its FacebookDialog.Callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private static final String PENDING_KEY = "facebook_pending_request_code";
	private final Session.StatusCallback callback;
	private FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (Session.getActiveSession() == null) Session.setActiveSession(new Session());
		if (savedInstanceState != null && savedInstanceState.containsKey(PENDING_KEY)) {
			pendingCall = new FacebookDialog.PendingCall(savedInstanceState.getInt(PENDING_KEY));
		}
	}

	public void onResume() {
		Session session = Session.getActiveSession();
		if (session != null && callback != null) session.addCallback(callback);
	}

	public void onPause() {
		Session session = Session.getActiveSession();
		if (session != null && callback != null) session.removeCallback(callback);
	}

	public void onDestroy() {
		pendingCall = null;
	}

	public void onSaveInstanceState(Bundle outState) {
		if (pendingCall != null) outState.putInt(PENDING_KEY, pendingCall.getRequestCode());
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
		this.pendingCall = pendingCall;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
		// Only the tracked dialog's request code is handled here; the real helper also passes
		// every result on to the active Session's onActivityResult to finish a login.
		if (pendingCall == null || requestCode != pendingCall.getRequestCode()) return;
		FacebookDialog.PendingCall call = pendingCall;
		pendingCall = null;
		Bundle extras = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
		if (dialogCallback == null) return;
		if (resultCode == Activity.RESULT_OK) dialogCallback.onComplete(call, extras);
		else dialogCallback.onError(call, new FacebookOperationCanceledException("share cancelled"), extras);
	}
}
