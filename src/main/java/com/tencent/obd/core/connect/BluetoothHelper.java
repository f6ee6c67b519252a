/*
 * Wraps the default BluetoothAdapter and one BluetoothSocket. Query methods scan the bonded device
 * set by name. connect() picks a socket kind from BluetoothCompat flags and the SDK level, then
 * blocks in socket.connect(), and close() shuts the streams and the socket. The socket comes
 * either from connect() or from the constructor, and getBluetoothSocket() returns whichever is
 * held.
 */
package com.tencent.obd.core.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.device.OBDDevice;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothHelper {

	private BluetoothAdapter adapter;
	
	private BluetoothSocket socket;
	
	
	public BluetoothHelper(){
		adapter = BluetoothAdapter.getDefaultAdapter();
	}
	
	/**
	 * Used by BluetoothServerSocketProxy to hold a socket that is already connected, so connect()
	 * is not needed in that case.
	 */
	public BluetoothHelper(BluetoothSocket socket){
		this();
		this.socket = socket;
	}
	
	public boolean isEnabled(){
		// Returns false on a device without Bluetooth, where getDefaultAdapter() gave null.
		if(adapter==null)
			return false;
		else 
			return adapter.isEnabled();
	}
	
	
	public boolean isPaired(){
		
		Set<BluetoothDevice> devices = adapter.getBondedDevices();
		
		if(devices!=null && devices.size()>0){
			for(BluetoothDevice device: devices){ 
				// True as soon as any bonded device's name passes OBDDevice.isMatchBluetoothName.
				if(OBDDevice.isMatchBluetoothName(device.getName())){
					return true;
				}
			}
		}
		
		return false;
		
	}
	
	public boolean isPaired(String address){
		
		Set<BluetoothDevice> devices = adapter.getBondedDevices();
		
		if(devices!=null && devices.size()>0){
			for(BluetoothDevice device: devices){ 
				if(!TextUtils.isEmpty(device.getName()) && device.getName().equals(address)) return true;
			}
		}
		
		return false;
		
	}
	
	public BluetoothDevice getBluetoothDevice(String name){
		
		Set<BluetoothDevice> devices = adapter.getBondedDevices();
		
		if(devices!=null && devices.size()>0){
			for(BluetoothDevice device: devices){ 
				// Returns the first bonded device whose name equals name exactly; devices with
				// null names are skipped, and null is returned when none match.
				if(device!=null && device.getName()!=null && device.getName().equals(name)) return device;
			}
		}
		
		return null;
		
	}
	
	public List<BluetoothDevice> getPairedOBDDevices(){
		// Stays null unless at least one bonded device matches, so callers get null, not an empty
		// list, when none do.
		List<BluetoothDevice> devicesList = null;
		Set<BluetoothDevice> devices = adapter.getBondedDevices();
		if(devices!=null && devices.size()>0){
			for(BluetoothDevice device: devices){ 
				if(OBDDevice.isMatchBluetoothName(device.getName())){
					if(devicesList==null){
						devicesList = new ArrayList<BluetoothDevice>();
					}
					devicesList.add(device);
				}
				
			}
		}
		
		return devicesList;
		
	}
	
	public boolean connect(BluetoothDevice device) throws IOException{
		
		// Discovery is cancelled first, because an ongoing scan slows down connecting.
		adapter.cancelDiscovery();
		boolean result=false;
     
        if(device!=null 
				&& isEnabled() 
				&& isPaired(device)){
        	// Socket choice order is fixed-channel reflection, then secure, then insecure on SDK
        	// 10 and above, else secure. For example, SDK 15 with both compat flags false gives
        	// createInsecureRfcommSocketToServiceRecord.
        	if(BluetoothCompat.needsFixedChannelSocket()){
        		createInsecureSocketFixChannel(device);
        	}else if(BluetoothCompat.needsSecureSocket()){
        		socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        	}else if(Integer.parseInt(Build.VERSION.SDK)  >= 10){
                socket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));  
            }else {
            	socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            }

            if (socket != null) {
                // Blocks until connected; a failure throws IOException out of connect() instead of
                // returning false.
                socket.connect();//阻塞调用
                result=true;
            }	
        }         
		// False when the device is null, Bluetooth is off, the device is not bonded, or no socket
		// was made.
		return result;
	}

	
	private void createInsecureSocketFixChannel(BluetoothDevice device){
		
		try {
			
			Method m = device.getClass()
           		 .getMethod("createInsecureRfcommSocket", new Class[] {
           		 int.class });
			
			// Calls createInsecureRfcommSocket(int) by reflection with channel 6; any failure is
			// logged or printed and leaves socket as it was.
			socket = (BluetoothSocket) m.invoke(device, 6);
			
		} catch (SecurityException e) {
			IxlaDexLog.e("CONNECT", "createInsecureRfcommSocketFixChannel::" + e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	public boolean isPaired(BluetoothDevice device){
		return device.getBondState()==BluetoothDevice.BOND_BONDED;
	}
	
	public boolean startDiscovery(){
		return adapter.startDiscovery();
	}

	public boolean cancelDiscovery(){
		return adapter.cancelDiscovery();
	}
	
	public BluetoothSocket getBluetoothSocket(){
		return socket;
	}
	
	public void close() throws IOException {
		if(socket!=null){
			// The input stream is closed first, then the output stream, then the socket; an
			// exception here skips the later closes.
			if(socket.getInputStream()!=null){
				socket.getInputStream().close();
				
			}
			
			if(socket.getOutputStream()!=null){
				socket.getOutputStream().close();
			}
			
			//关闭
			socket.close();
		}
	}
	
	public void enable(){
			if(adapter!=null){
				// Only starts turning Bluetooth on; isEnabled() can stay false until the adapter
				// finishes.
				adapter.enable();
				IxlaDexLog.d("enableenable", " enable蓝牙");
			}
	}
	
	
}
