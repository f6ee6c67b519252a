/*
 * Records one statistics event each time the intro pager settles on a page. Scroll and scroll
 * state callbacks are ignored, and the position is not recorded.
 */
package com.tencent.obd.activity;

import android.support.v4.view.ViewPager;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ObdShowPageChangeListener implements ViewPager.OnPageChangeListener {
  final ObdShowActivity activity;
  
  ObdShowPageChangeListener(ObdShowActivity activity) {
    this.activity = activity;
  }
  
  public void onPageScrollStateChanged(int state) {}
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  /**
   * Fires on every selection, including a return to a page already seen.
   */
  public void onPageSelected(int position) {
    StatServiceUtil.trackEvent(StatisticsKey.ACTIVE_BOX_PAGE_SWING_INTRO_PAGE);
  }
}
