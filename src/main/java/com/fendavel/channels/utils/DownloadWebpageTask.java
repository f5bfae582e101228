package com.fendavel.channels.utils;

import android.os.AsyncTask;

import com.fendavel.channels.dto.AsyncTaskListener;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Downloads a Google sheet in background and hands its table to the listener
 */
public class DownloadWebpageTask extends AsyncTask<String, Void, JSONObject> {

    private final AsyncTaskListener listener;

    public DownloadWebpageTask(AsyncTaskListener listener) {
        this.listener = listener;
    }

    /**
     * The reply wraps its JSON in google.visualization.Query.setResponse(...); the "table" object
     * holds the rows. A failed download or parse gives an empty object.
     */
    @Override
    protected JSONObject doInBackground(String... urls) {
        InputStream is = null;
        try {
            is = new URL(urls[0]).openStream();
            // The \A delimiter makes next() return the whole stream; an empty reply throws, caught
            // below.
            String reply = new Scanner(is, "UTF-8").useDelimiter("\\A").next();
            // Keeps the text between the first '(' and the last ')': f({...}); gives {...}.
            String json = reply.substring(reply.indexOf('(') + 1, reply.lastIndexOf(')'));
            return new JSONObject(json).getJSONObject("table");
        } catch (Exception e) {
            e.printStackTrace();
            // onPostExecute then passes this empty object, never null.
            return new JSONObject();
        } finally {
            Utils.close(is);
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        listener.onResult(result);
    }
}
