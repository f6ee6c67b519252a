/*
 * Click listener that closes the map activity's report whenever the attached view is clicked,
 * whichever view that is.
 */
package com.tencent.ixladex;

import android.view.View;

class CloseReportClickListener
  implements View.OnClickListener
{
  final MapActivity mapActivity;
  
  CloseReportClickListener(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.mapActivity.closeReport();
  }
}
