/*
 * Runs a subclass's doTaskJob off the UI thread and reports to a listener: progress is shown
 * first, then success or failure is chosen by the response's success flag, then progress is
 * hidden. Detaching the listener only silences these calls; the job still runs.
 */
package com.lanbebex.utils.ui;

import android.content.Context;
import android.os.AsyncTask;

public abstract class BasicTask extends AsyncTask<Object, Integer, BasicTaskResponse> {
	private BasicTaskListener listener;
	public int id;

	public BasicTask(Context context, BasicTaskListener listener) {
		this(context, listener, 0);
	}

	public BasicTask(Context context, BasicTaskListener listener, int id) {
		attach(listener);
		this.id = id;
	}

	public void attach(BasicTaskListener listener) {
		this.listener = listener;
	}

	public void detach() {
		listener = null;
	}

	@Override
	protected BasicTaskResponse doInBackground(Object... params) {
		return doTaskJob(params);
	}

	protected abstract BasicTaskResponse doTaskJob(Object... params);

	@Override
	protected void onPostExecute(BasicTaskResponse response) {
		if (listener != null) {
			// doTaskJob must not return null, because success is read whenever a listener is
			// attached.
			if (response.success)
				listener.onTaskSuccess(id, response);
			else
				listener.onTaskFailure(id, response);

			listener.onHideTaskProgress(id);
		}
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onShowTaskProgress(id);
		}
	}
}
