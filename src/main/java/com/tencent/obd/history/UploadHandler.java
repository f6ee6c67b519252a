/*
 * Runs the OBD history upload on the service's worker looper. Each message gets the service
 * through a weak reference, uploads if the service still exists, then calls stopSelf with the
 * start id carried in arg1.
 */
package com.tencent.obd.history;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.ixladex.sns.util.Log;

import java.lang.ref.WeakReference;

final class UploadHandler extends Handler {
	
	private WeakReference<UploadOBDHistoryService> serviceRef;
	
	public UploadHandler(UploadOBDHistoryService service, Looper looper) {
        super(looper);
        
        serviceRef = new WeakReference<UploadOBDHistoryService>(service);
    }
	
	@Override
	public void handleMessage(Message msg) {
		// If the service has already been collected, the message is dropped with no upload and no
		// stop call.
		UploadOBDHistoryService uploadOBDHistoryService = serviceRef.get();
		if (uploadOBDHistoryService != null) {
			Log.d("obd_history", "handleMessage");
			uploadOBDHistoryService.uploadHistory();
			// When the upload is finished, stops the service.
            uploadOBDHistoryService.stopSelf(msg.arg1);
		}
	}

}
