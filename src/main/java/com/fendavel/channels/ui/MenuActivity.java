/*
 * Shows the genre names from the menu_genres string array in a two-column grid. Tapping one
 * returns it to the caller under "menu_item" with RESULT_OK and closes the page, while the close
 * button finishes without a result.
 */
package com.fendavel.channels.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendavel.channels.R;
import com.fendavel.channels.callbacks.MenuItemListener;
import com.fendavel.channels.ui.adapters.MenuAdapter;

/**
 * Menu activity to show genres
 */

public class MenuActivity extends BaseActivity implements MenuItemListener {

    private String[] mMenuList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_menu);
        showMenuButton();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        // Set menu list to the adapter
        mMenuList = getResources().getStringArray(R.array.menu_genres);
        // The activity itself is passed as the MenuItemListener, whose onMenuItemClicked sends the
        // chosen genre back.
        recyclerView.setAdapter(new MenuAdapter(this, mMenuList, this));
    }

    /**
     * Button that closes the menu
     */
    private void showMenuButton() {

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.menu_btn);
        fab.setImageResource(R.drawable.icn_close);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finish current activity
                finish();
            }
        });
    }

    @Override
    public void onMenuItemClicked(String menuItem) {
        Bundle bundle = new Bundle();
        // The key "menu_item" must match the one ChannelListActivity.onActivityResult reads.
        bundle.putString("menu_item", menuItem);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
