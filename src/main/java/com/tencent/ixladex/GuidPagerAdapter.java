package com.tencent.ixladex;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per dayImages entry. nightImages must be at least as long as dayImages.
 */
class GuidPagerAdapter
  extends PagerAdapter
{
  final VideoGuidView guidView;
  
  GuidPagerAdapter(VideoGuidView paramVideoGuidView)
  {
    this.guidView = paramVideoGuidView;
  }
  
  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramViewGroup.removeView((View)paramObject);
  }
  
  @Override
  public int getCount()
  {
    return this.guidView.dayImages.length;
  }
  
  @Override
  public int getItemPosition(Object paramObject)
  {
    // -2 is POSITION_NONE, so notifyDataSetChanged rebuilds every page, for example after a video
    // error.
    return -2;
  }
  
  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    View localView = View.inflate(this.guidView.getContext(), R.layout.guid_pager_layout, null);
    ((ImageView)localView.findViewById(R.id.item_up)).setImageResource(this.guidView.dayImages[paramInt]);
    ImageView localImageView = (ImageView)localView.findViewById(R.id.item_down);
    localImageView.setImageResource(this.guidView.nightImages[paramInt]);
    // This tag is the page index that GuidNextClickListener reads.
    localImageView.setTag(Integer.valueOf(paramInt));
    localImageView.setOnClickListener(this.guidView.clickListener);
    paramViewGroup.addView(localView);
    return localView;
  }
  
  @Override
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
