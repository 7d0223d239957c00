package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Handles fetching an image from a URL as well as the life-cycle of the associated
 * request.
 */
public class NetworkImageView extends ImageView {

    int mDefaultImageId;
    int mErrorImageId;
    private String mUrl;
    private ImageLoader mImageLoader;
    private ImageLoader.ImageContainer mImageContainer;

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the URL of the image and the loader that fetches it; the image loads at once if the view
     * has its size, else at the next layout.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        mUrl = url;
        mImageLoader = imageLoader;
        loadImageIfNecessary(false);
    }

    /**
     * Loads the image for the current URL only once the view has a size, or when it wraps content
     * in both directions, since before layout both sizes read zero.
     */
    private void loadImageIfNecessary(final boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();
        boolean wrapWidth = false, wrapHeight = false;
        if (getLayoutParams() != null) {
            wrapHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (width != 0 || height != 0 || (wrapWidth && wrapHeight)) {
            // if the view's bounds aren't known yet, and this is not a wrap-content/wrap-content
            // view, hold off on loading the image.

            if (TextUtils.isEmpty(mUrl)) {
                // With no URL, any pending request is dropped and the view is cleared, so a
                // recycled view never shows the previous image.
                if (mImageContainer != null) {
                    mImageContainer.cancelRequest();
                    mImageContainer = null;
                }
                setImageBitmap(null);
                return;
            }


            // A container already bound to the same URL is kept as is, so repeated layout passes
            // never restart the same request.
            if (mImageContainer != null && mImageContainer.getRequestUrl() != null) {
                if (mImageContainer.getRequestUrl().equals(mUrl)) {
                    // If the image container is already set to the specified URL, do nothing.
                    return;
                } else {
                    // if there was an old request in this view, cancel it.
                    mImageContainer.cancelRequest();
                    setImageBitmap(null);
                }
            }

            // The new container replaces the old one only after the old one has been released
            // above, so a view holds at most one live request.
            mImageContainer = mImageLoader.get(mUrl, new NetworkImageListener(this, isInLayoutPass));
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The request is released on detach; the next layout after reattaching issues a fresh
        // load, because the container is reset to null.
        if (mImageContainer != null) {
            // If the view was bound to an image request, cancel it and clear
            // out the image from the view.
            mImageContainer.cancelRequest();
            setImageBitmap(null);
            // also clear out the container so we can reload the image if necessary.
            mImageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the parent's layout so getWidth and getHeight already hold the final bounds.
        loadImageIfNecessary(true);
    }


}
