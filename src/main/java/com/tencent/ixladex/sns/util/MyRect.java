package com.tencent.ixladex.sns.util;

public class MyRect<T> {
	public T left;
	public T right;
	public T top;
	public T bottom;

	public MyRect() {
		
	}

	/**
	 * 
	 * @param l
	 *            左边界
	 * @param b
	 *            下边界
	 * @param r
	 *            右边界
	 * @param t
	 *            上边界
	 */
	public MyRect(T l, T b,T r,T t) {
		// The argument order is left, bottom, right, top, not Android Rect's left, top, right,
		// bottom.
		left = l;
		bottom = b;
		right = r;
		top = t;
	}

}
