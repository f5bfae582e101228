/*
 * Runs ChannelListActivity against the local sheet server. The first launch must show and cache
 * the sheet's ten rows. Offline launches show the cached rows, or the no_data view when the cache
 * is empty. A reply with no rows or with a bad row keeps the cached list, and the ad banner and
 * the back button are checked across a network change.
 */
package com.fendavel.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fendavel.channels.cache.CacheUtils;
import com.fendavel.channels.cache.SyncAPICache;
import com.fendavel.channels.ui.ChannelListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class ChannelListActivityTest extends AppRun {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsAndCachesTheSheetRows() throws Exception {
        ChannelListActivity activity = launch().get();

        List<String> rows = rows(activity);
        assertEquals(10, rows.size());
        assertEquals("101 | News One | English | news", rows.get(0));
        // The second row's language is blank, so its text between the separators is empty.
        assertEquals("102 | World Report |  | news", rows.get(1));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // The cached list itself is checked offline
        assertEquals(10, CacheUtils.readFromCache().size());
    }

    @Test
    public void offlineShowsTheCacheOrNoData() throws Exception {
        // This launch fills the cache; later launches in the same test reuse it, because
        // emptyCache runs only before each test.
        List<String> online = rows(launch().get());
        goOffline();

        ChannelListActivity activity = launch().get();
        assertEquals(online, rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());

        SyncAPICache.getInstance().clear();
        activity = launch().get();
        assertTrue(rows(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void badReplyFallsBackToTheCache() throws Exception {
        List<String> online = rows(launch().get());
        // The server reads this property on every request, so pointing it at the empty temporary
        // folder takes effect without a restart.
        System.setProperty("sheet.dir", folder.getRoot().getPath());
        try {
            // No sheet for the key: the reply has no rows
            assertEquals(online, rows(launch().get()));
            // A row without a number
            Files.write(new File(folder.getRoot(), "channels.csv").toPath(),
                    Arrays.asList("Number,Name", "101,News One", "none,No Number"));
            assertEquals(online, rows(launch().get()));
        } finally {
            // Cleared in finally, so a failed assertion cannot leave later tests reading the
            // temporary folder.
            System.clearProperty("sheet.dir");
        }
    }

    @Test
    public void bannerFollowsTheNetworkAndSecondBackLeaves() throws Exception {
        ActivityController<? extends ChannelListActivity> controller = launch();
        ChannelListActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());

        goOffline();
        // Expects the banner's visibility to follow the network when the activity resumes.
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
