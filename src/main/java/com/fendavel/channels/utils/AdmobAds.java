/*
 * Holds one interstitial ad. It requests an ad at construction, and again each time an ad is
 * closed, so a later showInterstitial can find one loaded. The listener hears each close after the
 * next load has been requested.
 */
package com.fendavel.channels.utils;

import android.app.Activity;

import com.fendavel.channels.R;
import com.fendavel.channels.callbacks.AdmobAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps an interstitial ad ready
 */
public class AdmobAds {

    private final InterstitialAd mInterstitialAd;

    public AdmobAds(Activity activity, final AdmobAdListener listener) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next one
                loadInterstitial();
                listener.onAdClosed();
            }
        });
        loadInterstitial();
    }

    private void loadInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when it is loaded
     */
    public void showInterstitial() {
        // If no ad has loaded yet, the call does nothing and the listener is not told.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
