/*
 * Singleton that loads the scan engine's native libraries, stlport_shared before QrMod, when
 * getInstance first creates the instance.
 */
package com.tencent.obd.qbar;

import android.content.Context;

/** 扫码加载so库引擎
 */
public class QbarCore {

	private Context context;

	private static boolean mLoadNativeLibs = false;

	public static QbarCore instance;

	public static QbarCore getInstance(Context c) {
		if (instance == null) {
			instance = new QbarCore(c);
		}
		return instance;
	}

	private QbarCore(Context c) {
		this.context = c;
		loadNativeLibrary();
	}

	private boolean loadNativeLibrary() {
		if (mLoadNativeLibs)
			return true;
		try {
			System.loadLibrary("stlport_shared");
			System.loadLibrary("QrMod");
			mLoadNativeLibs = true;

		} catch (UnsatisfiedLinkError ex) {
			mLoadNativeLibs = false;
			ex.printStackTrace();
		}
		return mLoadNativeLibs;
	}
}
