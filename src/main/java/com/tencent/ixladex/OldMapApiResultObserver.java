/*
 * Handles a request result for OldMapApi and holds the activity only through a weak reference.
 * When a result arrives it closes the dialog, and on failure it shows a network error and opens
 * the map activity. It then finishes the activity.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.lang.ref.WeakReference;

class OldMapApiResultObserver implements Observer {
    private WeakReference<OldMapApi> apiRef;
    
    public OldMapApiResultObserver(OldMapApi api) {
        this.apiRef = new WeakReference<OldMapApi>(api);
    }
    
    @Override
    public void onResult(int status, Object obj) {
        OldMapApi api = this.apiRef.get();
        if (null != api) {
            // Once the activity is finishing, no dialog or toast is touched.
            if (api.isFinishing()) {
                return;
            }
            api.dismissDialog(1);

            // Success needs status 0 and a three-element array; for example, status 0 with a
            // two-element array still shows the error.
            if (status != 0 || null == obj || ((Object[]) obj).length != 3) {
                //转换失败，进行提示.
                ToastHelper.showCustomToast(MapApplication.getContext(), 
                        MapApplication.getContext().getString(R.string.net_error));
                api.gotoMapActivity();
            }
            
            api.finish();
        }
    }
    
}
