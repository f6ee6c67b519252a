package com.tencent.ixladex;

/**
 * The app's custom permissions, as the manifest declares them: the names are in the nested class
 * permission.
 */
public final class Manifest {

    public final static class permission {
    	/**
    	 * Permission name as a plain string. Changing it changes which permission is referenced.
    	 */
    	public static final String permission= "lubao.provider.permission";
    }
}
