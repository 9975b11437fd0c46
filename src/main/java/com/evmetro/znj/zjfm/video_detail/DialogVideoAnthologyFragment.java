/*
 * Episode picker dialog for one album. It loads episode pages one after another starting at page
 * 1. Each non-empty page is appended to a five-column grid and the episode matching episodeId is
 * marked. A page of 10 or more triggers the next request, so a shorter or empty page ends the
 * chain. A tapped episode and its position go to the callback from setCallback before the dialog
 * closes. Pending requests are held in a CompositeDisposable that is cleared in onDestroyView.
 */
package com.evmetro.znj.zjfm.video_detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.video_detail.adatper.VideoSelectionTxtAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 选集: every episode of the album; picking one hands it to the callback and closes.
 */
public class DialogVideoAnthologyFragment extends DialogFragment {
    private ZJVideoDetaiHead.ChangePlayInfo callback;
    private VideoSelectionTxtAdapter adapter;
    private String albumId;
    private String episodeId;
    /**
     * Next page to request; it advances only after a page of 10 or more.
     */
    private int page = 1;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static DialogVideoAnthologyFragment newInstance(String albumId, String episodeId) {
        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        args.putString("episodeId", episodeId);
        DialogVideoAnthologyFragment fragment = new DialogVideoAnthologyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(ZJVideoDetaiHead.ChangePlayInfo callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires creation through newInstance, which supplies both ids in the arguments.
        albumId = getArguments().getString("albumId");
        episodeId = getArguments().getString("episodeId");
        View view = inflater.inflate(R.layout.zjfm_dialog_video_anthology, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView rv = view.findViewById(R.id.rv_episodes);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new VideoSelectionTxtAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            // The callback may be unset; the dialog closes either way.
            if (callback != null) callback.getPlayInfo(adapter.getItem(position), position);
            dismissAllowingStateLoss();
        });
        loadPage();
        return view;
    }

    private void loadPage() {
        disposables.add(ZJApi.getEpisodeList(albumId, page)
                .compose(RxUtil.<List<ZjEpisodeItem>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<ZjEpisodeItem>>() {
                    @Override
                    public void onNext(List<ZjEpisodeItem> list) {
                        super.onNext(list);
                        if (list == null || list.isEmpty()) return;
                        adapter.addData(list);
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            // The whole list is rescanned after each page, so the mark lands on
                            // the matching episode whichever page it arrives in. With duplicate
                            // ids the last one wins.
                            if (adapter.getData().get(i).getEpisodeId().equals(episodeId)) adapter.setSelectIndex(i);
                        }
                        adapter.notifyDataSetChanged();
                        // Example: pages of 10, 10 and 4 episodes request pages 1, 2 and 3 and
                        // stop after the 4. If the last page holds exactly 10, one more request is
                        // made, and its empty result ends the chain.
                        if (list.size() >= 10) {
                            page++;
                            loadPage();
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending requests, including any chained page loads, but leaves the
        // CompositeDisposable usable for later additions.
        disposables.clear();
    }
}
