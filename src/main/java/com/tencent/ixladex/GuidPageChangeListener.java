/*
 * Page-change listener that keeps the guide's banner slider in step with the pager by passing each
 * newly selected page index to it; scroll callbacks do nothing.
 */
package com.tencent.ixladex;

import android.support.v4.view.ViewPager;

class GuidPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final VideoGuidView guidView;
  
  GuidPageChangeListener(VideoGuidView guidView)
  {
    this.guidView = guidView;
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageSelected(int position)
  {
    // A guide without a slider skips the update.
    if (this.guidView.bannerSlider != null) {
      this.guidView.bannerSlider.setSelected(position);
    }
  }
}
