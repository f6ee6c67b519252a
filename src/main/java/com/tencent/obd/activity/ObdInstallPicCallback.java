/*
 * Handles the result of a remote picture request for ObdInstallActivity by reading and updating
 * that activity's fields directly. onPostExecute casts the result to obd_pic_res_t and passes it
 * to showPicResult. That method does one of three things: it shows the activity's location window,
 * shows a failure toast, or loads each picture URL into a new ImageView and shows them in an
 * OBDRealLocation window anchored to anchorLayout. onPreExecute forwards to handleEmptyPicResult,
 * which does nothing.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.ImageLoader;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.obd.view.OBDRealLocation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ixladex.obd_pic_res_t;

class ObdInstallPicCallback extends TafRemoteCommand.TafRemoteCommandCallback {
  final ObdInstallActivity activity;
  
  ObdInstallPicCallback(ObdInstallActivity activity) {
    this.activity = activity;
  }
  
  public void handleEmptyPicResult(String command, String value) {}
  
  /**
   * The cast throws ClassCastException if the command delivers any other type; a null result
   * passes through to showPicResult.
   */
  public void onPostExecute(String command, Object result) {
    showPicResult(command, (obd_pic_res_t)result);
  }
  
  public void onPreExecute(String command, Object value) {
    handleEmptyPicResult(command, (String)value);
  }
  
  public void showPicResult(String command, obd_pic_res_t picResult) {
    // A null result and an empty URL list take the same path: location codes of 3 or below fall
    // back to the location window, and higher codes dismiss loading and show the failure toast.
    if (picResult == null) {
      if (this.activity.obdLocation <= 3) {
        this.activity.showLocationWindow();
      } else {
        this.activity.dismissLoading();
        ToastHelper.showCustomToast(this.activity, this.activity.getString(R.string.conn_getimagefalse), Toast.LENGTH_SHORT);
      } 
    } else {
      List<String> list = picResult.getPic_urls();
      if (list == null || list.size() == 0) {
        if (this.activity.obdLocation <= 3) {
          this.activity.showLocationWindow();
        } else {
          this.activity.dismissLoading();
          ToastHelper.showCustomToast(this.activity, this.activity.getString(R.string.conn_getimagefalse), Toast.LENGTH_SHORT);
        } 
      } else {
        // A location picture URL falls back to the local location view for low location codes
        boolean useLocalLocation = false;
        // Stops at the first URL containing "obd/loc". With obdLocation 2 and URLs
        // [x/obd/loc/1.png, y.png], the first URL matches and the local window is shown instead of
        // any remote image. With obdLocation 5, no URL matches and all images are loaded.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
          if (((String)iterator.next()).contains("obd/loc") && this.activity.obdLocation <= 3) {
            useLocalLocation = true;
            break;
          } 
        } 
        if (useLocalLocation) {
          this.activity.showLocationWindow();
        } else {
          // Replaces any previous list, so each result shows only its own images, in URL order,
          // all handed to one shared ImageLoader.
          this.activity.mLocationImages = new ArrayList();
          ImageLoader imageLoader = new ImageLoader(this.activity);
          for (String url : list) {
            ImageView imageView = new ImageView(this.activity);
            imageLoader.DisplayImage(url, imageView);
            this.activity.mLocationImages.add(imageView);
          } 
          // Loading is dismissed before the new window opens over anchorLayout.
          this.activity.dismissLoading();
          OBDRealLocation.getInstance(this.activity, this.activity.mLocationImages).showNewWin(this.activity.anchorLayout);
        } 
      } 
    } 
    if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing());
  }
}
