package com.tencent.ixladex.gl;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL 绘制的公共参数与工具。屏幕尺寸、标注可见范围、PX 和 MAP_Z_DIS 由 MapController 在 surface
 * 改变时设置。
 */
public class GLRenderUtil {

	public static int SCREEN_WIDTH = 0;

	public static int SCREEN_HEIGHT = 0;

	/** Half the screen width: the x of the GL origin on screen. */
	public static int SCREEN_WIDTH2 = 0;

	/** Half the screen height: the y of the GL origin on screen. */
	public static int SCREEN_HEIGHT2 = 0;

	public static int ANNO_SCREEN_LEFT = 0;

	public static int ANNO_SCREEN_RIGHT = 0;

	public static int ANNO_SCREEN_TOP = 0;

	public static int ANNO_SCREEN_BOTTOM = 0;

	/** GL units per screen pixel. */
	public static float PX = 1.0f;

	/** Eye distance of the 3D projection, from the engine's resize. */
	public static float MAP_Z_DIS = 0;

	/** Height of the main menu now showing at the bottom of the map, in pixels. */
	private static float mainMenuCurHeight = 0;

	public static void setMainMenuCurHeight(float height) {
		mainMenuCurHeight = height;
	}

	/**
	 * Screen y where the car stands while navigating: three quarters down the part of the map
	 * that the main menu leaves visible.
	 */
	public static int getNavCurHeight() {
		return (int) ((SCREEN_HEIGHT - mainMenuCurHeight) * 3 / 4);
	}

	/**
	 * Eases from begin to end with a quartic curve as currentTime runs from 0 to duration - 1.
	 */
	public static double easeOutQuartic(double begin, double end, long duration, long currentTime) {
		double t = (double) currentTime / (duration - 1);
		double t2 = t * t;
		return (begin - end) * (1.0 - t2 * t2) + end;
	}

	public static FloatBuffer makeFloatBuffer(int size) {
		ByteBuffer bb = ByteBuffer.allocateDirect(size * 4);
		bb.order(ByteOrder.nativeOrder());
		return bb.asFloatBuffer();
	}

	public static FloatBuffer makeFloatBuffer(float[] values) {
		FloatBuffer fb = makeFloatBuffer(values.length);
		fb.put(values);
		fb.position(0);
		return fb;
	}

	public static ShortBuffer makeShortBuffer(short[] values) {
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 2);
		bb.order(ByteOrder.nativeOrder());
		ShortBuffer sb = bb.asShortBuffer();
		sb.put(values);
		sb.position(0);
		return sb;
	}

	/**
	 * Uploads the bitmap as a new 2D texture and returns its name; the bitmap stays the caller's.
	 */
	public static int loadTexture(GL10 gl, Bitmap bitmap) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		if (bitmap != null && !bitmap.isRecycled()) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		}
		return textures[0];
	}

	/**
	 * True when the VM gives the app less than 64 MB of heap.
	 */
	public static boolean isLowMemConfig() {
		return Runtime.getRuntime().maxMemory() < 64L * 1024 * 1024;
	}
}
