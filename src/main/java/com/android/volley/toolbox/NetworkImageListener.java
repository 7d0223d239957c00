package com.android.volley.toolbox;

import com.android.volley.VolleyError;

/**
 * The listener a NetworkImageView hands its image loader: shows the loaded bitmap, the default
 * image while there is none yet, or the error image when the load fails.
 */
class NetworkImageListener implements ImageLoader.ImageListener {
    private final NetworkImageView view;
    private final boolean isInLayoutPass;

    NetworkImageListener(NetworkImageView view, boolean isInLayoutPass) {
        this.view = view;
        this.isInLayoutPass = isInLayoutPass;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no error image set (id 0), a failed load leaves the view showing whatever it had.
        if (view.mErrorImageId != 0) {
            view.setImageResource(view.mErrorImageId);
        }
    }

    @Override
    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
        // An immediate answer during layout must not set the image inside that layout pass: it is
        // posted to run after it.
        if (isImmediate && isInLayoutPass) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Rerun with isImmediate false, so the posted call takes the normal path and
                    // cannot post itself again.
                    onResponse(response, false);
                }
            });
            return;
        }
        // A null bitmap means the image is not loaded yet; the default image, if set, fills in
        // until then.
        if (response.getBitmap() != null) {
            view.setImageBitmap(response.getBitmap());
        } else if (view.mDefaultImageId != 0) {
            view.setImageResource(view.mDefaultImageId);
        }
    }
}
