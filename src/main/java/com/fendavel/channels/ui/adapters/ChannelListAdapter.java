/*
 * Shows each Channel of a list as one item_channel row, with its number, name, language and genre
 * in four text views. The adapter keeps the caller's list itself, not a copy, so changes to that
 * list appear only when the rows are bound again.
 */
package com.fendavel.channels.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendavel.channels.R;
import com.fendavel.channels.dto.Channel;

import java.util.List;

/**
 * Adapter for the list of channels
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<Channel> mList;

    public ChannelListAdapter(Context context, List<Channel> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while parent still supplies
        // the layout params.
        return new ViewHolder(mInflater.inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Channel channel = mList.get(position);
        // String.valueOf is needed because setText with an int would treat the number as a string
        // resource id.
        holder.number.setText(String.valueOf(channel.number));
        holder.name.setText(channel.name);
        holder.language.setText(channel.language);
        holder.genre.setText(channel.genre);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number, name, language, genre;

        ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.channel_number);
            name = view.findViewById(R.id.channel_name);
            language = view.findViewById(R.id.channel_language);
            genre = view.findViewById(R.id.channel_genre);
        }
    }
}
