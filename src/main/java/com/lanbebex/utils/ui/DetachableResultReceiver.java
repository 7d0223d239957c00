/*
 * Passes results sent to this ResultReceiver on to a Receiver that can be set or cleared at any
 * time. Results that arrive while no Receiver is set are logged and discarded.
 */
package com.lanbebex.utils.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.lanbebex.utils.misc.LogUtils;

public class DetachableResultReceiver extends ResultReceiver {

	private static final String TAG = LogUtils.makeLogTag(DetachableResultReceiver.class.getSimpleName());
	private Receiver mReceiver;

	/**
	 * Results are delivered on this handler's thread.
	 */
	public DetachableResultReceiver(Handler handler) {
		super(handler);
	}

	/**
	 * Clear the currently assigned {@link Receiver}.
	 */
	public void clearReceiver() {
		mReceiver = null;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		// Checked for each result, since clearReceiver may have run before delivery.
		if (mReceiver != null) {
			mReceiver.onReceiveResult(resultCode, resultData);
		} else {
			LogUtils.d(TAG, "Dropping result on floor for code " + resultCode + ": " + resultData);
		}
	}

	/**
	 * Assign {@link Receiver} to receive any results delivered to this
	 * {@link DetachableResultReceiver}.
	 */
	public void setReceiver(Receiver receiver) {
		mReceiver = receiver;
	}

	public interface Receiver {
		public void onReceiveResult(int resultCode, Bundle resultData);
	}
}
