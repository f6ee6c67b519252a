/*
 * Pager adapter that creates one ImageView per entry in the activity's pageImages resource array,
 * so the page count follows that array's length.
 */
package com.tencent.obd.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ObdShowPagerAdapter extends PagerAdapter {
  final ObdShowActivity activity;
  
  ObdShowPagerAdapter(ObdShowActivity activity) {
    this.activity = activity;
  }
  
  public int getCount() {
    return this.activity.pageImages.length;
  }
  
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((ImageView)object);
  }
  
  public int getItemPosition(Object object) {
    // -2 is PagerAdapter.POSITION_NONE, so every page counts as changed and is rebuilt whenever
    // notifyDataSetChanged is called.
    return -2;
  }
  
  /**
   * Each call makes a new ImageView, which destroyItem later removes. The view itself is the key
   * object that isViewFromObject compares.
   */
  public Object instantiateItem(ViewGroup container, int position) {
    ImageView imageView = new ImageView(this.activity);
    imageView.setImageResource(this.activity.pageImages[position]);
    container.addView(imageView);
    return imageView;
  }
  
  public boolean isViewFromObject(View view, Object object) {
    return (view == object);
  }
}
