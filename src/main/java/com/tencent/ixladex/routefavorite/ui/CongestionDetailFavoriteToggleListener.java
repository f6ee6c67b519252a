/*
 * Toggles the favorite icon on the congestion detail screen, using the image view's Integer tag as
 * the current flag, and shows an added or removed toast.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ToastHelper;

class CongestionDetailFavoriteToggleListener implements View.OnClickListener
{
	CongestionDetailFavoriteToggleListener(CongestionDetailState theState)
	{
		this.state = theState;
	}
	final CongestionDetailState state;
	@Override
	public void onClick(View v)
	{
		// 收藏、未收藏图标切换
		boolean isFavorite = (Integer) state.favImage.getTag() == 0 ? false
				: true;
		// The tag must already hold an Integer: 0 means not a favorite and any other value means
		// favorite; a null tag throws when unboxed.
		if (!isFavorite) {
			// 采取收藏动作
			state.favImage.setImageResource(R.drawable.congestion_detail_favorite);
			ToastHelper.showCustomToast(
					MapApplication.getContext(),
					MapApplication.getContext().getString(
							R.string.app_bus_add_favorite),
					Toast.LENGTH_SHORT);
			isFavorite  = true;
		} else {
			// 取消收藏动作
			state.favImage.setImageResource(R.drawable.congestion_detail_unfavorite);
			isFavorite  = false;
			ToastHelper.showCustomToast(
					MapApplication.getContext(),
					MapApplication.getContext().getString(
							R.string.app_bus_del_favorite),
					Toast.LENGTH_SHORT);
		}

		// The tag is rewritten as 1 or 0 so the next tap reads the new state; only the icon, tag
		// and toast change here.
		state.favImage.setTag(isFavorite ? 1 : 0);

	}
}
