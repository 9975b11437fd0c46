/*
 * Builds the emoji picker as a seven-column grid made in code. It has one centered text cell per
 * face from EmojiUtil, plus one trailing cell that deletes. Taps go to the listener set by the
 * host: a face cell reports its Emoji, and the trailing cell reports a delete.
 */
package com.evmetro.znj.community.forum.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;

import java.util.List;

/**
 * The emoji panel: a grid of faces and, last, a delete key.
 */
public class FaceFragment extends Fragment {
    /**
     * Read when a cell is tapped, not when it is bound, so a listener set after the view exists
     * still gets taps. While it is null, taps do nothing.
     */
    private OnEmojiClickListener listener;

    public static FaceFragment instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Emoji> emojis = EmojiUtil.getEmojiList();
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 7));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(24);
                tv.setPadding(0, 16, 0, 16);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView tv = (TextView) holder.itemView;
                // Only the position just past the list maps to null, which marks the delete cell.
                // For example, the 20 faces give face cells 0–19 and delete cell 20, so
                // getItemCount returns 21: three full rows of 7.
                final Emoji emoji = position < emojis.size() ? emojis.get(position) : null;
                tv.setText(emoji == null ? getString(R.string.emoji_delete) : emoji.getFace());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        if (emoji == null) {
                            listener.onEmojiDelete();
                        } else {
                            listener.onEmojiClick(emoji);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return emojis.size() + 1;
            }
        });
        return grid;
    }

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }
}
