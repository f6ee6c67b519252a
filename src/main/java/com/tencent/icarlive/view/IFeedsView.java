/*
 * View contract for the feeds screen, adding a callback for when a refresh has finished.
 */
package com.tencent.icarlive.view;

import com.tencent.obd.view.IView;

public interface IFeedsView extends IView {
    public void onRefreshComplete();
}
