/*
 * Shared base of the Robolectric tests. Before each test it points Utils at the test application
 * and empties the API cache, so no test sees rows cached by another. launch starts the local sheet
 * server and the launcher activity, then runs the main looper until the progress bar hides.
 * goOffline removes the active network, and rows and item read the list back as text.
 */
package com.fendavel.channels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendavel.channels.cache.SyncAPICache;
import com.fendavel.channels.ui.ChannelListActivity;
import com.fendavel.channels.utils.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import sheet.SheetServer;

/**
 * Runs the app under Robolectric as Android starts it, with the stand-in sheet on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    @Before
    public void emptyCache() {
        Utils.setApplication(RuntimeEnvironment.getApplication());
        SyncAPICache.getInstance().clear();
    }

    /**
     * Starts the launcher activity from the MAIN/LAUNCHER intent and waits for its list.
     */
    public static ActivityController<? extends ChannelListActivity> launch() throws Exception {
        // start ignores a port that is already bound, so every launch in a test can call it.
        SheetServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        ActivityController<? extends ChannelListActivity> controller = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(ChannelListActivity.class), intent).setup();
        View progress = controller.get().findViewById(R.id.progress_bar);
        // Waits at most 1000 rounds of 10 ms. Each round runs the main looper's queued work, so
        // posted results such as an AsyncTask's onPostExecute can reach the activity. If the bar
        // stays visible, the controller is still returned and the test's own assertions fail.
        for (int i = 0; i < 1000 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    public static void goOffline() {
        // With no active network info, Network.isAvailable reports offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * What the list shows, a row's texts joined by " | ".
     */
    public static List<String> rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is built through item, so positions the list has not laid out are read as
            // well. Every child is cast to TextView, so a row may hold only text views, which are
            // read in layout order.
            ViewGroup row = (ViewGroup) item(list, i);
            List<String> texts = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                texts.add(((TextView) row.getChildAt(j)).getText().toString());
            }
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /**
     * The item view the list's adapter binds for a position.
     */
    public static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a fresh holder outside the list's own layout, so the view returned is
        // not attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
