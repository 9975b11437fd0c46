/*
 * Shows a dialog with two choices for a picture source and forwards the tapped one to a
 * SelectPicListener. The listener must be handed in through the three-argument show, because a
 * dialog shown any other way has none and only dismisses.
 */
package com.evmetro.znj.news.shortvideo.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.photo.choose.SelectPicListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Asks where a picture comes from: the camera or the gallery.
 */
public class ZjDialogSelectPic extends DialogFragment {
    private SelectPicListener listener;
    private Unbinder unbinder;

    /**
     * The listener is stored before the dialog is shown, so it is already set when a click can
     * arrive.
     */
    public void show(FragmentManager manager, String tag, SelectPicListener listener) {
        this.listener = listener;
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_pic, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references taken in onCreateView.
        unbinder.unbind();
    }

    /**
     * The dialog dismisses first in every case; then the view id chooses camera or gallery, and
     * any other id does nothing.
     */
    public void onViewClicked(View view) {
        dismiss();
        if (listener == null) return;
        switch (view.getId()) {
            case R.id.dialog_take_picture:
                listener.takePicture();
                break;
            case R.id.dialog_gallery:
                listener.choosePicture();
                break;
        }
    }
}
