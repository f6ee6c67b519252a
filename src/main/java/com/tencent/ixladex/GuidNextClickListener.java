package com.tencent.ixladex;

import android.view.View;

class GuidNextClickListener
  implements View.OnClickListener
{
  final VideoGuidView guidView;
  
  GuidNextClickListener(VideoGuidView guidView)
  {
    this.guidView = guidView;
  }
  
  @Override
  public void onClick(View view)
  {
    // The tag is the page index set by GuidPagerAdapter. A view without an Integer tag throws.
    int page = ((Integer)view.getTag()).intValue();
    // On the last page the guide finishes, otherwise it jumps to the last page
    if (this.guidView.dayImages.length - 1 == page)
    {
      this.guidView.videoView.stopPlayback();
      // The finish callback is optional.
      if (this.guidView.guidListener != null) {
        this.guidView.guidListener.onFinishGuide();
      }
    }
    else
    {
      this.guidView.viewPager.setCurrentItem(this.guidView.dayImages.length - 1);
    }
  }
}
