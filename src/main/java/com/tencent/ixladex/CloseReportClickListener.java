package com.tencent.ixladex;

import android.view.View;

class CloseReportClickListener
  implements View.OnClickListener
{
  final MapActivity mapActivity;
  
  CloseReportClickListener(MapActivity paramMapActivity)
  {
    this.mapActivity = paramMapActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Closes the report view on the activity.
    this.mapActivity.closeReport();
  }
}
