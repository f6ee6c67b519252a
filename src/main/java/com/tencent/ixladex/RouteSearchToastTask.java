/*
 * Shows the network_exception string as a custom toast through the application context, so it does
 * not rely on the activity.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.sns.util.ToastHelper;

class RouteSearchToastTask implements Runnable{
    final RouteSearchObserver observer;

    RouteSearchToastTask(RouteSearchObserver observer){
        this.observer = observer;
    }

    @Override
    public void run() {
        ToastHelper.showCustomToast(MapApplication.getContext(), 
                MapApplication.getContext().getString(R.string.network_exception), 0);
    }
    
}
