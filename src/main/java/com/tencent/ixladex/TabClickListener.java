package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.sns.util.Log;

class TabClickListener
  implements View.OnClickListener
{
  final MapActivity mapActivity;
  
  TabClickListener(MapActivity paramMapActivity)
  {
    this.mapActivity = paramMapActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Log.d("panzz", "setTabOnClickListener");
    // Tab clicks are ignored while the menu is hiding. The clicked view's id picks the tab.
    if (!this.mapActivity.hidingMenu)
    {
      this.mapActivity.switchMenu(paramView.getId());
      this.mapActivity.menuTab.setSelected(paramView.getId());
    }
  }
}
