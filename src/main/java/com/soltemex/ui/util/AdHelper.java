/*
 * Loads Google Mobile Ads in one of two modes, chosen by the constructor: an interstitial ad built
 * from the string resource unit id, or a banner ad loaded into an AdView the caller supplies. Each
 * instance only supports the members its constructor prepared. showInterstitial and isAdShown go
 * with the interstitial constructor, and pause, resume and destroy go with the banner constructor.
 */
package com.soltemex.ui.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tmestudios.timmy.R;

public class AdHelper {
    /**
     * Becomes true only after showInterstitial has displayed a loaded ad, and nothing here resets
     * it.
     */
    private boolean adShown;
    private AdView adView;
    private InterstitialAd interstitialAd;

    public AdHelper(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.ads_admob_interstitial));
        try {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("6A06B877BF8010DDD491B4AFC0BD2A59").build();
            interstitialAd.loadAd(adRequest);
            adShown = false;
        } catch (Exception e) {}
    }

    public AdHelper(AdView adView, Context context) {
        this.adView = adView;
        try {
            adView.loadAd(new AdRequest.Builder().addTestDevice("6A06B877BF8010DDD491B4AFC0BD2A59").build());
        } catch (Exception e) {}
    }

    /**
     * Needs the AdView constructor; with the interstitial constructor adView is null.
     */
    public void pause() {
        this.adView.pause();
    }

    public void resume() {
        this.adView.resume();
    }

    public void destroy() {
        this.adView.destroy();
    }

    public void showInterstitial() {
        // isLoaded stays false until the request started in the constructor completes, so an early
        // call shows nothing and leaves adShown false.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            this.adShown = true;
        }
    }

    public boolean isAdShown() {
        return this.adShown;
    }
}
