/*
 * Lists genre labels from a string array, one item_menu TextView per entry, and passes the tapped
 * label to a MenuItemListener. The array and the listener both belong to the caller; the adapter
 * only reads them.
 */
package com.fendavel.channels.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendavel.channels.R;
import com.fendavel.channels.callbacks.MenuItemListener;

/**
 * Adapter for the genres of the menu
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final String[] mMenuList;
    private final MenuItemListener mListener;

    public MenuAdapter(Context context, String[] menuList, MenuItemListener listener) {
        mInflater = LayoutInflater.from(context);
        mMenuList = menuList;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_menu's root to be a TextView; any other root throws
        // ClassCastException here.
        return new ViewHolder((TextView) mInflater.inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String menu = mMenuList[position];
        holder.label.setText(menu);
        // A new listener is set on every bind because a recycled view would otherwise keep the one
        // holding an earlier position's label.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMenuItemClicked(menu);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMenuList.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ViewHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
