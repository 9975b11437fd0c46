/*
 * Wires GoodsListActivity to its layout with ButterKnife. The constructor finds each required view
 * under a root view, casts it to the field's type and stores it on the activity. Three of these
 * views also get debounced click handlers that call back(), toSearch() and jumpArea(). unbind()
 * may run once afterwards; it nulls the activity's fields and detaches the three listeners.
 */
package com.evmetro.znj.locallife.twolevel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.locallife.twolevel.widget.GoodsListSelectLayout;

public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets this to null, which is how a second call detects that
   * the bindings are already cleared.
   */
  private GoodsListActivity target;

  /**
   * view2131297156, view2131297157 and view2131297161 keep the back, search and jump-area views
   * only so that unbind() can remove their click listeners.
   */
  private View view2131297156;

  private View view2131297157;

  private View view2131297161;

  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.goods_list_back, "field 'backIv' and method 'back'");
    target.backIv = Utils.castView(view, R.id.goods_list_back, "field 'backIv'", ImageView.class);
    view2131297156 = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_list_edittext, "field 'searchEditText' and method 'toSearch'");
    target.searchEditText = Utils.castView(view, R.id.goods_list_edittext, "field 'searchEditText'", TextView.class);
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.goodsListSelectLayout = Utils.findRequiredViewAsType(source, R.id.goodlsit_sel_layout, "field 'goodsListSelectLayout'", GoodsListSelectLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.common_ad_view_layout, "field 'adView'", CommonAdView.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_goods_list, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goodslist_jump_area_fl, "field 'jumpAreaFrame' and method 'jumpArea'");
    target.jumpAreaFrame = Utils.castView(view, R.id.goodslist_jump_area_fl, "field 'jumpAreaFrame'", FrameLayout.class);
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpArea();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // Calling unbind() a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.searchEditText = null;
    target.goodsListSelectLayout = null;
    target.adView = null;
    target.mPullToRefreshRecyclerView = null;
    target.jumpAreaFrame = null;

    // The listeners are removed as well as the fields cleared, because each anonymous handler
    // captures the activity.
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
  }
}
