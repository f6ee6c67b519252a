/*
 * When the video guide finishes, marks the guide shown, empties, disables and hides the splash
 * container, and attaches the map view to the map layout, the same steps as the image guide's
 * enter handler.
 */
package com.tencent.ixladex;

import android.view.View;
import android.widget.LinearLayout;

class VideoGuidFinishListener implements VideoGuidView.VideoGuidViewListener{
    final MapActivity activity;

    VideoGuidFinishListener(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFinishGuide() {
        Guide.setShown();
        activity.splashContainer.removeAllViews();
        activity.splashContainer.setClickable(false);
        activity.splashContainer.setVisibility(View.GONE);
        // Drops the activity's reference to the finished video guide.
        activity.videoGuidView = null;
        
        // mapView may still be null; addView also needs the map view to have no parent yet.
        if(activity.mapView!=null){
        	 ((LinearLayout)activity.findViewById(R.id.map)).addView(activity.mapView);
        	 activity.mapView.setVisibility(View.VISIBLE);
        }
    }
}
