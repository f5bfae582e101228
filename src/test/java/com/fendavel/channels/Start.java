package com.fendavel.channels;

import org.junit.Test;

/**
 * The app's start (not a test): the stand-in sheet server, then the launcher activity as Android
 * starts it; prints what the channel list shows, a line a row. See the README.
 */
public class Start extends AppRun {

    @Test
    public void start() throws Exception {
        // One line per row as number | name | language | genre.
        for (String row : rows(launch().get())) {
            System.out.println(row);
        }
    }
}
