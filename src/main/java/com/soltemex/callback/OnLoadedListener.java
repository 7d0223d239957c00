package com.soltemex.callback;

/**
 * Called on the main thread right before a scheduled count fetch starts.
 */
public interface OnLoadedListener {
    public void onLoaded();
}
