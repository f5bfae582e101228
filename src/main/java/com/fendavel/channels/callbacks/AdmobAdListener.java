package com.fendavel.channels.callbacks;

/**
 * Listener for Admob
 */
public interface AdmobAdListener {

    /**
     * Called when an interstitial ad is dismissed.
     */
    void onAdClosed();
}
