package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad listener (no ad network).
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
