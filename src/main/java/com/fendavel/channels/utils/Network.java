/*
 * Reports whether the active network is connected; when there is no active network,
 * getActiveNetworkInfo gives null, which counts as offline.
 */
package com.fendavel.channels.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state
 */
public class Network {

    /**
     * Whether the device has a connected network.
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
