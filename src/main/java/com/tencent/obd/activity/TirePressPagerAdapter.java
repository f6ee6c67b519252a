/*
 * Supplies one ImageView per entry of the activity's pageImages. Each view is created when the
 * pager asks for it and removed when the pager drops it.
 */
package com.tencent.obd.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class TirePressPagerAdapter extends PagerAdapter {
	
	final ObdTirePressInstall activity;

	TirePressPagerAdapter(ObdTirePressInstall activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.pageImages.length;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((ImageView) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager recreate each page on notifyDataSetChanged instead of
		// reusing it.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);		
		imageView.setImageResource(activity.pageImages[position]);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the view itself, so an identity check matches each view to its page.
		return view == object;
	}	
}
