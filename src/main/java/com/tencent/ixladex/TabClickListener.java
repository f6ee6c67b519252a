/*
 * Tab click listener that switches the map activity's menu to the tapped tab and marks it
 * selected, both keyed by the clicked view's id; clicks are ignored while hidingMenu is set.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.sns.util.Log;

class TabClickListener
  implements View.OnClickListener
{
  final MapActivity mapActivity;
  
  TabClickListener(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    Log.d("panzz", "setTabOnClickListener");
    if (!this.mapActivity.hidingMenu)
    {
      this.mapActivity.switchMenu(view.getId());
      this.mapActivity.menuTab.setSelected(view.getId());
    }
  }
}
