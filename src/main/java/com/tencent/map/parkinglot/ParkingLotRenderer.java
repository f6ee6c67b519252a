/*
 * Forwards the GL thread's surface-created, size-change and per-frame callbacks to the map
 * engine's native layer. Each callback does nothing while the view has no engine or native layer.
 */
package com.tencent.map.parkinglot;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class ParkingLotRenderer implements GLSurfaceView.Renderer {
    final ParkingLotMapView mapView;

    ParkingLotRenderer(ParkingLotMapView parkinglotmapview) {
        mapView = parkinglotmapview;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    	if(mapView.mEngine != null && mapView.mEngine.mJni != null) {
    		mapView.mEngine.mJni.glRender();	
    	}
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if(mapView.mEngine != null && mapView.mEngine.mJni != null) {
        	mapView.mEngine.mJni.glReshape(width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig egl) {
        // Can run more than once per view, once for each new surface.
        if(mapView.mEngine != null && mapView.mEngine.mJni != null) {
        	mapView.mEngine.mJni.glInit();	
        }
    }
}
