/*
 * Opens TagsActivity for one tag chosen on the home screen. The click sends an analytics event
 * labelled with the tag first.
 */
package com.soltemex.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.soltemex.ui.activity.TagsActivity;
import com.soltemex.ui.util.TmeApplication;
import com.lordaren.sdk.aggregator.response.TagResponse;
import com.tmestudios.timmy.R;

class HomeTagClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final TagResponse tag;
	
	HomeTagClickListener(final HomeFragment fragment, final TagResponse tag) {
		this.fragment = fragment;
		this.tag = tag;
	}

    @Override
	public void onClick(final View v) {
    	// The tag's label is the event label.
    	TmeApplication.sendEventWithAction(R.string.gaCatTags, "", this.tag.label, null);
    	
		final Intent intent = new Intent(this.fragment.getActivity(), TagsActivity.class);
    	// The whole tag object goes in as the extra, so TagsActivity gets it without a lookup.
    	intent.putExtra("BUNDLE_TAG", this.tag);
		this.fragment.startActivity(intent);
	}
}
