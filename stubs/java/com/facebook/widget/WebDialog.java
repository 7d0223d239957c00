// Stand-in for the Facebook SDK's WebDialog (the web feed dialog). No Facebook site is reached:
// the dialog shows the post's name, description and link with Share and Cancel; Share reports a
// post id ("post_id"), Cancel or Back a FacebookOperationCanceledException.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {
	private final OnCompleteListener listener;
	private final Button share;
	private boolean reported;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Bundle params;
		private OnCompleteListener listener;

		/**
		 * The session is ignored by this stub; the real builder uses the session's access token to
		 * post.
		 */
		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, params, listener);
		}
	}

	WebDialog(Context context, Bundle params, OnCompleteListener listener) {
		super(context);
		this.listener = listener;
		setTitle("Facebook");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (String key : new String[] {"name", "description", "link"}) {
			TextView text = new TextView(context);
			text.setText(params.getString(key));
			layout.addView(text);
		}
		share = new Button(context);
		share.setText("Share");
		share.setOnClickListener(this);
		Button cancel = new Button(context);
		cancel.setText("Cancel");
		cancel.setOnClickListener(this);
		layout.addView(share);
		layout.addView(cancel);
		setContentView(layout);
		setOnCancelListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == share) {
			Bundle values = new Bundle();
			values.putString("post_id", String.valueOf(System.currentTimeMillis()));
			report(values, null);
		} else {
			// The Cancel button reports a FacebookOperationCanceledException; in the real feed
			// dialog, a cancel on the web page comes back as values with no post_id and a null
			// error.
			report(null, new FacebookOperationCanceledException("cancelled"));
		}
		dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		report(null, new FacebookOperationCanceledException("cancelled"));
	}

	private void report(Bundle values, FacebookException error) {
		if (reported || listener == null) return;
		reported = true;
		listener.onComplete(values, error);
	}
}
