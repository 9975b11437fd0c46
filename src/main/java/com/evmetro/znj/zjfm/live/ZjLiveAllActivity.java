/*
 * Shows every live-stream category as a tab in a pager, with each tab backed by a list fragment
 * created from that category's type id. onCreate requests the category list. When the list is
 * non-empty, initData builds the fragments and titles in list order and links the tab strip to the
 * pager. It then replaces each tab's view with an icon-and-name layout and selects the tab whose
 * type id matches the "typeId" extra given to start. Fragments, titles and custom tabs all index
 * the same list, so tab i always shows category i.
 */
package com.evmetro.znj.zjfm.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.album.CommonPagerAdapter;
import com.evmetro.znj.zjfm.bean.ZjLiveTypeItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;

import java.util.ArrayList;
import java.util.List;

public class ZjLiveAllActivity extends BaseZJActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Category list from the last non-empty response; null until the request delivers one.
     */
    List<ZjLiveTypeItem> zjLiveTypeItems;

    /**
     * Opens the screen with a category to select first. The id is compared with each item's type
     * id in initData, and an id that matches nothing leaves the first tab showing.
     */
    public static void start(Context context, String liveType) {
        Intent intent = new Intent(context, ZjLiveAllActivity.class);
        intent.putExtra("typeId", liveType);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_live_all);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("直播列表");
        addSubscribe(ZJApi.getLiveTypeList(1)
                .compose(RxUtil.<ZjJsonCallback<List<ZjLiveTypeItem>>>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<List<ZjLiveTypeItem>>>() {
                    @Override
                    public void onNext(ZjJsonCallback<List<ZjLiveTypeItem>> response) {
                        super.onNext(response);
                        // An empty or missing list leaves the pager without an adapter, so no tabs
                        // appear.
                        if (!ListUtils.isEmpty(response.getData())) {
                            initData(response.getData());
                        }
                    }
                }));
    }

    private void initData(List<ZjLiveTypeItem> zjLiveTypeItems) {
        this.zjLiveTypeItems = zjLiveTypeItems;
        viewpager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), getFragments(this.zjLiveTypeItems), getTitles(this.zjLiveTypeItems)));
        // setupWithViewPager builds its tabs from the adapter's titles, so it must follow
        // setAdapter, and getTabAt below only finds tabs after this call.
        tabLayout.setupWithViewPager(viewpager);
        if (this.zjLiveTypeItems != null) {
            // Setting the limit to the list size keeps every category fragment alive while
            // switching tabs instead of recreating it.
            viewpager.setOffscreenPageLimit(this.zjLiveTypeItems.size());
            for (int i = 0, size = this.zjLiveTypeItems.size(); i < size; i++) {
                tabLayout.getTabAt(i).setCustomView(getTabCustView(this.zjLiveTypeItems.get(i)));
            }
        }
        String typeId = getIntent().getStringExtra("typeId");
        // Defaults to the first tab. For example, with type ids A, B, C and the extra "C", the
        // loop stops at i = 2 and the pager moves there.
        int position = 0;
        for (int i = 0, size = zjLiveTypeItems.size(); i < size; i++) {
            if (zjLiveTypeItems.get(i).getTypeId().equals(typeId)) {
                position = i;
                break;
            }
        }
        // Position 0 is already current after setAdapter, so only other indexes need
        // setCurrentItem.
        if (position != 0) {
            viewpager.setCurrentItem(position);
        }
    }

    private View getTabCustView(ZjLiveTypeItem model) {
        // Inflated without a parent because the tab attaches the returned view through
        // setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.zjfm_item_live_tab_layout, null);
        SimpleDraweeView imageTab = view.findViewById(R.id.iv_pic);
        AwesomeTextView textView = view.findViewById(R.id.tv_title);
        imageTab.setImageURI(model.getTypeImgUrl());
        textView.setText(model.getTypeName());
        return view;
    }

    private List<String> getTitles(List<ZjLiveTypeItem> zjLiveTypeItems) {
        List<String> titles = new ArrayList<>();
        for (ZjLiveTypeItem model : zjLiveTypeItems) {
            titles.add(model.getTypeName());
        }
        return titles;
    }

    /**
     * Creates one fragment per category in list order, each from that category's type id, matching
     * the title order built by getTitles.
     */
    private List<BaseFragment> getFragments(List<ZjLiveTypeItem> zjLiveTypeItems) {
        List<BaseFragment> fgs = new ArrayList<>();
        for (ZjLiveTypeItem model : zjLiveTypeItems) {
            fgs.add(ZjLiveListFragment.newInstance(model.getTypeId()));
        }
        return fgs;
    }
}
