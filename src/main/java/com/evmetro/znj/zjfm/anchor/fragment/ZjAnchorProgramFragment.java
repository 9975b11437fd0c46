/*
 * Shows an anchor's albums in a horizontal strip inside the list header, with the anchor's
 * programs as the main list. Each fetch asks for both lists at the same page index and joins them
 * into one ZjAnchorDataModel with Observable.zip. Page 1 replaces both adapters, while later pages
 * append whatever is not empty. After each load, the header sections are shown or hidden from the
 * adapters' contents. hasContent counts rows in either adapter.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorAlbumAdapter;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.adapter.ZjRadioProgramAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * Description：主播节目界面
 */
public class ZjAnchorProgramFragment extends BaseZJRefreshFragment<ZjProgramPlayItem> {

    View headView;
    TextView tv_head_1;
    View item_line_bg;
    TextView tv_head_2;
    RecyclerView mRvImgs;
    /**
     * The album strip has its own adapter inside the header, separate from the inherited mAdapter,
     * which holds the programs.
     */
    ZjAnchorAlbumAdapter mTopAdapter;
    String anchorId;

    public static ZjAnchorProgramFragment newInstance(String anchorId) {
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        ZjAnchorProgramFragment fragment = new ZjAnchorProgramFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorId = getArguments().getString("anchorId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The album adapter is created only here, which is why hasContent checks it for null.
        mTopAdapter = new ZjAnchorAlbumAdapter();

        //数据头布局
        headView = LayoutInflater.from(mContext).inflate(R.layout.zjfm_layout_anchor_data_head, null);
        tv_head_1 = headView.findViewById(R.id.tv_head_1);
        tv_head_2 = headView.findViewById(R.id.tv_head_2);
        item_line_bg = headView.findViewById(R.id.item_line_bg);
        mRvImgs = headView.findViewById(R.id.rv_imgs);

        tv_head_1.setText("TA的专辑");
        tv_head_2.setText("TA的节目");

        mRvImgs.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvImgs.setAdapter(mTopAdapter);

        // The header is added once per view creation; its visibility is updated after every fetch.
        mAdapter.addHeaderView(headView);

        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转专辑列表
                ZjQualityItem item = mTopAdapter.getItem(position);
                // The album id is passed as a string, together with the album type.
                ZjAlbumActivity.start(getContext(), item.getAlbumId()+"", item.getAlbumType());
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZjProgramPlayItem item = mAdapter.getItem(position);
                ZjBridge.jumpToProgramDetail(getContext(), item.getBcId(), item.getBcPlayListId(), "");
            }
        });
    }

    @Override
    public void fetchData(final int pageIndex) {
        // zip emits only after both requests have emitted, pairing their first results; an error
        // from either request fails the whole load.
        addSubscribe(Observable.zip(
                ZJApi.getAnchorAlbumList(pageIndex, anchorId)
                , ZJApi.getAnchorProgramList(pageIndex, anchorId)
                , new BiFunction<List<ZjQualityItem>, List<ZjProgramPlayItem>, ZjAnchorDataModel>() {
                    @Override
                    public ZjAnchorDataModel apply(List<ZjQualityItem> qualityItems, List<ZjProgramPlayItem> programPlayItems) throws Exception {
                        ZjAnchorDataModel model = new ZjAnchorDataModel();
                        model.setAlbumList(qualityItems);
                        model.setProgramList(programPlayItems);
                        return model;
                    }
                }
        ).compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjAnchorDataModel>() {
                    @Override
                    public void onNext(ZjAnchorDataModel dataModel) {
                        super.onNext(dataModel);
                        // Page 1 replaces both lists, even with empty data, so a reload clears
                        // stale rows. Later pages append only the lists that are not empty.
                        if(pageIndex == 1){
                            mTopAdapter.setNewData(dataModel.getAlbumList());
                            mAdapter.setNewData(dataModel.getProgramList());
                        }else{
                           if(!ListUtils.isEmpty(dataModel.getAlbumList())){
                               mTopAdapter.addData(dataModel.getAlbumList());
                           }
                            if(!ListUtils.isEmpty(dataModel.getProgramList())){
                                mAdapter.addData(dataModel.getProgramList());
                            }
                        }

                        // The album title, strip and separator are hidden together whenever the
                        // strip holds no albums.
                        if(mTopAdapter.getData().size() == 0){
                            item_line_bg.setVisibility(View.GONE);
                            mRvImgs.setVisibility(View.GONE);
                            tv_head_1.setVisibility(View.GONE);
                        }else{
                            item_line_bg.setVisibility(View.VISIBLE);
                            mRvImgs.setVisibility(View.VISIBLE);
                            tv_head_1.setVisibility(View.VISIBLE);
                        }

                        // The program title shows only when at least one program is loaded.
                        if(mAdapter.getData().size() > 0){
                            tv_head_2.setVisibility(View.VISIBLE);
                        }else{
                            tv_head_2.setVisibility(View.GONE);
                        }

                        // The whole header is hidden when neither adapter has data.
                        if(hasContent()){
                            headView.setVisibility(View.VISIBLE);
                        }else{
                            headView.setVisibility(View.GONE);
                        }

                        // The no-more-data toast appears only on a later page where both lists
                        // came back empty. One non-empty list is enough to stay silent.
                        if(pageIndex > 1
                                && ListUtils.isEmpty(dataModel.getAlbumList())
                                && ListUtils.isEmpty(dataModel.getProgramList())){
                            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
                        }

                        // This is called last, so it sees the adapters after this page was
                        // applied.
                        showContentOrEmptyView();

                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        // True if either adapter has rows. Example: 0 albums and 3 programs gives true, and 0 of
        // each gives false.
        return (mTopAdapter!=null && mTopAdapter.getData().size()>0) ||
                (mAdapter.getData()!=null && mAdapter.getData().size()>0);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjRadioProgramAdapter();
    }
}
