package com.soltemex.util;

import android.net.Uri;

import com.squareup.picasso.Picasso;

/**
 * Ignores image load failures reported by {@link Picasso}.
 */
class PicassoFailureListener implements Picasso.Listener {
    final MainModule module;

    PicassoFailureListener(final MainModule module) {
        this.module = module;
    }

    /**
     * The failure is dropped, so a failed image load leaves no trace here.
     */
    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
    }
}
