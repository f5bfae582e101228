/*
 * Keeps the Application in a static field for code that has no Context, and closes streams without
 * throwing.
 */
package com.fendavel.channels.utils;

import android.app.Application;

import java.io.Closeable;
import java.io.IOException;

/**
 * Common helpers
 */
public class Utils {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        // Null until setApplication has run, as BaseActivity.onCreate does.
        return sApplication;
    }

    /**
     * Closes quietly; null is skipped.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // The IOException is only printed, so the caller carries on.
            e.printStackTrace();
        }
    }
}
