/*
 * Copies a map controller's view state (center, zoom level, rotation, skew and GL scale) together
 * with its Mercator projection values, so the view can be changed and points converted without
 * touching the controller. setScaleLevel, setCenter and innerScale (when the level changes)
 * rebuild the projection for the new level and clamp the center to a fixed lat/lon box.
 * Conversions chain from geo to world pixel to screen and to GL screen, where the last step adds
 * GL scale, rotation and skew.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.gl.GLRenderUtil;

public class MapControlParams {

	/**
	 * Zoom level; the world measures TILE_BMP_SIZE · 2^level pixels on each side.
	 */
	public int mScaleLevel;
	
	public static final int TILE_BMP_SIZE = 256;
	
	/**
	 * Angles are in degrees with sin and cos cached beside them; innerRotate and innerSkew keep
	 * the three in step, so direct writes must do the same.
	 */
	public double mRotateAngle = 0;
	public double mRotateSin = 0;
	public double mRotateCos = 1;
	public double mSkewAngle = 0;
	public double mSkewSin = 0;
	public double mSkewCos = 1;
	/**
	 * Extra zoom within the current level, which innerScale keeps roughly between 0.6 and 1.2 by
	 * moving whole levels.
	 */
	public double mGlScale = 1;
	
	public MapControlParams(MapController mapController) {
		// Taken from the controller rather than recomputed, so they match it until a scale change
		// calls recomputeProjection.
		mapSize = mapController.worldPixels;
		mapOrigin = mapController.worldHalf;
		pixelsPerDegree = mapController.pixelsPerDegree;
		pixelsPerRadian = mapController.pixelsPerRadian;

		// A new GeoPoint, so setCenter and clamping change only this snapshot's center.
		mGeoCenter = new GeoPoint(mapController.getCenter().getLatitudeE6(), mapController.getCenter().getLongitudeE6());
		centerPixelPoint.set(mapController.centerPixelPoint.x, mapController.centerPixelPoint.y);
		mScaleLevel = MapController.getCurrScaleLevel();
		
		mRotateAngle = mapController.rotateAngle;
		mRotateSin = mapController.rotateSin;
		mRotateCos = mapController.rotateCos;
		mSkewAngle = mapController.skewAngle;
		mSkewSin = mapController.skewSin;
		mSkewCos = mapController.skewCos;
		mGlScale = mapController.glScale;
	}

	public GeoPoint mGeoCenter;
	public DoublePoint centerPixelPoint = new DoublePoint();
	private double mapSize;
	private double mapOrigin;
	private double pixelsPerDegree;
	private double pixelsPerRadian;
	
	/**
	 * At level 3 this gives mapSize 2048, mapOrigin 1024, pixelsPerDegree about 5.69 and
	 * pixelsPerRadian about 325.9, then recomputes and clamps the pixel center.
	 */
	private void recomputeProjection() {
		mapSize = TILE_BMP_SIZE * ( 1 << mScaleLevel );
		mapOrigin = mapSize / 2.0;
		pixelsPerDegree = mapSize / 360.0;
		pixelsPerRadian = mapSize / (2.0 * Math.PI);
		geoToPixel(mGeoCenter, centerPixelPoint);
		clampCenter();
	}

	
	private void clampCenter()
	{
		
		// Converting back from pixels first means the center is clamped in E6 degrees as rounded
		// by pixelToGeo.
		pixelToGeo(centerPixelPoint, mGeoCenter);
		
		// Latitude is held between 4.0 and 53.5 degrees and longitude between 73.67 and 135.1
		// degrees, stored as degrees × 1e6.
		int MAP_TOP_LAT_E6 = 53500000;
		int MAP_BOT_LAT_E6 = 4000000;
		int MAP_LEFT_LON_E6 = 73670000;
		int MAP_RIGHT_LON_E6 = 135100000;
		boolean clamped = false;
		if (mGeoCenter.getLatitudeE6() < MAP_BOT_LAT_E6)
		{
			mGeoCenter.setLatitudeE6(MAP_BOT_LAT_E6);
			clamped = true;
		}
		
		if (mGeoCenter.getLatitudeE6() > MAP_TOP_LAT_E6)
		{
			mGeoCenter.setLatitudeE6(MAP_TOP_LAT_E6);
			clamped = true;
		}
		
		if (mGeoCenter.getLongitudeE6() < MAP_LEFT_LON_E6)
		{
			mGeoCenter.setLongitudeE6(MAP_LEFT_LON_E6);
			clamped = true;
		}
		
		if (mGeoCenter.getLongitudeE6() > MAP_RIGHT_LON_E6)
		{
			mGeoCenter.setLongitudeE6(MAP_RIGHT_LON_E6);
			clamped = true;
		}
		
		if (clamped)
		{
			// The pixel center is rebuilt only when a bound was applied, so it matches the clamped
			// geo center.
			geoToPixel(mGeoCenter, centerPixelPoint);
		}
	}
	
	public void setScaleLevel(int mScaleLevel)
	{
		this.mScaleLevel = mScaleLevel;
		recomputeProjection();
	}
	
	public void setCenter(int GeoPontLatE6, int GeoPontLonE6)
	{
		mGeoCenter.setLatitudeE6(GeoPontLatE6);
		mGeoCenter.setLongitudeE6(GeoPontLonE6);
		recomputeProjection();
	}
	
	/**
	 * Mercator: x grows linearly with longitude, and y is mapOrigin plus atanh(sin lat) ·
	 * pixelsPerRadian, so north is larger y; lat 0, lon 0 maps to (mapOrigin, mapOrigin).
	 */
	public DoublePoint geoToPixel(GeoPoint geoPoint, DoublePoint pPoint)
	{
		double latRadians = geoPoint.getLatitudeE6() / 1e6 * (double)(Math.PI / 180.0);
		// Limits sin to ±0.9999 so the log stays finite near the poles.
		double sinV = Math.min(Math.max(Math.sin(latRadians), -0.9999), 0.9999);
		double pixelsPerLonRadian = pixelsPerRadian;
		
		double x = mapOrigin + (geoPoint.getLongitudeE6() / 1e6) * pixelsPerDegree;
		double y = mapOrigin + 0.5 * Math.log((1.0 + sinV) / (1.0 - sinV)) * pixelsPerLonRadian;
		
		if (pPoint == null)
		{
			pPoint = new DoublePoint();
		}
		
		pPoint.set(x, y);
		
		return pPoint;
	}
	
	/**
	 * Inverse of geoToPixel: 1 - 2/(e^(2u)+1) equals tanh(u), and asin(tanh u) gives latitude. The
	 * int casts truncate toward zero.
	 */
	public GeoPoint pixelToGeo(DoublePoint pPoint, GeoPoint geoPoint)
	{
		double x = (pPoint.x - mapOrigin) / pixelsPerDegree;
		double y = Math.asin(1.0 - 2.0 / (Math.pow(Math.E, (pPoint.y - mapOrigin) / 0.5 / pixelsPerRadian) + 1.0));
		y = y * 180.0 / Math.PI;
		
		if (geoPoint == null)
		{
			geoPoint = new GeoPoint(0, 0);
		}
		
		geoPoint.setLatitudeE6((int)(1e6*y));
		geoPoint.setLongitudeE6((int)(1e6*x));

		return geoPoint;
	}
	
	
	
	/**
	 * World y grows upward and screen y downward, hence the subtraction; the center pixel lands on
	 * (SCREEN_WIDTH2, SCREEN_HEIGHT2).
	 */
	public DoublePoint pixelToScreen(DoublePoint src, DoublePoint dst)
	{
	    double x = GLRenderUtil.SCREEN_WIDTH2  + (src.x - centerPixelPoint.x);
	    double y = GLRenderUtil.SCREEN_HEIGHT2 - (src.y - centerPixelPoint.y);
	    
	    if (dst == null)
	    {
	    	dst = new DoublePoint();
	    }
	    
	    dst.set(x, y);
	    
	    return dst;
	}
	
	public DoublePoint screenToPixel(DoublePoint src, DoublePoint dst)
	{
	    double x = src.x - GLRenderUtil.SCREEN_WIDTH2  + centerPixelPoint.x;
	    double y = GLRenderUtil.SCREEN_HEIGHT2 - src.y + centerPixelPoint.y;
	    
	    if (dst == null)
	    {
	    	dst = new DoublePoint();
	    }
	    
	    dst.set(x, y);

	    return dst;
	}
	
	public GeoPoint glScreen2Geo(DoublePoint glScreen, GeoPoint geoPoint)
	{
	    DoublePoint screenPoint = glScreen2Pixel(glScreen, null);
	    return pixelToGeo(screenPoint, geoPoint);
	}
	
	/**
	 * Undoes the GL view in reverse order: skew, then rotation, then GL scale, then screen to
	 * world pixel.
	 */
	public DoublePoint glScreen2Pixel(DoublePoint src, DoublePoint dst)
	{
	    double x = src.x;
	    double y = src.y;
	    
	    double xCam = x - GLRenderUtil.SCREEN_WIDTH2;
	    double yCam = GLRenderUtil.SCREEN_HEIGHT2 - y;
	    // Skipped when there is no skew or on the center row (yCam 0), which the tilt leaves where
	    // it is; rows above and below use separate triangle solutions, and x is stretched by (len
	    // ± d) / len.
	    if (mSkewAngle != 0 && yCam != 0)
	    {
	      double z = (double) GLRenderUtil.MAP_Z_DIS / GLRenderUtil.PX;
	      double angle = mSkewAngle * Math.PI / 180.0;
	      double len = Math.sqrt(z * z + yCam * yCam);
	      if (yCam > 0)
	      {
	        double la = Math.PI / 2 - angle - Math.asin(yCam / len);
	        double d = yCam * Math.sin(angle) / Math.sin(la);
	        xCam = xCam * (len + d) / len;
	        yCam = d * Math.sin(Math.PI - la - angle) / Math.sin(angle);
	      }
	      else
	      {
	        double la = Math.PI / 2 - Math.asin(-yCam / len);
	        double d = -yCam * Math.sin(angle) / Math.sin(Math.PI - angle - la);
	        xCam = xCam * (len - d) / len;
	        yCam = -d * Math.sin(la) / Math.sin(angle);
	      }
	    }
	    // Rotates by the stored angle, the inverse of the rotation in pixel2GlScreen.
	    double xPost = mRotateCos * xCam - mRotateSin * yCam;
	    double yPost = xCam * mRotateSin + yCam * mRotateCos;
	    
	    double xScale = xPost / mGlScale;
	    double yScale = yPost / mGlScale;
	    x = xScale + GLRenderUtil.SCREEN_WIDTH2;
	    y = GLRenderUtil.SCREEN_HEIGHT2 - yScale;
	    
	    if (dst == null)
	    {
	    	dst = new DoublePoint();
	    }
	    
	    dst.set(x, y);
	    
	    // screenToPixel reads both coordinates before writing, so dst can be its input and its
	    // output.
	    return screenToPixel(dst, dst);
	}
	
	/**
	 * Forward counterpart of glScreen2Pixel: screen offset, GL scale, rotation by the negative
	 * angle, then skew.
	 */
	public DoublePoint pixel2GlScreen(DoublePoint src, DoublePoint dst)
	{
	    DoublePoint screenPoint = pixelToScreen(src, dst);
	    double x = screenPoint.x;
	    double y = screenPoint.y;
	    
	    double xCam = x - GLRenderUtil.SCREEN_WIDTH2;
	    double yCam = GLRenderUtil.SCREEN_HEIGHT2 - y;
	    
	    double xScale = xCam * mGlScale;
	    double yScale = yCam * mGlScale;
	    
	    double xPost = mRotateCos * xScale + mRotateSin * yScale;
	    double yPost = -mRotateSin * xScale + mRotateCos * yScale;
	    
	    if (mSkewAngle != 0 && yPost != 0)
	    {
	      double z = (double) GLRenderUtil.MAP_Z_DIS / GLRenderUtil.PX;
	      double angle = mSkewAngle * Math.PI / 180.0;
	      if (yPost > 0)
	      {
	        double ph = Math.sqrt(yPost * yPost + z * z - 2 * yPost * z * Math.cos(Math.PI / 2 + angle));
	        double r = Math.asin(yPost * Math.sin(Math.PI / 2 + angle) / ph);
	        
	        double d = yPost * Math.sin(angle) / Math.sin(Math.PI / 2 + r);
	        double ratio = (ph - d) / ph;
	        xPost *= ratio;
	        yPost = Math.tan(r) * z;
	      }
	      else
	      {
	        double ph = Math.sqrt(yPost * yPost + z * z + 2 * yPost * z * Math.cos(Math.PI / 2 - angle));
	        double r = Math.asin(-yPost * Math.sin(Math.PI / 2 - angle) / ph);
	        double d = -yPost * Math.sin(angle) / Math.sin(Math.PI / 2 - r);
	        double ratio = (d + ph) / ph;
	        
	        xPost *= ratio;
	        yPost = -Math.tan(r) * z;
	      }
	    }
	    
	    x = xPost + GLRenderUtil.SCREEN_WIDTH2;
	    y = GLRenderUtil.SCREEN_HEIGHT2 - yPost;
	    
	    if (dst == null)
	    {
	    	dst = new DoublePoint();
	    }
	    
	    dst.set(x, y);
	    return dst;
	}
	
	/**
	 * The result is held between 0 and 55 degrees, so 50 + 10 gives 55.
	 */
	public void innerSkew(double extraSkewAngle)
	{
	    mSkewAngle += extraSkewAngle;
	    mSkewAngle = Math.min(55, mSkewAngle);
	    mSkewAngle = Math.max(0, mSkewAngle);
	    double angle = mSkewAngle * Math.PI / 180.0;
	    mSkewSin = Math.sin(angle);
	    mSkewCos = Math.cos(angle);
	}
	
	public void innerRotate(double extraRotateAngle)
	{
	    mRotateAngle += extraRotateAngle;
	    // Brings any angle into [0, 360): -30 gives 330 and 370 gives 10.
	    mRotateAngle = (mRotateAngle % 360 + 360) % 360;
	    double angle = mRotateAngle * Math.PI / 180.0;
	    mRotateSin = Math.sin(angle);
	    mRotateCos = Math.cos(angle);
	}
	
	/**
	 * Folds excess zoom into whole levels: with mGlScale 1, extraScale 3 at level 10, 3 → 1.5 →
	 * 0.75 moves to level 12 with mGlScale 0.75. At the max level the scale is capped at 1.0 and
	 * at the min level raised to 1.0, and the projection is rebuilt only when the level changes.
	 */
	public void innerScale(double extraScale)
	{
		double scale = extraScale * mGlScale;
		int nLayerID = mScaleLevel;
		if (scale > 1.2f)
		    for (; scale > 1.2f && nLayerID < MapController.MAX_SCALE_LEVEL; scale /= 2, ++nLayerID) {}
		else if (scale < 0.6f)
			for (; scale < 0.6f && nLayerID > MapController.MIN_SCALE_LEVEL; scale *= 2, --nLayerID) {}
		
		if (nLayerID == MapController.MAX_SCALE_LEVEL && scale > 1.0)
			scale = 1.0;
	
		if (nLayerID == MapController.MIN_SCALE_LEVEL && scale < 1.0)
			scale = 1.0;
		
		mGlScale = scale;
	
		if (mScaleLevel != nLayerID) {
			mScaleLevel = nLayerID;
			recomputeProjection();
	    } 
	}
}
