/*
 * When the image guide's enter action fires, marks the guide as shown, empties, disables and hides
 * the splash container, drops the video guide reference and attaches the map view to the map
 * layout.
 */
package com.tencent.ixladex;

import android.view.View;
import android.widget.LinearLayout;

class ImageGuidEnterListener implements ImageGuidView.ImageGuidViewListener{
    final MapActivity activity;
    ImageGuidEnterListener(MapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEnterClick() {
        Guide.setShown();

        activity.splashContainer.removeAllViews();
        activity.splashContainer.setClickable(false);
        activity.splashContainer.setVisibility(View.GONE);
        activity.videoGuidView = null;
        
        // mapView may still be null here; addView also needs the map view to have no parent yet.
        if(activity.mapView != null){
        	((LinearLayout)activity.findViewById(R.id.map)).addView(activity.mapView);
        	activity.mapView.setVisibility(View.VISIBLE);
        }
	}
}
