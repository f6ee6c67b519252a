/*
 * Shows the route detail panel in the activity's splash container, setting detailShowing first.
 * The first call adopts the given state as routeDetail and builds its view at full size. Later
 * calls rebuild the existing routeDetail's view for the current orientation and do not use the
 * state passed in. Both paths then run the layout animation and make the container visible.
 */
package com.tencent.ixladex;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ixladex.navigation.ui.MAnimation;

class ShowRouteDetailRunnable implements Runnable {
	final MapActivity activity;
	final MapState state;

	ShowRouteDetailRunnable(MapActivity activity, MapState state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void run() {
		activity.detailShowing = true;
		final int orientation = activity.getResources().getConfiguration().orientation;
		boolean isLandscape = Configuration.ORIENTATION_LANDSCAPE == orientation;
		// A null routeDetail means no panel exists yet, so the given state is stored and populated
		// once.
		if (null == activity.routeDetail) {
			activity.routeDetail = state;
			if (activity.splashContainer.getChildCount() > 0) {
				activity.splashContainer.removeAllViews();
			}
			View rootView = activity.routeDetail.inflateView(orientation, false);

			activity.splashContainer.addView(rootView,
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);

			activity.routeDetail.populate();
		} else {
			activity.splashContainer.removeAllViews();
			View rootView = activity.routeDetail.inflateView(orientation, isLandscape);

			// Landscape shows the top menu and limits the panel width to
			// bubble_list_view_width_land; portrait hides that menu and fills the container.
			if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
				rootView.findViewById(R.id.main_route_menu_top)
						.setVisibility(View.VISIBLE);
				activity.splashContainer
						.addView(
								rootView,
								activity.getResources()
										.getDimensionPixelSize(
												R.dimen.bubble_list_view_width_land),
								FrameLayout.LayoutParams.MATCH_PARENT);
			} else {
				rootView.findViewById(R.id.main_route_menu_top)
						.setVisibility(View.GONE);
				activity.splashContainer
						.addView(rootView,
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT);
			}

			activity.routeDetail.reCalculateMapVisibleSize(orientation);
			activity.routeDetail.onRatationScreen(orientation);
			activity.splashContainer.setBackgroundColor(Color.TRANSPARENT);
		}
		activity.routeDetail.layoutAnimate(null);
		// Orientation is read again here, and the push-left animation plays only in portrait.
		if (Configuration.ORIENTATION_PORTRAIT == activity.getResources()
				.getConfiguration().orientation) {
			activity.splashContainer.startAnimation(MAnimation.push_left_in);
		}
		activity.splashContainer.setVisibility(View.VISIBLE);
	}
}
