/*
 * Callback for the remote road-condition upload command. Before execution it casts the parameter
 * to a RoadConditionEntity and passes it to a hook whose body is empty. After execution it casts
 * the result to the upload response and shows a success or failure toast.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.navcase_upload_response_t;

class RoadConditionUploadCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final MapActivity mapActivity;
  
  RoadConditionUploadCallback(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void onPostExecute(String state, Object result)
  {
    showUploadResult(state, (navcase_upload_response_t)result);
  }
  
  @Override
  public void onPreExecute(String state, Object param)
  {
    // param must be a RoadConditionEntity; any other type throws ClassCastException.
    onRoadConditionEntity(state, (RoadConditionEntity)param);
  }
  
  public void onRoadConditionEntity(String state, RoadConditionEntity roadConditionEntity) {}
  
  public void showUploadResult(String state, navcase_upload_response_t uploadResponse)
  {
    // Only the exact state string SERVER_SUCCESS counts as success; null or any other state shows
    // the failure toast. The response object is not inspected.
    if ("SERVER_SUCCESS".equals(state)) {
      ToastHelper.showCustomToast(this.mapActivity, "上报成功", 5);
    } else {
      ToastHelper.showCustomToast(this.mapActivity, "上报失败", 5);
    }
  }
}
