package com.fendavel.channels.dto;

import org.json.JSONObject;

/**
 * Listeners to get service reply
 */


public interface AsyncTaskListener {
    /**
     * Receives the parsed JSON reply from a background download.
     */
    void onResult(JSONObject result);
}
