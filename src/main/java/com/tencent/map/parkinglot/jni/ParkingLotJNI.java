/*
 * Declares the native methods of the parkinglot library; each except nativeCreate takes the long
 * ctx handle that nativeCreate returns, and most are synchronized, so those calls on one instance
 * run one at a time. getPOIList assembles one POI array from batched native reads, and callback
 * answers with a text bitmap, an icon bitmap from the ParkingLotJNICallback, or a string copy,
 * according to bitmapType.
 */
package com.tencent.map.parkinglot.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class ParkingLotJNI {
	
	static {
		// If the library cannot load, UnsatisfiedLinkError is thrown during class initialization.
		System.loadLibrary("parkinglot");
	}
	
	/**
	 * Stays null until setCallback, so it must be set before callback is asked for bitmapType 1.
	 */
	private ParkingLotJNICallback mCbk;
	
	public void setCallback(ParkingLotJNICallback cbk) {
		mCbk = cbk;
	}

	/**
	 * The returned handle is the ctx of every other native method; ParkingLotJNIWrapper treats 0
	 * as no context.
	 */
	public synchronized native long nativeCreate(String pacakgePath, float density);

	public synchronized native void nativeDestroy(long ctx);
	
	public synchronized native int nativePrepareGLData(long ctx, String dstFolder);
	
	public synchronized native int nativeSetFloorId(long ctx, int floorId);
	
	/**
	 * Not synchronized, so it does not wait for another thread's synchronized call on this
	 * instance.
	 */
	public native void nativeSetCameraXY(long ctx, float cameaX, float cameraY);

	public synchronized native InternalFloor[] nativeGetFloorList(long ctx, int floorId,
			InternalFloor data);
	
	/**
	 * Returns exactly nativeGetPOICount entries, and a null batch leaves its slots null; with 250
	 * POIs the batches are 0 to 100, 100 to 200 and 200 to 250.
	 */
	public synchronized InternalPOIItem[] getPOIList(long ctx, int floorId, int type)
	{
		int count = nativeGetPOICount(ctx, floorId, type);
		InternalPOIItem tmpData = new InternalPOIItem();
		InternalPOIItem[] results = new InternalPOIItem[count];
		
		int step = 100;
		int next = 0;
		InternalPOIItem[] itemList = null;

		// fetch the items from native code in batches of at most 100
		int batchCount = count/step;		
		for( int i = 0; i <= batchCount; i++) {
			next = step *i;
			
			int endItem = count;
			if (i < batchCount) {
				endItem = next + step;
			}
			// The final pass is empty when count is a multiple of 100, including 0: with 200 POIs,
			// i = 2 gives next = endItem = 200.
			if (next >= endItem) {
				break;
			}
			itemList = nativeGetPOIList(ctx, floorId, type, tmpData, next, endItem);
			if (itemList != null) {
				System.arraycopy(itemList, 0, results, next, itemList.length);
			}
		}
		
		return results;
	}

	/**
	 * Both private natives are reached only through getPOIList, which holds the instance lock.
	 */
	private native int nativeGetPOICount(long ctx, int floorId, int type);
	
	private native InternalPOIItem[] nativeGetPOIList(long ctx, int floorId, int type,
			InternalPOIItem data, int startNo, int endNo);

	public synchronized native void nativeSetGuideLine(long ctx, int floorId, int beginId, int endId);
	
	public synchronized native void nativeSetRouteFlag(long ctx, int routID, int floorId);
	
	public synchronized native InternalRoad[] nativeGetFloorMapRoad(long ctx, int floorId, int zoom,
			InternalRoad data);

	public synchronized native InternalNode[] nativeGetFloorMapNode(long ctx, int floorId, int zoom,
			InternalNode data);
	
	public synchronized native int[] nativeGetParkingInfo(long ctx, int floorId, int type, int longitude,
			int latitude);
	
	public synchronized native int[] nativeGetParkingPositionPoint(long ctx, int floorId,
			int parkPosX, int parkPoxY);

	/*3D Methods*/
	public synchronized native void nativeUpdateCarPos(long ctx, int floorId, float x, float y,float zoom ,int angle);
	
	public synchronized native int nativeSetCarPathWhenNoMap(long ctx, float x, float y, float z);
	
	public synchronized native void nativeGLInit(long ctx);

	public synchronized native void nativeGLDestroy(long ctx);

	public synchronized native void nativeGLReshape(long ctx, int width, int height);

	public synchronized native void nativeGLRender(long ctx);
	
	public synchronized native void nativeGLAdjustView(long ctx, int mode, float valueA, float valueB);
	
	public synchronized native int nativeMetaLoad(long ctx);
	
	public synchronized native void nativeMetaUnload(long ctx);
	
	public synchronized native InternalParkingLot[] nativeMetaQuery(long ctx, int gridx,
			int gridy, int circleNum, InternalParkingLot data);

	public synchronized native int[] nativeLonLatToLocal(long ctx, int lonx_e5, int laty_e5);

	public synchronized native int[] nativeLocalToLonLat(long ctx, int localx_e3, int localy_e3);
		
	public synchronized native String nativeRouteQueryOne2Many(long ctx, int sx_e3,
			int sy_e3, float floorId, float cartype);
	
	public synchronized native String nativeRouteQueryOne2Lift(long ctx, int sx_e3,
			int sy_e3, float floorId, float liftId, int cartype);
	
	public synchronized native String nativeRouteQueryOne2One(long ctx, int sx_e3,
			int sy_e3, float fromId, float toId, float startfloor, float endfloor, int cartype);

	/**
	 * Shared by all drawText calls; each call rewrites its size and colour.
	 */
	private Paint mTextPaint;
	/**
	 * Centre alignment makes the x passed to drawText the middle of the text.
	 */
	private void initTextPaint(int fontSize) {
        if (mTextPaint == null) {
            mTextPaint = new Paint();
            mTextPaint.setTypeface(Typeface.DEFAULT);
            mTextPaint.setAntiAlias(true);
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setLinearText(true);
        }
        mTextPaint.setTextSize(fontSize);
    }

    /**
     * textParam holds the font size in its low byte and a centre flag above it, so 0x118 means
     * size 24, centred. Only the RGB bytes of bgColor are read, made opaque: 0x00FF0000 gives
     * opaque red.
     */
    private Bitmap drawText(int textParam, int bgColor, String text) {
        int fontSize = textParam & 0xFF;
        boolean centerAlign = (textParam >> 8) > 0 ? true : false;
        initTextPaint(fontSize);
        int red = (bgColor >> 16) & 0xFF;
        int green = (bgColor >> 8) & 0xFF;
        int blue = bgColor & 0xFF;
        int textColor = Color.rgb(red, green, blue);
        mTextPaint.setColor(textColor);
        // Truncated to whole pixels; a zero width, as from empty text outside the centred
        // single-character case, makes Bitmap.createBitmap throw IllegalArgumentException.
        float textWidth = (int) mTextPaint.measureText(text);
        Bitmap bitmap = null;
        if (centerAlign && text.length() == 1) {
            bitmap = Bitmap.createBitmap(fontSize, fontSize, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap((int) textWidth, fontSize, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(0x00000000);
        Canvas c = new Canvas(bitmap);
        float x = textWidth / 2.0f;
        // Centres the glyph box vertically: ascent is negative, so fontSize 24, ascent -20 and
        // descent 5 give 12 + 7.5 = 19.5.
        float y = fontSize / 2.0f - (mTextPaint.descent() + mTextPaint.ascent()) / 2.0f;
        if (centerAlign && text.length() == 1) {
            // A centred single character becomes a badge: a circle in the chosen colour filling
            // the square, then the character in white.
            c.drawCircle(fontSize / 2.0f, fontSize / 2.0f, fontSize / 2.0f, mTextPaint);
            mTextPaint.setColor(0xFFFFFFFF);
            // Moves x from the middle of the text to the middle of the square: fontSize 24 and
            // width 10 give 5 + 7 = 12.
            x = x + (fontSize - textWidth) / 2.0f;
        }
        c.drawText(text, x, y, mTextPaint);
        return bitmap;
    }

    /**
     * The first matching substring in this order wins, so a name with both exit and arrow gets the
     * exit bitmap; anything else gets the route overlay bitmap.
     */
    private Bitmap loadIcon(String resName) {
        Bitmap bitmap = null;
        if (resName.contains("entrance")) {
            bitmap = mCbk.getEntranceBitmap();
        } else if (resName.contains("exit")) {
            bitmap = mCbk.getExitBitmap();
        } else if (resName.contains("stair")) {
            bitmap = mCbk.getStairBitmap();
        } else if (resName.contains("lift")) {
            bitmap = mCbk.getLiftBitmap();
        } else if (resName.contains("elivator")) {
            bitmap = mCbk.getElivatorBitmap();
        } else if (resName.contains("service")) {
            bitmap = mCbk.getServiceBitmap();
        } else if (resName.contains("arrow")) {
            bitmap = mCbk.getArrowBitmap();
        } else if (resName.contains("car")) {
            bitmap = mCbk.getCarBitmap();
        } else if (resName.contains("dot")) {
            bitmap = mCbk.getDotBitmap();
        } else if (resName.contains("marker")) {
            bitmap = mCbk.getMarkerBitmap();
        } else {
            bitmap = mCbk.getRouteOverlayBitmap();
        }
        return bitmap;
    }

	/**
	 * @param bitmapType:0
	 * 			Text
	 * @param bitmapType:1
	 * 			Icon
	 */
	public Object callback(int bitmapType, int centerAlign, int textsize, String text) {
		// Any bitmapType other than 0 or 1 returns a new String equal to text.
		if (bitmapType == 0) { //Text
			return drawText(centerAlign, textsize, text);
		} else if (bitmapType == 1) { //Bitmap
			return loadIcon(text);			
		}
		return new String(text);
	}
}
