package com.tencent.obd.core.connect;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.OBDManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import android.os.Binder;

/**
 * Service that listens for incoming OBD Bluetooth connections.
 */
public class OBDAutoConnectService extends Service {
	
	// Signatures for methods 
    private static final Class[] startForegroundSignature = new Class[] { int.class, Notification.class };
    private static final Class[] stopForegroundSignature = new Class[] { boolean.class };
	private Method startForegroundMethod;
	private Method stopForegroundMethod;

	private Object[] startForegroundArgs = new Object[2];
	
	private Object[] stopForegroundArgs = new Object[1];
	
	private NotificationManager notificationManager;
	
	// Binder given to clients
    private final IBinder binder = new OBDAutoConnectService.LocalBinder(this);
	
	// Member object for the bluetooth services
	BluetoothServerManager serverManager;
	// Local Bluetooth adapter
	private BluetoothAdapter adapter;
	
	// Receiver for Bluetooth state broadcasts
    private final BroadcastReceiver receiver = new AutoConnectReceiver(this);
    
    // The Handler that gets information back from the BluetoothServerManager
    private final Handler handler = new AutoConnectHandler(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            this.startForegroundMethod = OBDAutoConnectService.class.getMethod("startForeground", startForegroundSignature);
            this.stopForegroundMethod = OBDAutoConnectService.class.getMethod("stopForeground", stopForegroundSignature);
        } catch (NoSuchMethodException e) {
            // startForeground/stopForeground not available
            this.startForegroundMethod = null;
            this.stopForegroundMethod = null;
        }
        startForegroundCompat(0, new Notification());    
        
        IxlaDexLog.d("AUTO_CONNECT", "OBDAutoConnectService::onCreate");
		// Get local Bluetooth adapter
		adapter = BluetoothAdapter.getDefaultAdapter();
		
		serverManager = new BluetoothServerManager(this, handler);
		
		// Register for broadcasts when a client device is disconnected
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        
        // Register for broadcasts when a bluetooth state change 
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(receiver, filter);
        
	}
	
	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        
        // Stop if the device has no Bluetooth.
        if (adapter == null) {
            stopSelf();
        } else if(intent!=null){
        	String action = intent.getAction();
        	   
            IxlaDexLog.d("AUTO_CONNECT", "OBDAutoConnectService::onStart action = " + action);
            
            if("com.tencent.ixladex.extra.ACTION_START_AUTO_CONNECTION".equals(action)) {
                startBackConnectListener();
            }else if("com.tencent.ixladex.extra.ACTION_CLOSE_AUTO_CONNECTION".equals(action)){
            	stopSelf();
            }
        }
    }
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		onStart(intent, startId);
        return Service.START_STICKY;
    }
	
	@Override
    public void onDestroy() {
		super.onDestroy();
		stopForegroundCompat(0);
		IxlaDexLog.d("AUTO_CONNECT", "OBDAutoConnectService::onDestroy");
        serverManager.stop();
        unregisterReceiver(receiver);
    }
	
	private void startBackConnectListener(){
		if (adapter == null) {
			IxlaDexLog.w("AUTO_CONNECT", "Stopping OBDAutoConnectService: device does not have BT");
			return;
	    }
		IxlaDexLog.d("AUTO_CONNECT", "OBDAutoConnectService::startBackConnectListener");
		if (adapter.isEnabled()) {
        	serverManager.start();
        }
	}
	
	public void startAutoConnect(){
		IxlaDexLog.d("AUTO_CONNECT", "OBDAutoConnectService::startAutoConnect");
		serverManager.stop();
		if(!OBDManager.getInstance().isDeviceConnected()){
			OBDManager.getInstance().startAutoConnect(this.getApplicationContext());
		}
	}
	
	public static void startService(Context context) {
		context.startService(new Intent(context, OBDAutoConnectService.class));
	}
	
	public static void startAutoBackConnect(Context context) {
		context.startService(new Intent(context, OBDAutoConnectService.class)
				.setAction("com.tencent.ixladex.extra.ACTION_START_AUTO_CONNECTION"));
	}

	public static void closeService(Context context) {
		context.startService(new Intent(context, OBDAutoConnectService.class)
				.setAction("com.tencent.ixladex.extra.ACTION_CLOSE_AUTO_CONNECTION"));
	}
	
	/** 
     * This is a wrapper around the new startForeground method, using the older
     * APIs if it is not available. 
     */
    private void startForegroundCompat(int id, Notification notification) {
        // If we have the new startForeground API, then use it.
        if (startForegroundMethod != null) {
            startForegroundArgs[0] = Integer.valueOf(id);
            startForegroundArgs[1] = notification;
            try {
                startForegroundMethod.invoke(this, startForegroundArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        }

        // Fall back on the old API.
        notificationManager.notify(id, notification);
    }
    
    private void stopForegroundCompat(int id) {
        // If we have the new stopForeground API, then use it.
        if (stopForegroundMethod != null) {
        	stopForegroundArgs[0] = Boolean.TRUE;
            try {
            	stopForegroundMethod.invoke(this, stopForegroundArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        }

        // Fall back on the old API.
        notificationManager.cancel(id);
    }
    

    /**
     * Class used for the client Binder.
     */
    public static class LocalBinder extends Binder {
        // The Service this Binder class belongs to.
        final OBDAutoConnectService service;

        /**
         * Constructor
         *
         * @param service The parent Service
         */
        public LocalBinder(OBDAutoConnectService service) {
            super();
    		this.service = service;
        }

        /**
         * Wrapper to call Service's startAutoConnect method
         */
        public void startAutoConnect() {
    		this.service.startAutoConnect();
        }
    
    }
}
