package com.tencent.ixladex;

import android.support.v4.view.ViewPager;

class GuidPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final VideoGuidView guidView;
  
  GuidPageChangeListener(VideoGuidView paramVideoGuidView)
  {
    this.guidView = paramVideoGuidView;
  }
  
  @Override
  public void onPageScrollStateChanged(int paramInt) {}
  
  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  @Override
  public void onPageSelected(int paramInt)
  {
    // Keeps the banner slider in step with the selected page. The slider may be null.
    if (this.guidView.bannerSlider != null) {
      this.guidView.bannerSlider.setSelected(paramInt);
    }
  }
}
