/*
 * Hosts the native parking-lot map on a GL surface and turns each public call into an engine
 * update followed by a redraw. populate binds an engine and picks the lot, and the shown flag it
 * sets gates floor and position updates. When a request targets another floor, the floor switch
 * and the update run on an AsyncTask thread that takes the view's lock, so they start only after
 * the calling synchronized method returns.
 */
package com.tencent.map.parkinglot;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.ixladex.util.StringUtil;

/**
 * GL map view that draws only on requestRender. Engine calls go through synchronized methods;
 * floor switches run on AsyncTask threads, which take the view's lock again.
 */
public class ParkingLotMapView extends GLSurfaceView {
	
    /**
     * Set only by populate with an engine that passed its checks; package-visible so the renderer
     * can reach its native layer.
     */
    ParkingLotEngine mEngine;
    
	private static final float sFactor = 0.2f;
    private static final float sZoomStep = 40f;

	private ParkingLotRenderer mRenderer;
	
	/**
     * whether the submitted parking lot id is shown
     */
    private boolean mIsMapShown = false;
	
	public ParkingLotMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ParkingLotMapView(Context context) {
		super(context);
		init();
	}
	
    /**
     * An invalid engine leaves the earlier engine and flag unchanged. The flag is set before the
     * lot loads and cleared again if setParkingLot fails, which runs only when the id differs from
     * the engine's current one.
     */
    public synchronized void populate(ParkingLotEngine engine, String parkId) {
    	if(engine == null || engine.mJni == null || !engine.isInitialized()) {
    		return;
    	}
        mEngine = engine;
        if (StringUtil.isEmpty(parkId)) {
            mIsMapShown = false;
            return;
        } else {
            mIsMapShown = true;
        }
        
        if (!parkId.equals(mEngine.getCurrentParkId())) {
            if (!mEngine.setParkingLot(parkId)) {
                mIsMapShown = false;
                return;
            }
        }
    }
    
    public synchronized boolean hasMapShown() {
        return mIsMapShown;
    }
	
    public synchronized void showFloorOutLine(final int floorId) {
    	if(mEngine == null || mEngine.mJni == null) {
    		return;
    	}
    	
        if (!mIsMapShown) {
            return;
        }

        int currentFloorId = mEngine.getCurrentFloorId();
        if (floorId == currentFloorId) {
            requestRender();
            return;
        }

        // Floor switching runs off the calling thread, under the view's lock.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The task waits here until the caller's synchronized method has returned, so the
                // floor switch never interleaves with other engine calls from this view.
                synchronized (ParkingLotMapView.this) {
                    mEngine.setFloorId(floorId);
                    requestRender();
                }
                return null;
            }
        }.execute();
    }
    
    public synchronized void updateCarMapPosition(int pointFloorId, Parking2DPoint point, float angle) {
        updatePosition(pointFloorId, point, angle, 1);
    }
    
    public synchronized void updateStaticPosition(int pointFloorId, Parking2DPoint point, float angle) {
        updatePosition(pointFloorId, point, angle, 0);
    }
    
    /**
     * isMove is 1 from updateCarMapPosition and 0 from updateStaticPosition, and goes straight to
     * the native call.
     */
    public synchronized void updatePosition(final int pointFloorId, final Parking2DPoint point, final float angle, final int isMove) {
    	if(mEngine == null || mEngine.mJni == null) {
    		return;
    	}
    	
        if (!mIsMapShown) {
            return;
        }
        int currentFloorId = mEngine.getCurrentFloorId();
        if (pointFloorId != currentFloorId) {
            // The floor switch and point update share one locked block, so the point lands on the
            // new floor before the redraw.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    synchronized (ParkingLotMapView.this) {
                        mEngine.setFloorId(pointFloorId);
                        mEngine.mJni.updateCarMapPosition(pointFloorId, point.x, point.y, angle, isMove);
                        requestRender();
                    }
                    return null;
                }
                
            }.execute();
        } else {
            mEngine.mJni.updateCarMapPosition(pointFloorId, point.x, point.y, angle, isMove);
            requestRender();
        }
    }
    
    public synchronized void updateCarMapPosition(final int pointFloorId, final int positionId) {
    	if(mEngine == null || mEngine.mJni == null) {
    		return;
    	}
    	
        if (!mIsMapShown) {
            return;
        }
        int currentFloorId = mEngine.getCurrentFloorId();
        if (pointFloorId != currentFloorId) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    synchronized (ParkingLotMapView.this) {
                        mEngine.setFloorId(pointFloorId);
                        Parking2DPoint point = mEngine.getParkingPoint(positionId);
                        // The task thread already holds the lock, so this synchronized call
                        // re-enters and compares against the floor just switched to; the angle is
                        // always 0.
                        updateCarMapPosition(pointFloorId, point, 0);
                    }
                    return null;
                }
            }.execute();
        } else {
            Parking2DPoint point = mEngine.getParkingPoint(positionId);
            updateCarMapPosition(pointFloorId, point, 0);
        }
    }
    
    public synchronized void updateCar3DPosition(float x, float y, float angle) {
    	if(mEngine == null || mEngine.mJni == null) {
    		return;
    	}
    	
    	// Clearing the flag makes later floor and position updates return early until populate
    	// runs again with a non-empty id.
    	mIsMapShown = false;
        if (mEngine.mJni.updateCar3DPosition(x, y, angle)) {
            requestRender();
        }
    }
    
    /**
     * Pixels are scaled by 0.2, e.g. a drag of 50 by -20 pixels moves the view by 10 by -4.
     */
    public synchronized void movePixels(float dx, float dy) {
    	if(mEngine == null || mEngine.mJni == null) {
    		return;
    	}
    	
        // adjust type 1: move
        mEngine.mJni.glAdjustView(1, 0.2f * dx, 0.2f * dy);
        requestRender();
    }

    /**
     * Each press steps the zoom by 40; zoomOut sends the same step negated.
     */
    public synchronized void zoomIn() {
    	if(mEngine == null || mEngine.mJni == null) {
    		return;
    	}
    	
        // adjust type 0: zoom
        mEngine.mJni.glAdjustView(0, sZoomStep, 0.0f);
        requestRender();
    }

    public synchronized void zoomOut() {
    	if(mEngine == null || mEngine.mJni == null) {
    		return;
    	}
    	
        mEngine.mJni.glAdjustView(0, -sZoomStep, 0.0f);
        requestRender();
    }
	
	@Override
	public void onPause() {
		super.onPause();
		// Native GL state is destroyed after the GL thread pauses.
		if(mEngine == null || mEngine.mJni == null) {
    		return;
    	}
		mEngine.mJni.glDestroy();
	}
	
	private void init() {
        mRenderer = new ParkingLotRenderer(this);
		setRenderer(mRenderer);
		// setRenderMode needs the GL thread that setRenderer starts, so this order must stay;
		// frames are then drawn only on requestRender.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		// Touches are not consumed here, so they go on to the parent view.
		return false;
    }
}
