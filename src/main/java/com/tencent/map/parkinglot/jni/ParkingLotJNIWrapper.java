/*
 * Holds one ParkingLotJNI and the native context handle it created, giving callers synchronized
 * methods that hide the handle. create opens the context once and destroy releases it; between
 * them, every method other than setCallback first checks the handle and does nothing, or returns
 * null or false, while it is 0. Coordinate methods scale floats to integers for native code and
 * back: local values by 1000, longitude and latitude by 100000.
 */
package com.tencent.map.parkinglot.jni;

public class ParkingLotJNIWrapper {

	private ParkingLotJNI mJni;
	/**
	 * 0 means no native context; only create sets it and only destroy clears it.
	 */
	private long mHandler;
	
	public ParkingLotJNIWrapper() {
		mJni = new ParkingLotJNI();
	}
	
	public synchronized void setCallback(ParkingLotJNICallback cbk) {
		mJni.setCallback(cbk);
	}
	
	public synchronized void create(String pagekagePath, float density) {
		if (mHandler == 0) {
			// Repeat calls while a context is live are ignored; if nativeCreate returns 0, the
			// wrapper stays without a context and create can be called again.
			mHandler = mJni.nativeCreate(pagekagePath, density);
		}
	}

	public synchronized void destroy() {
		if (mHandler != 0) {
			mJni.nativeDestroy(mHandler);
			// Zeroing the handle makes a second destroy a no-op and turns later calls into no-ops
			// until create runs again.
			mHandler = 0;
		}
	}
	
	public synchronized void prepareGLData(String dstFolder) {
		if (mHandler != 0) {
			// The native status code is discarded here, as in setFloorId and metaLoad.
			mJni.nativePrepareGLData(mHandler, dstFolder);
		}
	}
	
	public synchronized void setFloorId(int floorId) {
		if (mHandler != 0) {
			mJni.nativeSetFloorId(mHandler, floorId);
		}
	}
	
	public synchronized void setCameraXY(float x, float y) {
		if (mHandler != 0) {
			mJni.nativeSetCameraXY(mHandler, x, y);
		}
	}

	public synchronized InternalFloor[] getFloorList(int floorId) {
		if (mHandler != 0) {
			InternalFloor tmpData = new InternalFloor();
			return mJni.nativeGetFloorList(mHandler, floorId, tmpData);
		}
		return null;
	}
	
	public synchronized InternalPOIItem[] getPOIList(int floorId, int type)
	{
		if (mHandler != 0) {
			return mJni.getPOIList(mHandler, floorId, type);
		}
		return null;
	}
	
	public synchronized boolean setGuideLine(int startId, int destId, int startFloor)
	{
		boolean isSearchOK = false;
		if (mHandler != 0) {
			mJni.nativeSetGuideLine(mHandler, startId, destId, startFloor);
			// True means only that a context existed; the native call returns no result.
			isSearchOK = true;
		}
		return isSearchOK;
	}
	
	public synchronized void setRouteFlag(int floorId, int flag) {
		if (mHandler != 0) {
			mJni.nativeSetRouteFlag(mHandler, floorId, flag);
		}
	}
	
	public synchronized InternalRoad[] getFloorMapRoad(int floorId, int zoom) {
		if (mHandler != 0) {
			InternalRoad tmpData = new InternalRoad();
			return mJni.nativeGetFloorMapRoad(mHandler, floorId, zoom, tmpData);
		}
		return null;
	}

	public synchronized InternalNode[] getFloorMapNode(int floorId, int zoom) {
		if (mHandler != 0) {
			InternalNode tmpData = new InternalNode();
			return mJni.nativeGetFloorMapNode(mHandler, floorId, zoom, tmpData);
		}
		return null;
	}
	
	public synchronized int[] getParkingInfo(int floorId, int cardType, float startLon, float startLat)
	{
		if (mHandler != 0) {
			// Each coordinate is multiplied by 1000 and truncated toward zero, so 12.3456 becomes
			// 12345.
			return mJni.nativeGetParkingInfo(mHandler, floorId, cardType, (int)(startLon*1000.0), (int)(startLat*1000.0));
		}
		return null;
	}
	
	public synchronized float[] nativeGetParkingPositionPoint(int floorId, int parkPosX, int parkPoxY) {
		if (mHandler == 0) {
			return null;
		}
		
		int[] coord = mJni.nativeGetParkingPositionPoint(mHandler, floorId, parkPosX, parkPoxY);
		// Anything other than a two-element array counts as no result.
		if (coord == null || coord.length != 2) {
			return null;
		}
		float parkCoord[] = new float[2];
		// Divides back by 1000: {12345, -678} becomes {12.345, -0.678}.
		parkCoord[0] = (float) ((float)coord[0]/1000.0);
		parkCoord[1] = (float) ((float)coord[1]/1000.0);
		return parkCoord;			
	}
	
	public synchronized void updateCarMapPosition(int floorId, float cZoom, float cRadius, float cCenter, int cAngle) {
		if (mHandler != 0) {
			mJni.nativeUpdateCarPos(mHandler, floorId, cZoom, cRadius, cCenter, cAngle);
		}
	}
	
	public synchronized boolean updateCar3DPosition(float startLon, float startLat, float startAngle)
	{
		boolean isSearchOK = false;
		if (mHandler != 0) {
			int rc = mJni.nativeSetCarPathWhenNoMap(mHandler, startLon, startLat, startAngle);
			// Success is a native return of exactly 1; any other code, or no context, gives false.
			if (rc == 1) {
				isSearchOK = true;
			}
		}
		return isSearchOK;
	}
	
	public synchronized void glInit() {
		if (mHandler != 0) {
			mJni.nativeGLInit(mHandler);
		}
	}

	public synchronized void glDestroy() {
		if (mHandler != 0) {
			mJni.nativeGLDestroy(mHandler);
		}
	}

	public synchronized void glReshape(int width, int height) {
		if (mHandler != 0) {
			mJni.nativeGLReshape(mHandler, width, height);
		}
	}

	public synchronized void glRender() {
		if (mHandler != 0) {
			mJni.nativeGLRender(mHandler);
		}
	}
	
	public synchronized void glAdjustView(int moved, float xOffset, float yOffSet)
	{
		if (mHandler != 0) {
			mJni.nativeGLAdjustView(mHandler, moved, xOffset, yOffSet);
		}
	}
	
	public synchronized void metaLoad() {
		if (mHandler != 0) {
			mJni.nativeMetaLoad(mHandler);
		}
	}
	
	public synchronized void metaUnload() {
		if (mHandler != 0) {
			mJni.nativeMetaUnload(mHandler);
		}
	}
	
	public synchronized InternalParkingLot[] metaQuery(int gridx, int gridy, int circleNum) {
		if (mHandler == 0) {
		    return null;
		}
        // A fresh InternalParkingLot is passed on every query.
        return mJni.nativeMetaQuery(mHandler, gridx, gridy, circleNum, new InternalParkingLot());
	}
	
	public synchronized float[] lonLatToLocal(float lonx, float laty) {
		if (mHandler == 0) {
			return null;
		}
		
		// Longitude and latitude go in scaled by 100000 and truncated, so 116.5 becomes 11650000;
		// the local pair comes back scaled by 1000.
		int[] coord = mJni.nativeLonLatToLocal(mHandler, (int) (lonx * 100000.0), (int) (laty * 100000.0));
		if (coord == null || coord.length != 2) {
			return null;
		}
		float localCoord[] = new float[2];
		localCoord[0] = (float) ((float)coord[0]/1000.0);
		localCoord[1] = (float) ((float)coord[1]/1000.0);
		return localCoord;
	}
	
	public synchronized float[] localToLonLat(float localx_e3, float localy_e3) {
		if (mHandler == 0) {
			return null;
		}
		
		// The inverse scaling: local values times 1000 go in, and longitude and latitude come out
		// divided by 100000, so {11650000, 3990000} becomes about {116.5, 39.9}.
		int[] coord = mJni.nativeLocalToLonLat(mHandler, (int) (localx_e3 * 1000.0), (int) (localy_e3 * 1000.0));
		if (coord == null || coord.length != 2) {
			return null;
		}
		
		float lonLatCoord[] = new float[2];
		lonLatCoord[0] = (float) ((float)coord[0]/100000.0);
		lonLatCoord[1] = (float) ((float)coord[1]/100000.0);
		return lonLatCoord;
	}
	
	public synchronized String routeQueryOne2Many(int sx_e3, int sy_e3, float floorId, float cartype)
	{
		if(mHandler == 0) {
			return null;
		}

		// Route strings pass through unchanged; null means no context or a null native result.
		return mJni.nativeRouteQueryOne2Many(mHandler, sx_e3, sy_e3, floorId, cartype);
	}
	
	public synchronized String routeQueryOne2Lift(int sx_e3, int sy_e3, float floorId, float liftType, int cartype)
	{
		if(mHandler == 0) {
			return null;
		}

		return mJni.nativeRouteQueryOne2Lift(mHandler, sx_e3, sy_e3, floorId, liftType, cartype);
	}
	
	public synchronized String routeQueryOne2One(int sx_e3, int sy_e3, float sourceId, float goalId, float startFloor, float endFloor)
	{
		if(mHandler == 0) {
			return null;
		}

		// This overload always sends -1 as the car type.
		return mJni.nativeRouteQueryOne2One(mHandler, sx_e3, sy_e3, sourceId, goalId, startFloor, endFloor, -1);
	}

}
