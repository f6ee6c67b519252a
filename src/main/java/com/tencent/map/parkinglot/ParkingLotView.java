/*
 * Wraps the GL map view in an inflated layout with optional zoom buttons and forwards each call to
 * it. inflateView must run first, since it sets mMapView, which every other method uses; its flag
 * decides whether the buttons show, whether drags pan the map and whether click listeners reach
 * the map view.
 */
package com.tencent.map.parkinglot;

import com.tencent.ixladex.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ParkingLotView extends RelativeLayout {

    ParkingLotMapView mMapView;

    /**
     * Fixed by inflateView; false before it is called.
     */
    private boolean mIsActionPermit;
    
    /**
     * Last touch position, used to turn each move event into a delta.
     */
    private float mLastX = 0f;
    private float mLastY = 0f;

    public ParkingLotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void inflateView() {
        inflateView(true);
    }
    
    public void requestRender() {
        mMapView.requestRender();
    }
    
    public void onPause() {
        mMapView.onPause();
    }
    
    /**
     * create parking lot map view. if isActionPermit,
     * the zoom in and zoom out buttons are shown and
     * dragging the map pans it; otherwise the buttons are
     * hidden and click listeners are passed to the map view.
     */
    public void inflateView(boolean isActionPermit) {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.parking_lot_wrapper, null));
        mMapView = (ParkingLotMapView) findViewById(R.id.parking_lot_map_view);
        mIsActionPermit = isActionPermit;
        if (mIsActionPermit) {
            findViewById(R.id.parking_lot_map_oper_container).setVisibility(View.VISIBLE);
            (findViewById(R.id.parking_lot_map_zoom_out)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mMapView.zoomOut();
                }
            });

            findViewById(R.id.parking_lot_map_zoom_in).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mMapView.zoomIn();
                }
            });
            // With actions permitted the map view keeps no click listener, and setOnClickListener
            // below drops any new one.
            mMapView.setOnClickListener(null);
        } else {
            findViewById(R.id.parking_lot_map_oper_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (!mIsActionPermit)
            mMapView.setOnClickListener(l);
    }
    
    public void populate(ParkingLotEngine engine, String parkId) {
        mMapView.populate(engine, parkId);
    }
    
    public boolean hasMapShown() {
        return mMapView.hasMapShown();
    }
    
    public void showFloorOutLine(int floorId) {
        mMapView.showFloorOutLine(floorId);
    }
    
    public synchronized void updateCarMapPosition(int pointFloorId, Parking2DPoint point, float angle) {
        mMapView.updateCarMapPosition(pointFloorId, point, angle);
    }

    public synchronized void updateStaticPosition(int pointFloorId, Parking2DPoint point, float angle) {
        mMapView.updateStaticPosition(pointFloorId, point, angle);
    }

    public synchronized void updateCarMapPosition(int pointFloorId, int location) {
        mMapView.updateCarMapPosition(pointFloorId, location);
    }

    /**
     * Values are passed on unchanged as x, y and angle.
     */
    public void updateCar3DPosition(float latitude, float longitude, float direction) {
        mMapView.updateCar3DPosition(latitude, longitude, direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without permission touches are not consumed, so the parent gets them.
        if (!mIsActionPermit) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();

        // ACTION_MASK strips the pointer index so multi-touch action codes still match.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                mLastX = x;
                mLastY = y;
                // y is negated to flip the screen's downward axis; e.g. a move from (100, 200) to
                // (130, 180) gives dx 30, dy -20 and movePixels(30, 20).
                mMapView.movePixels(dx, -dy);
                break;
        }
        // Consuming DOWN is what makes the following MOVE events arrive here.
        return true;
    }
}
