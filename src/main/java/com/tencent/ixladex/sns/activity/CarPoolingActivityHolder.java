/*
 * Holds a fixed reference to one car-pooling activity and nothing else.
 */
package com.tencent.ixladex.sns.activity;

class CarPoolingActivityHolder {
	
	final CarPoolingActivity activity;
	
	CarPoolingActivityHolder(CarPoolingActivity activity) {
		super();
		this.activity = activity;
	}
	
}
