package com.tencent.ixladex;

public final class Manifest$permission {
	/**
	 * Permission name as a plain string. Changing it changes which permission is referenced.
	 */
	public static final String permission= "lubao.provider.permission";
}
