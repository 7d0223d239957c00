/*
 * Scrolls the screenshots list so that item 1 sits a quarter of the screen width from the left
 * edge.
 */
package com.soltemex.ui.fragment;

class DetailsScrollRunnable implements Runnable {
    final DetailsFragment fragment;

    DetailsScrollRunnable(final DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // For example, on a screen 1080 px wide the offset is 1080 / 4 = 270 px.
        this.fragment.screenshotsList.setSelectionFromLeft(1, this.fragment.getResources().getDisplayMetrics().widthPixels / 4);
    }
}
