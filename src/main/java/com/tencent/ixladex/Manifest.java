package com.tencent.ixladex;

/**
 * Empty holder. The permission name lives in Manifest.permission.
 */
public final class Manifest {

    public final static class permission {
    	/**
    	 * Permission name as a plain string. Changing it changes which permission is referenced.
    	 */
    	public static final String permission= "lubao.provider.permission";
    }
}
