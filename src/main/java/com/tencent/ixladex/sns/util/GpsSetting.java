/*
 * Checks whether the GPS provider is enabled and shows a confirmation dialog with cancel and
 * go-to-settings buttons. The dialog and the context it was built with are kept in static fields,
 * so later calls can reuse, query or dismiss that same dialog.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.location.LocationManager;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog;

public class GpsSetting {
	private static String TAG = GpsSetting.class.getSimpleName();
	
	public static int GpsSettingCode = 0x30;
	
	static ConfirmDialog confirmDialog = null;
	
	static Context dialogContext = null;
	
	public static boolean isGpsAvailable(){
	    // Any exception, or a missing LocationManager, reports GPS as unavailable.
	    try {  
    		LocationManager locationManager = (LocationManager) MapApplication.getContext().getSystemService(Context.LOCATION_SERVICE);  
            
            if (locationManager != null) {
            	return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception e) {  
        } 
        return false;
	}
	
	public static void openGpsSetting(final Context context){
	    openGpsSetting(context, R.string.setting_ask_4_gps);
	}

	public static void openGpsSetting(final Context context, final int msgId) {
		try {
			// Nothing is shown unless the application is flagged as running. Exceptions from
			// building or showing the dialog are swallowed.
			if (MapApplication.isRunning) {
				// The dialog is built once per context and reused. It is rebuilt when a different
				// context is passed, and otherwise only the message changes per call.
				if (confirmDialog == null || dialogContext != context) {
					confirmDialog = new ConfirmDialog(context);
					dialogContext = context;
					confirmDialog.getNegativeButton().setText("取消");
					confirmDialog.getNegativeButton().setOnClickListener(new GpsDismissListener());
					confirmDialog.getPositiveButton().setText("去设置");
					confirmDialog.getPositiveButton().setOnClickListener(new WifiGpsSettingListener(context));
				}
				
				// Set on every call, so a reused dialog shows the message requested this time.
				confirmDialog.setMsg(msgId);
				
				confirmDialog.show();
				
			}
		} catch (Exception e) {
		}
	}
	
	public static boolean isGpsSettingShowing(){
	    // False until a dialog has been built.
	    return confirmDialog != null && confirmDialog.isShowing();
	}
	
	public static void closeGpsSetting() {
	    if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
	}
}
