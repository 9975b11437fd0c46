/*
 * Wires an MMServiceHelpFragment to its web view, panel layout and service container, and makes
 * clicks on the container call onDismissClick. Each lookup throws if its view is missing under
 * source. unbind clears the two fields and the container's listener, and it throws on a repeat
 * call.
 */
package com.evmetro.znj.locallife.productdetail.service;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MMServiceHelpFragment_ViewBinding implements Unbinder {
  private MMServiceHelpFragment target;

  private View view2131297148;

  public MMServiceHelpFragment_ViewBinding(final MMServiceHelpFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.goods_detail_webview, "field 'mWebView'", WebView.class);
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_fl_panel, "field 'mPanelLayout'", FrameLayout.class);
    // The container is bound only for its click handler. It is kept in a field of this class
    // rather than the fragment so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.goods_detail_service_container, "method 'onDismissClick'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick();
      }
    });
  }

  @Override
  public void unbind() {
    MMServiceHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPanelLayout = null;

    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
