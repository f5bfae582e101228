/*
 * Shows the channel list. With the network up it downloads rows as JSON, turns each row into a
 * Channel, shows them and caches them; offline, or on a parse error, it shows the cached list
 * instead. The menu page returns a genre name that filters the list. Interstitials appear after a
 * download, after a genre choice and on the first back press, and a second back press leaves.
 */
package com.fendavel.channels.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fendavel.channels.R;
import com.fendavel.channels.cache.CacheUtils;
import com.fendavel.channels.callbacks.AdmobAdListener;
import com.fendavel.channels.dto.AsyncTaskListener;
import com.fendavel.channels.dto.Channel;
import com.fendavel.channels.ui.adapters.ChannelListAdapter;
import com.fendavel.channels.utils.AdmobAds;
import com.fendavel.channels.utils.DownloadWebpageTask;
import com.fendavel.channels.utils.Network;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to show list of channels
 */
public class ChannelListActivity extends BaseActivity implements AdmobAdListener {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ChannelListAdapter mListAdapter;
    /**
     * mList holds every loaded channel, while mFilteredList is what the adapter shows and is
     * rebuilt from mList on each filter.
     */
    private List<Channel> mList = new ArrayList<>();
    private List<Channel> mFilteredList = new ArrayList<>();

    private AdmobAds admobAds;
    /**
     * Set by the first back press, so only the second one reaches the default back handling.
     */
    private boolean isBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        admobAds = new AdmobAds(this, this);
        setLayout(R.layout.activity_channel_list);

        // Show progress bar
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

        // Setup Actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Setup adapter
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // Call api to get data
        if (Network.isAvailable(this)) {
            downloadGoogleSheet();

        } else {
            readDataFromCache();
        }

        showMenuButton();
    }

    /**
     * Menu button that opens the menu page
     */
    private void showMenuButton() {

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.menu_btn);
        fab.setImageResource(R.drawable.icn_menu);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Open menu page
                Intent intent = new Intent(ChannelListActivity.this, MenuActivity.class);
                // Request code 100 is not checked in onActivityResult, where only RESULT_OK from
                // MenuActivity leads to filtering.
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Called when internet is not available. To get data from cache
     */
    private void readDataFromCache() {

        mList.clear();
        // A null result from the cache shows the no-data view, and the empty list still gets an
        // adapter so the progress bar is hidden.
        mList = CacheUtils.readFromCache();
        if (mList == null) {
            mList = new ArrayList<>();
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        }
        setChannelAdapter(null);
    }

    /**
     * Set adapter for channel list
     */
    private void setChannelAdapter(String menuItem) {

        mFilteredList.clear();
        if (menuItem != null) {
            // Exactly "All Channels" and a null item both show the full list. Any other name keeps
            // channels whose genre matches it ignoring case, so "news" keeps genre "News".
            if (!menuItem.equals("All Channels")) {
                for (Channel channel : mList) {
                    if (menuItem.equalsIgnoreCase(channel.genre)) {
                        mFilteredList.add(channel);
                    }
                }
            } else {
                mFilteredList = new ArrayList<>(mList);
            }
        } else {
            mFilteredList = new ArrayList<>(mList);
        }
        mListAdapter = new ChannelListAdapter(this, mFilteredList);
        mRecyclerView.setAdapter(mListAdapter);
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    /**
     * Download channels data from the Google sheet in background
     */
    public void downloadGoogleSheet() {

        new DownloadWebpageTask(new AsyncTaskListener() {
            @Override
            public void onResult(JSONObject result) {
                processJson(result);
            }
        }).execute(getString(R.string.google_sheet_base_url) + getString(R.string.google_sheet_key));
    }

    /**
     * Process Json and parse data in class model
     */
    private void processJson(JSONObject result) {
        try {
            // Expects a "rows" array whose items each have a "c" array of cells, each with its
            // value under "v": cell 0 is the number, then name, language and genre.
            JSONArray rowList = result.getJSONArray("rows");
            for (int i = 0; i < rowList.length(); i++) {

                Channel channelData = new Channel();
                JSONArray rowData = rowList.getJSONObject(i).getJSONArray("c");
                // The number has no fallback, so a missing or non-numeric cell throws
                // JSONException, which ends the loop and loads the cache instead.
                channelData.number = rowData.getJSONObject(0).getInt("v");

                try {
                    // Text cells fall back to an empty string, so a blank name, language or genre
                    // still keeps the row.
                    channelData.name = rowData.getJSONObject(1).getString("v");
                } catch (Exception e) {
                    channelData.name = "";
                    e.printStackTrace();
                }

                try {
                    channelData.language = rowData.getJSONObject(2).getString("v");
                } catch (Exception e) {
                    channelData.language = "";
                    e.printStackTrace();
                }

                try {
                    channelData.genre = rowData.getJSONObject(3).getString("v");
                } catch (Exception e) {
                    channelData.genre = "";
                    e.printStackTrace();
                }
                mList.add(channelData);
            }

            // Bind data to adapter
            setChannelAdapter(null);

            // Add data to cache
            CacheUtils.writeToCache(mList);
            admobAds.showInterstitial();

        } catch (JSONException e) {
            // mList may already hold rows parsed before the failure, and readDataFromCache clears
            // it before loading the cache.
            readDataFromCache();
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // data is the Intent built in MenuActivity.onMenuItemClicked; the close button
            // finishes without a result, so resultCode is then canceled and nothing changes.
            String menuItem = data.getStringExtra("menu_item");
            setChannelAdapter(menuItem);
            admobAds.showInterstitial();
        }
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Load banner ad
        loadBannerAd();
    }

    private void loadBannerAd() {
        AdView adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Checked on every resume, so the banner hides while offline and loads again once the
        // network returns.
        if (Network.isAvailable(this)) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);

        } else {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (isBackPressed) {
            super.onBackPressed();
        } else {
            isBackPressed = true;
            admobAds.showInterstitial();
        }
    }
}
