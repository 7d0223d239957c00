/*
 * Opens the full-screen image viewer when a screenshot in the details list is tapped. It passes
 * the tapped index and the screenshot URLs of the current theme as intent extras.
 */
package com.soltemex.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.soltemex.ui.activity.FullscreenImageActivity;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.AdapterView.OnItemClickListener;

import java.util.ArrayList;

class DetailsImageItemClickListener implements OnItemClickListener {
    final DetailsFragment fragment;

    DetailsImageItemClickListener(final DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(fragment.getActivity(), FullscreenImageActivity.class);
        // The index is the adapter position, so the viewer can open on the screenshot that was
        // tapped.
        intent.putExtra("FULLSCREEN_ACTIVITY_CURRENT_IDX", position);
      
       // The URLs come at the size in screenshotSizes[1]. The cast needs the returned list to be
       // an ArrayList, because putStringArrayListExtra takes only that type.
       final ArrayList<String> result = (ArrayList<String>) this.fragment.theme.getScreenshotUrls(this.fragment.screenshotSizes[1]); 
      intent.putStringArrayListExtra("FULLSCREEN_ACTIVITY_IMAGES", result);
      

        this.fragment.startActivity(intent);
    }
}
