/*
 * Adds screen handling to the global search command. executeSearch checks the request taken from
 * SearchParams, optionally shows a progress dialog, stores the request and runs the command. The
 * constructor sets beacon event type 711 and hands this adapter to GlobalSearchCallback, which
 * receives the result.
 */
package com.tencent.ixladex.poi.taf;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;

import ixladex.get_global_poi_search_req_t;

public class GlobalSearchCommandAdapter extends GlobalSearchCommand {
  private CustomerProgressDialog progressDialog;
  Context context;
  SearchCommandListener listener;

  public GlobalSearchCommandAdapter() {
    setEventTypeForBeacon(711);
    setCallback(new GlobalSearchCallback(this));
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
    // The key listener is set on every show, including when an existing dialog is reused.
    progressDialog.setOnKeyListener(new GlobalSearchKeyListener(this));
    progressDialog.show();
  }

  public final void executeSearch(SearchParams searchParams) {
    if (searchParams == null)
      return;

    get_global_poi_search_req_t poi = searchParams.getGetGlobalPoiSearchReq();
    if (poi == null)
      return;
    // Ends the call with no dialog and no search when the keyword or current city is empty, or
    // when either own coordinate is zero or negative; for example, a latitude of 0.0 fails.
    if (TextUtils.isEmpty(poi.getWd()) || TextUtils.isEmpty(poi.getCur_city())
        || 0.0D >= poi.getSelf_lat() || 0.0D >= poi.getSelf_lon())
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
