package com.tencent.ixladex;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.navcase_upload_response_t;

class RoadConditionUploadCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final MapActivity mapActivity;
  
  RoadConditionUploadCallback(MapActivity paramMapActivity)
  {
    this.mapActivity = paramMapActivity;
  }
  
  @Override
  public void onPostExecute(String paramString, Object paramObject)
  {
    showUploadResult(paramString, (navcase_upload_response_t)paramObject);
  }
  
  @Override
  public void onPreExecute(String paramString, Object paramObject)
  {
    // paramObject must be a RoadConditionEntity; any other type throws ClassCastException.
    onRoadConditionEntity(paramString, (RoadConditionEntity)paramObject);
  }
  
  /**
   * Pre-execute hook; nothing is done with the entity.
   */
  public void onRoadConditionEntity(String paramString, RoadConditionEntity paramRoadConditionEntity) {}
  
  public void showUploadResult(String paramString, navcase_upload_response_t paramUploadResponse)
  {
    // Only the SERVER_SUCCESS result shows the success toast; any other result shows failure. The
    // response body is not read.
    if ("SERVER_SUCCESS".equals(paramString)) {
      ToastHelper.showCustomToast(this.mapActivity, "上报成功", 5);
    } else {
      ToastHelper.showCustomToast(this.mapActivity, "上报失败", 5);
    }
  }
}
