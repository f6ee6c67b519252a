/*
 * Click listener that opens POI search in mode 1 and records a statistics event, but only while
 * the map activity's state class is exactly MapStateEmpty; in any other state the click does
 * nothing.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class VoiceSearchClickListener
  implements View.OnClickListener
{
  final MapActivity mapActivity;
  
  VoiceSearchClickListener(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.mapActivity.currentState.getClass() == MapStateEmpty.class)
    {
      this.mapActivity.showPoiSearchState(1);
      StatServiceUtil.trackEvent(this.mapActivity.getApplicationContext(), "5", "首页语音入口", "点击首页的语音搜索");
    }
  }
}
