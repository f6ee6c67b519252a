/*
 * Runs a nearby search through the station matching command. executeSearch takes the sps_rn_req_t
 * request from SearchParams, stores it with setParam, optionally shows a progress dialog and runs
 * the command. The constructor sets beacon event type 713 and hands this adapter to
 * NearByResponseCallback, which receives the result.
 */
package com.tencent.ixladex.poi.taf;

import android.content.Context;

import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.oilprices.net.StationMatchingCommand;

import ixladex.sps_rn_req_t;

public class NearByCommandAdapter extends StationMatchingCommand {

  Context context;
  private MapState backState;
  private CustomerProgressDialog progressDialog;
  SearchCommandListener listener;

  public NearByCommandAdapter() {
    super();
    setEventTypeForBeacon(713);
    setCallback(new NearByResponseCallback(this));
  }

  public void setBackState(MapState backState) {
    this.backState = backState;
  }

  public void setContext(Context context) {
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
    progressDialog.setOnKeyListener(new NearByCancelListener(this));
    progressDialog.show();
  }

  public final void executeSearch(SearchParams searchParams) {
    if (searchParams == null)
      return;

    sps_rn_req_t req = searchParams.getSpsRnReq();
    // Only a missing request stops the search here; no field values are checked. The parameter is
    // stored before the dialog is shown.
    if (req == null)
      return;

    setParam(req);
    if (searchParams.isShowDialog()) {
      showDialog();
    }
    execute();
  }

  public final void setListener(SearchCommandListener searchListener) {
    listener = searchListener;
  }

}
