/*
 * Pager adapter that builds one guide page per entry of the guide view's day image array and pairs
 * it with the night image at the same index. Each page's lower image carries its index as an
 * Integer tag and gets the guide view's click listener. Pages are added to and removed from the
 * container directly, and the page view itself is the key object.
 */
package com.tencent.ixladex;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class GuidPagerAdapter
  extends PagerAdapter
{
  final VideoGuidView guidView;
  
  GuidPagerAdapter(VideoGuidView guidView)
  {
    this.guidView = guidView;
  }
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }
  
  @Override
  public int getCount()
  {
    return this.guidView.dayImages.length;
  }
  
  @Override
  public int getItemPosition(Object object)
  {
    // -2 is POSITION_NONE, so after notifyDataSetChanged every page is destroyed and rebuilt
    // instead of kept.
    return -2;
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    View view = View.inflate(this.guidView.getContext(), R.layout.guid_pager_layout, null);
    ((ImageView)view.findViewById(R.id.item_up)).setImageResource(this.guidView.dayImages[position]);
    ImageView nightImageView = (ImageView)view.findViewById(R.id.item_down);
    // nightImages needs at least as many entries as dayImages, because getCount is taken from
    // dayImages alone.
    nightImageView.setImageResource(this.guidView.nightImages[position]);
    nightImageView.setTag(Integer.valueOf(position));
    nightImageView.setOnClickListener(this.guidView.clickListener);
    container.addView(view);
    return view;
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
