/*
 * Singleton that registers itself with the platform SensorManager for the accelerometer, linear
 * acceleration, magnetic field and gyroscope, then fans each event out to the listeners subscribed
 * to that sensor. Sensor kinds are remapped to bit flags, so a listener can subscribe to several
 * with one OR-ed mask. Listener lists sit in a fixed Hashtable keyed by flag and are added to,
 * removed from and notified under one lock, so callbacks run while that lock is held. start does
 * nothing more once started, until stop, which also drops every listener.
 */
package com.tencent.lbs.pickdetect;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public class SensorProvider implements SensorEventListener 
{
	private static SensorProvider instance = new SensorProvider();
	
	/**
	 * These are this class's own bit flags, not platform type codes; they are distinct powers of
	 * two so addListener can test each one in a mask.
	 */
	public static final int TYPE_ACCELEROMETER = 1;
	public static final int TYPE_MAGNETIC_FIELD = 4;
	public static final int TYPE_GYROSCOPE = 16;
	public static final int TYPE_LINEAR_ACCELERATION = 2;
		
	public static SensorProvider getProvider() {
		return instance;
	}
	
	// 无参数的构造函数
	private SensorProvider() {
		// 初始化所有传感器的更新回调列表
		listeners = new Hashtable<Integer, List<SensorListener>>();
		listeners.put(TYPE_ACCELEROMETER, new LinkedList<SensorListener>());
		listeners.put(TYPE_LINEAR_ACCELERATION, new LinkedList<SensorListener>());
		listeners.put(TYPE_MAGNETIC_FIELD, new LinkedList<SensorListener>());	
		listeners.put(TYPE_GYROSCOPE, new LinkedList<SensorListener>());				
	}
	
	/**
	 * Returns true without registering again when already started; otherwise keeps the application
	 * context, registers all four sensors at the fastest rate and marks itself started.
	 */
	public synchronized boolean start(Context context) {//启动传感器监听，返回是否已启动
		if (started) 
			return started;

		this.context = context.getApplicationContext();
		this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
		
		Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
		
		//	线性加速度，linear acceleration
		sensor = this.sensorManager.getDefaultSensor(10);	
		this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
		
		sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
		
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);		
		this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                                                            
        started = true;

        return started;
    }
	
	/**
	 * Clears every subscriber before unregistering, so listeners must subscribe again after a
	 * restart; sensorManager is only set by start, so start must have run first.
	 */
	public synchronized void stop() {
		clearListeners();
		sensorManager.unregisterListener(this);
		started = false;        	
    }
	
	private Context context = null;
	private SensorManager sensorManager = null;
	
	private boolean started = false;
	
	
	/**
	 * Snapshot of one event, built once per listener per event; the values go into a fresh array,
	 * so each listener gets its own copy.
	 */
	public static class SensorData {
		final SensorProvider provider;
		public int sensor;//当前传感器的type
		public long timestamp;//当前传感器的时间戳
		public float[] v;//当前传感器的值
		public int accuracy;//当前传感器的精确度
		
		public SensorData(SensorProvider provider, SensorEvent event) {
			this.provider = provider;
            this.accuracy = event.accuracy;
            this.timestamp = event.timestamp;
            // Holds the provider flag, or -1 for an unmapped kind.
            this.sensor = provider.mapSensorType(event.sensor.getType());
            this.v = new float[event.values.length];
            System.arraycopy(event.values, 0, this.v, 0, event.values.length);
		}
		
	}
	
	public interface SensorListener {
		public void onAccuracyChanged(Sensor sensor, int accuracy, int type);
		public void onSensorChanged(SensorData data, int type);
	}
        
	/**
	 * Guards the listener lists; it is separate from the instance monitor that start and stop
	 * synchronize on.
	 */
	private final Object lock = new Object();
	
	private Hashtable<Integer, List<SensorListener>> listeners = null;
	
	/**
	 * Returns type when added or when the same instance is already in the list (identity check, so
	 * no duplicates), and 0 when the type has no list or the add throws.
	 */
	private int addListenerForType(SensorListener listener, int type) {
		synchronized(lock) {
			List<SensorListener> list = listeners.get(type);
			
			if (null != list) {
				for (SensorListener l : list) {
					if (listener == l)
						return type;
				}
				
				try {
					list.add(listener);
				} catch (Exception e) {
					type = 0;
				}
			} else {
				type = 0;
			}
			
			return type;
		}
	}
	
	/**
	 * Splits the mask into single flags and ORs each result, so the return shows which
	 * subscriptions hold; e.g. types 3 adds to accelerometer and linear acceleration and returns
	 * 3, while a bit like 8 matches no flag and adds nothing.
	 */
	public int addListener(SensorListener listener, int types) {
		int result = 0;
		
		if (0 != (types & TYPE_ACCELEROMETER)) {
			result |= addListenerForType(listener, TYPE_ACCELEROMETER);
		}
		
		if (0 != (types & TYPE_LINEAR_ACCELERATION)) {
			result |= addListenerForType(listener, TYPE_LINEAR_ACCELERATION);
		}
		
		if (0 != (types & TYPE_MAGNETIC_FIELD)) {
			result |= addListenerForType(listener, TYPE_MAGNETIC_FIELD);
		}
		
		if ( 0 != (types & TYPE_GYROSCOPE)) {
			result |= addListenerForType(listener, TYPE_GYROSCOPE);
		}

		
		return result;
	}
	
	/**
	 * Takes one flag, not a mask: listeners.get returns null for any other key such as 3, and the
	 * remove then throws.
	 */
	public void removeSpecifySensorListener(SensorListener listener, int types) {
        synchronized(lock) {
        	listeners.get(types).remove(listener);
        }
	}

        /**
         * Removes from all four lists; lists without this listener are left unchanged.
         */
        public void removeListener(SensorListener listener) {
                removeSpecifySensorListener(listener, TYPE_ACCELEROMETER);
                removeSpecifySensorListener(listener, TYPE_LINEAR_ACCELERATION);
                removeSpecifySensorListener(listener, TYPE_MAGNETIC_FIELD);
				removeSpecifySensorListener(listener, TYPE_GYROSCOPE);
        }
	
	
	/**
	 * Empties the lists but keeps the four keys, so later adds still find a list.
	 */
	private void clearListeners() {
		listeners.get(TYPE_ACCELEROMETER).clear();
		listeners.get(TYPE_LINEAR_ACCELERATION).clear();
		listeners.get(TYPE_MAGNETIC_FIELD).clear();	
		listeners.get(TYPE_GYROSCOPE).clear();					
	}
	
	/**
	 * Translates platform sensor type codes into this class's flags; any other kind yields -1.
	 */
	final int mapSensorType(int originType) {
		int mapType = -1;
		switch (originType) {
		case Sensor.TYPE_ACCELEROMETER:
			mapType = TYPE_ACCELEROMETER;
			break;                      
		case Sensor.TYPE_MAGNETIC_FIELD:
			mapType = TYPE_MAGNETIC_FIELD;
			break;
		case Sensor.TYPE_GYROSCOPE:
		mapType = TYPE_GYROSCOPE;
			break;
		case Sensor.TYPE_LINEAR_ACCELERATION:
			mapType = TYPE_LINEAR_ACCELERATION;
			break;
		default:
			break;
		}
		return mapType;
	}
	
	private void notifyAccuracyChanged(Sensor sensor, int accuracy, int type) {
		synchronized(lock) {
			for (SensorListener listener : listeners.get(type)) {
		        listener.onAccuracyChanged(sensor, accuracy, type);
			}
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		notifyAccuracyChanged(sensor, accuracy, mapSensorType(sensor.getType()));
	}
	
	/**
	 * A separate SensorData is built for each listener. Listeners must not add or remove listeners
	 * inside this callback: the same thread can re-enter lock, but changing the list while it is
	 * iterated throws ConcurrentModificationException.
	 */
	private void notifySensorChanged(SensorEvent event, int type) {
		synchronized(lock) {
			for (SensorListener listener : listeners.get(type)) {
		        listener.onSensorChanged(new SensorData(this, event), type);
			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		notifySensorChanged(event, mapSensorType(event.sensor.getType()));
	}
        
}
