/*
 * Adds screen handling to the bound search command. executeSearch takes the request from
 * SearchParams, checks it, optionally shows a progress dialog, then stores the request and runs
 * the command. NavNearBySearchCallback, created in the constructor with this adapter, receives the
 * result; beacon event type 722 is set there too.
 */
package com.tencent.ixladex.poi.taf;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;

import ixladex.get_nav_bound_search_req_t;

public class NavNearBySearchCommandAdapter extends NavNearBySearchCommand {

  private CustomerProgressDialog progressDialog;
  Context context;
  SearchCommandListener listener;

  public NavNearBySearchCommandAdapter() {
    setEventTypeForBeacon(722);
    setCallback(new NavNearBySearchCallback(this));
  }

  public final void setContext(Context context) {
    this.context = context;
  }

  final void dismissDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  private void showDialog() {
    if (progressDialog == null) {
      progressDialog = new CustomerProgressDialog(context);
      progressDialog.setTitle(R.string.dialog_default_title);
    }
    progressDialog.setOnKeyListener(new NavNearBySearchKeyListener(this));
    progressDialog.show();
  }

  public final void executeSearch(SearchParams searchParams) {
    // 验证参数
    if (searchParams == null)
      return;
    get_nav_bound_search_req_t poi = searchParams.getGetNavBoundSearchReq();
    if (poi == null)
      return;
    // Requires a keyword, a screen city, and positive screen and own coordinates. Any zero or
    // negative value, such as a screen longitude of 0.0, ends the call with no dialog and no
    // search.
    if (TextUtils.isEmpty(poi.getWd()) || TextUtils.isEmpty(poi.getScreen_city())
        || 0.0D >= poi.getScreen_lat() || 0.0D >= poi.getScreen_lon() || 0.0D >= poi.getSelf_lat()
        || 0.0D >= poi.getSelf_lon())
      return;

    if (searchParams.isShowDialog()) {
      showDialog();
    }
    setParam(poi);
    execute();
  }

  public final void setListener(SearchCommandListener searchListener) {
    listener = searchListener;
  }

}
