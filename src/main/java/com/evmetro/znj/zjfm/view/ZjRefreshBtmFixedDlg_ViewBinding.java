/*
 * ButterKnife binding for ZjRefreshBtmFixedDlg; it adds no views of its own and only runs the
 * parent's binding of the pull-to-refresh list.
 */
package com.evmetro.znj.zjfm.view;

import android.support.annotation.UiThread;
import android.view.View;

public class ZjRefreshBtmFixedDlg_ViewBinding extends ZjRefreshBtmDlg_ViewBinding {

  @UiThread
  public ZjRefreshBtmFixedDlg_ViewBinding(ZjRefreshBtmFixedDlg target, View source) {
    super(target, source);
  }
}
