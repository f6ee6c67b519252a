/*
 * Click listener that moves the map activity from its empty state into the grade state and records
 * statistics on the way. The grade state object is created lazily once and kept on the activity,
 * so later clicks reuse it.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.ui.MapStateGrade;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class GradeClickListener
  implements View.OnClickListener
{
  final MapActivity mapActivity;
  
  GradeClickListener(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    StatServiceUtil.trackEvent(this.mapActivity, "65", "打分-非导航-开", "打分-非导航-开");
    // The class comparison is exact, so subclasses of MapStateEmpty do not qualify. In any other
    // state the click only records the first event.
    if (this.mapActivity.currentState.getClass() == MapStateEmpty.class)
    {
      if (this.mapActivity.mGradeMapState == null) {
        this.mapActivity.mGradeMapState = new MapStateGrade(MapActivity.sInstance);
      }
      LocationResult locationResult = LocationHelper.getInstance().getLastestResult();
      // A result counts as located only with type 1 and both coordinates strictly positive; for
      // example, latitude 0.0 records the no-location event.
      if ((locationResult != null) && (locationResult.latitude > 0.0D) && (locationResult.longitude > 0.0D) && (locationResult.type == 1)) {
        StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_INTO_LOC);
      } else {
        StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_INTO_NO_LOC);
      }
      StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_INTO_CLICK);
      this.mapActivity.setState(this.mapActivity.mGradeMapState);
      this.mapActivity.shrinkTopBarPadding();
    }
  }
}
