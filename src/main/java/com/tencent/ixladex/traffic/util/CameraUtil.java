/*
 * Geometry helpers for a map monitoring view. produceBound turns a center GeoPoint into a square
 * Rect of E6 coordinates by stepping half of LIMIT each way in server-point space. getTriangle
 * spreads two points out from a base point according to a heading. PointinTriangle tests a point
 * against three vertices with barycentric weights. produceBound writes the shared static LIMIT, so
 * the last bound choice stays in effect for later callers.
 */
package com.tencent.ixladex.traffic.util;

import android.graphics.Point;
import android.graphics.Rect;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.util.TransformUtil;

public class CameraUtil {
	
	//大区域
	public static final int BIG_BOUND = 1;
	
	//小区域
	public static final int SMALL_BOUND = 2;
	
	//区域边长
	public static int LIMIT = 10000;

	
	/**
	 * Base arm length for getTriangle; each arm is DIS times 1.1547344f, about 1154.7.
	 */
	public static final int DIS = 1000;
	
	//监控视角
	public final int ANGLE = 30;
	


	/**
	 * 构建周围区域边界范围
	 * @param center
	 * @param rect
	 * @param bound:区域,1为大区域，2为小区域
	 */
	public static void produceBound(GeoPoint center,Rect rect,int bound){
		// LIMIT is static and only overwritten for 1 or 2; any other bound reuses whatever the
		// last call left, which starts at 10000. With 4000 the square spans x-2000..x+2000 and
		// y+2000..y-2000.
		if(bound == 1){
			LIMIT = 4000;
		}else if(bound == 2){
			LIMIT = 2000;
		}
		Point p = TransformUtil.geoPointToServerPoint(center);
		GeoPoint startPoint = TransformUtil.serverPointToGeoPoint(p.x-LIMIT/2, p.y+LIMIT/2);
		GeoPoint endPoint = TransformUtil.serverPointToGeoPoint(p.x+LIMIT/2, p.y-LIMIT/2);
		// Rect.set takes left, top, right, bottom, so top comes from the larger server y and
		// bottom from the smaller.
		rect.set(startPoint.getLongitudeE6(), startPoint.getLatitudeE6(), endPoint.getLongitudeE6(), endPoint.getLatitudeE6());
		
	}
	
	/**
	 * 根据当前点和角度，计算出三点坐标
	 * @param p
	 * @param radian
	 * @param p1，当前点
	 * @param p2，左边点
	 * @param p3，右边点
	 */
	public static void getTriangle(Point p,int radian,Point p1,Point p2,Point p3){
		float r_rad = 0.0f;
		float l_rad = 0.0f;
		p1.x = p.x;
		p1.y = p.y;
		// The angle is compared against 90/180/270/360 and converted with /180 times 3.14159. Each
		// quarter range rebuilds the two arms 30 either side of the heading. At 90, r_rad is -30
		// degrees and l_rad is 60, giving p2 about (x+1000, y-577) and p3 about (x+1000, y+577).
		// Negative values fall into this first branch, and values above 360 leave p2 and p3
		// unchanged.
		if(radian<=90){
			r_rad = (float) (((90-radian-30)/180f) * 3.14159);
			l_rad = (float) (((radian-30)/180f) * 3.14159);
			p2.x = (int) (p.x + DIS * 1.1547344f * Math.cos(r_rad));
			p2.y = (int) (p.y + DIS * 1.1547344f * Math.sin(r_rad));
			p3.x = (int) (p.x + DIS * 1.1547344f * Math.sin(l_rad));
			p3.y = (int) (p.y + DIS * 1.1547344f * Math.cos(l_rad));
		}else if(radian <=180){
			r_rad = (float) (((180-radian-30)/180f) * 3.14159);
			l_rad = (float) (((radian-30-90)/180f) * 3.14159);
			p2.x = (int) (p.x + DIS * 1.1547344f * Math.sin(r_rad));
			p2.y = (int) (p.y - DIS * 1.1547344f * Math.cos(r_rad));
			p3.x = (int) (p.x + DIS * 1.1547344f * Math.cos(l_rad));
			p3.y = (int) (p.y - DIS * 1.1547344f * Math.sin(l_rad));
		}else if(radian <= 270){
			r_rad = (float) (((270-radian-30)/180f) * 3.14159);
			l_rad = (float) (((radian-30-180)/180f) * 3.14159);
			p2.x = (int) (p.x - DIS * 1.1547344f * Math.cos(r_rad));
			p2.y = (int) (p.y - DIS * 1.1547344f * Math.sin(r_rad));
			p3.x = (int) (p.x - DIS * 1.1547344f * Math.sin(l_rad));
			p3.y = (int) (p.y - DIS * 1.1547344f * Math.cos(l_rad));
		}else if(radian <= 360){
			r_rad = (float) (((360-radian-30)/180f) * 3.14159);
			l_rad = (float) (((radian-30-270)/180f) * 3.14159);
			p2.x = (int) (p.x - DIS * 1.1547344f * Math.sin(r_rad));
			p2.y = (int) (p.y + DIS * 1.1547344f * Math.cos(r_rad));
			p3.x = (int) (p.x - DIS * 1.1547344f * Math.cos(l_rad));
			p3.y = (int) (p.y + DIS * 1.1547344f * Math.sin(l_rad));
		}
	}
	
	/**
	 * 判断点p是否在三角形A、B、C内
	 * @param A
	 * @param B
	 * @param C
	 * @param p
	 * @return
	 */
	public static boolean PointinTriangle(Vector3 A,Vector3 B,Vector3 C,Vector3 p){
        boolean bInTriangle = false;
        
        Vector3 v0 = C.sub(A) ;
        Vector3 v1 = B.sub(A) ;
        Vector3 v2 = p.sub(A) ;
        
        float dot00 = v0.dot(v0) ;
        float dot01 = v0.dot(v1) ;
        float dot02 = v0.dot(v2) ;
        float dot11 = v1.dot(v1) ;
        float dot12 = v1.dot(v2) ;
        
        // The denominator is the squared cross-product term of the two edges; u is the weight
        // along A to C and v the weight along A to B.
        float inverDeno = 1 / (dot00 * dot11 - dot01 * dot01) ;
        
        float u = (dot11 * dot02 - dot01 * dot12) * inverDeno ;
        if (u < 0 || u > 1) // if u out of range, return directly
        {
            return bInTriangle ;
        }
        
        float v = (dot00 * dot12 - dot01 * dot02) * inverDeno ;
        if (v < 0 || v > 1) // if v out of range, return directly
        {
            return bInTriangle ;
        }
        
        
        
        // All bounds are inclusive, so edges and vertices count as inside; p equal to B gives u=0,
        // v=1.
        bInTriangle = u + v <= 1 ;
        return bInTriangle ;
    }

}
