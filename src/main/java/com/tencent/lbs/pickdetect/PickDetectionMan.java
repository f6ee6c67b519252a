/*
 * Singleton that subscribes to linear-acceleration samples from the sensor provider, runs each one
 * through a saturating counter, and posts the 0 or 1 verdict to the caller's Handler as the
 * message's what code. start must run before samples arrive, because onSensorChanged uses the
 * stored handler. stop only unsubscribes and keeps the counter.
 */
package com.tencent.lbs.pickdetect;

import android.hardware.Sensor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.lbs.pickdetect.SensorProvider.SensorData;
import com.tencent.lbs.pickdetect.SensorProvider.SensorListener;

public class PickDetectionMan implements SensorListener {
	private static PickDetectionMan instance = new PickDetectionMan();
	
	private Handler handler = null;
	
	public static PickDetectionMan getInstance() {
		return instance;
	}
	
	public void start(Handler newHandler) {
		handler = newHandler;
		
		SensorProvider.getProvider().addListener(instance, SensorProvider.TYPE_LINEAR_ACCELERATION);
		
	    Init();
	    
		Log.e("PickMan", "start");
	}
	
	public void stop() {
		SensorProvider.getProvider().removeListener(instance);
		
		Log.e("PickMan", "stop");
	}
	
	private int pickCounter = 0;
	
	public void Init() {
		pickCounter = 0;
	}
	
	/**
	 * The counter rises by one per sample with magnitude at least 3.0 and falls by one below it,
	 * clamped to 0..21. It reports 1 once it reaches 11, so from 0 eleven net strong samples are
	 * needed, and the verdict lingers while the counter drains.
	 */
	public int Detect(float ax, float ay, float az) {
		float threadhold = 3.0f;
		int maxPickCounter = 21;
		
		float ma = (float)Math.sqrt(ax * ax + ay * ay + az * az);
	    if ( ma < threadhold && pickCounter > 0 )
	        pickCounter--;
	    if ( ma >= threadhold && pickCounter < maxPickCounter )
	        pickCounter++;

	    // judge
	    int relateHead = 0;
	    if ( pickCounter >= 11 )
	        relateHead = 1;
	    
	    return relateHead;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy, int type) {
	}

	@Override
	public void onSensorChanged(SensorData sensorData, int type) {
		Message msg;
		
		int relateHead = Detect(sensorData.v[0], sensorData.v[1], sensorData.v[2]);
		
		msg = handler.obtainMessage(relateHead);
		handler.sendMessage(msg);
	}


}
