/*
 * Click listener that opens POI search in mode 0 and records a statistics event, but only while
 * the map activity's state class is exactly MapStateEmpty; otherwise the click does nothing.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;

class SearchClickListener
  implements View.OnClickListener
{
  final MapActivity mapActivity;
  
  SearchClickListener(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.mapActivity.currentState.getClass() == MapStateEmpty.class)
    {
      this.mapActivity.showPoiSearchState(0);
      StatServiceUtil.trackEvent(this.mapActivity.getApplicationContext(), "4", "首页搜索框", "首页搜索框");
    }
  }
}
