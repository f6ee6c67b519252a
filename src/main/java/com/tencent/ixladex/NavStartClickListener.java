/*
 * Starts navigation once the user confirms the dialog: it records that the navigation notice was
 * read, dismisses the dialog, builds a MapStateNavigation and switches the activity to it. Flags
 * fixed at construction choose simulated driving, summary origin and follow mode.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;

class NavStartClickListener implements android.view.View.OnClickListener {
	final MapActivity activity;
	final ConfirmDialog dialog;
	final boolean simulate;
	final boolean showFromSummary;
	final boolean followMode;

	NavStartClickListener(MapActivity activity, ConfirmDialog dialog, boolean simulate, boolean showFromSummary, boolean followMode) {
		this.activity = activity;
		this.dialog = dialog;
		this.simulate = simulate;
		this.showFromSummary = showFromSummary;
		this.followMode = followMode;
	}

	@Override
	public void onClick(View v) {
		MapApplication.saveReadNavigationLaw();
		dialog.dismiss();

		// The displayed route's feature, when a route exists, overrides the search parameters'
		// feature as the navigation source type.
		int fromType = RouteSearchParams.getInstance().getFeature();
		Route route = RouteDataManager.getInstance().getShowRoute();
		if (null != route) {
			fromType = route.feature;
		}
		// Simulation is switched on before the navigation state is built, so it is already set
		// while that state is constructed.
		if (simulate) {
			NavSimulate.getInstance().setSimulate(true);
		}

		// mNavState is assigned before setState, so code that checks it, such as
		// MenuAnimatorListener, sees the new state.
		activity.mNavState = new MapStateNavigation(activity, activity.currentState, null, fromType);
		if (showFromSummary) {
			activity.mNavState.setFromSummary();
		}
		if (followMode) {
			activity.mNavState.setFollowMode(true);
		}
		activity.setState(activity.mNavState);
	}
}
