/*
 * Blends each input element with the previous output at fixed weights 0.1 and 0.9; the high-pass
 * variant returns the input minus that blend, keeping only fast changes.
 */
package com.tencent.lbs.pickdetect;

public class CommFilter {
	
	public static float[] LowPassFilter(float[] input, float[] output) {
	    final float alpha = 0.1f;
	    int len = input.length;
	    float[] rst = new float[len];
	    
	    for ( int i = 0; i < len; i++ ) {
	        rst[i] = alpha * input[i] + (1 - alpha) * output[i];
	    }
	    return rst;
	}
	
	public static float[] HighPassFilter(float[] input, float[] output) {
	    final float alpha = 0.1f;
	    
	    int len = input.length;
	    float[] rst = new float[len];
	    
	    for ( int i = 0; i < len; i++ ) {
	        rst[i] = alpha * input[i] + (1 - alpha) * output[i];    // shift like LowPassFilter
	        // E.g. input 10, prior output 0: blend 1.0, result 9.0.
	        rst[i] = input[i] - rst[i]; // eliminate slow move
	    }
	    return rst;
	}
}
