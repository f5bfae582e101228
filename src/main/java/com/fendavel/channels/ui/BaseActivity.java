package com.fendavel.channels.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendavel.channels.utils.Utils;

/**
 * Base of the app's screens
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses must call super.onCreate so Utils holds the application before they use the
     * cache.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache reaches the application through Utils
        Utils.setApplication(getApplication());
    }

    /**
     * Sets the screen's layout
     */
    protected void setLayout(int layoutId) {
        setContentView(layoutId);
    }
}
