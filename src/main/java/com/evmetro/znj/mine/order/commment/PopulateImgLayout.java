/*
 * Keeps the picked picture paths in one list and rebuilds every tile from it after each change, so
 * the tiles always match the list. Adding a path, deleting one through a tile's mark, or clearing
 * all each end in refresh. Adds and deletes also tell the input listener, but clearing does not.
 * The row is horizontal and already holds the add tile once constructed, because the constructor
 * runs refresh.
 */
package com.evmetro.znj.mine.order.commment;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.photo.choose.SelectPicListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of picked pictures, each with a delete mark, followed by an add tile while fewer than
 * {@link #MAX_COUNT} are picked. Each tile is made by {@link #inflateImageView} with its position
 * in the row; the add tile opens the gallery through {@link #listener}.
 */
public class PopulateImgLayout extends LinearLayout {
    public static final int MAX_COUNT = 6;

    /**
     * May be null; taps on the add tile are then ignored.
     */
    protected SelectPicListener listener;
    private InputContentChangeListener inputListener;
    /**
     * Backing list, capped at MAX_COUNT.
     */
    private final List<String> pathList = new ArrayList<>();

    public PopulateImgLayout(Context context) {
        this(context, null);
    }

    public PopulateImgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopulateImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        refresh();
    }

    public void setSelectPicListener(SelectPicListener listener) {
        this.listener = listener;
    }

    public void setInputListener(InputContentChangeListener inputListener) {
        this.inputListener = inputListener;
    }

    public List<String> getPathList() {
        // Returns the list itself; changes made through it are not drawn until the layout next
        // refreshes.
        return pathList;
    }

    public void populateImage(String path) {
        // A seventh path is dropped silently, and the listener is not told.
        if (pathList.size() >= MAX_COUNT) return;
        pathList.add(path);
        refresh();
        if (inputListener != null) inputListener.onChange(true);
    }

    public void clearAllPic() {
        pathList.clear();
        refresh();
    }

    /**
     * @param path  the picture, or null for the add tile
     * @param index the tile's position in the row
     */
    public View inflateImageView(String path, final int index) {
        // Inflated against this layout for its layout params but not attached; refresh adds it.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_populate_img, this, false);
        SimpleDraweeView image = item.findViewById(R.id.image);
        View delete = item.findViewById(R.id.iv_delete);
        if (path == null) {
            image.getHierarchy().setPlaceholderImage(R.drawable.populate_img_add);
            item.findViewById(R.id.tv_add).setVisibility(VISIBLE);
            delete.setVisibility(GONE);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.choosePicture();
                }
            });
        } else {
            image.setImageURI(Uri.fromFile(new File(path)));
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is valid because refresh rebuilds every tile after each removal:
                    // deleting index 1 of [a, b, c] leaves [a, c], and c's new tile gets index 1.
                    pathList.remove(index);
                    refresh();
                    if (inputListener != null) inputListener.onChange(false);
                }
            });
        }
        return item;
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < pathList.size(); i++) {
            addView(inflateImageView(pathList.get(i), i));
        }
        // The add tile appears only while there is room; with 6 paths the row holds just the 6
        // pictures.
        if (pathList.size() < MAX_COUNT) {
            addView(inflateImageView(null, pathList.size()));
        }
    }
}
