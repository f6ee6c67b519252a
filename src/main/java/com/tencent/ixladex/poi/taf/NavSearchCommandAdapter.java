/*
 * Adds screen handling to the place search command. executeSearch takes the request from
 * SearchParams, checks position, city and keyword, optionally shows a progress dialog, then stores
 * the request and runs it. NavPoiSearchCallback, created in the constructor with this adapter and
 * beacon event type 723, receives the result.
 */
package com.tencent.ixladex.poi.taf;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;

import ixladex.get_nav_poi_search_req_t;

public class NavSearchCommandAdapter extends NavSearchCommand {

  private CustomerProgressDialog progressDialog;
  Context context;
  SearchCommandListener listener;

  public NavSearchCommandAdapter() {
    setEventTypeForBeacon(723);
    setCallback(new NavPoiSearchCallback(this));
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
    progressDialog.setOnKeyListener(new NavSearchCancelListener(this));
    progressDialog.show();
  }

  public final void executeSearch(SearchParams searchParams) {
    // 验证参数
    if (searchParams == null)
      return;
    get_nav_poi_search_req_t poi = searchParams.getGetNavPoiSearchReq();
    if (poi == null)
      return;
    // A zero or negative own latitude or longitude, such as 0.0, ends the call before any dialog
    // appears.
    if (0.0D >= poi.getSelf_lat() || 0.0D >= poi.getSelf_lon())
      return;
    // Both the city and the keyword must be non-empty for the search to run.
    if (TextUtils.isEmpty(poi.getCity()) || TextUtils.isEmpty(poi.getWd()))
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
