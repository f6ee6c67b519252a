/*
 * Click handler that records a tracking event and a usage counter, then dismisses
 * exitConfirmDialog. It never calls exitNav, so navigation keeps running.
 */
package com.tencent.ixladex.navigation.ui;

import android.view.View;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.statistics.UserOpDataManager;

class ContinueNavListener
    implements android.view.View.OnClickListener
{

    ContinueNavListener(final  MapStateNavigation navigation) {
        this.navigation = navigation;

    }

    public void onClick(View view)
    {
        StatServiceUtil.trackEvent(navigation.mMapActivity, "59", "\u5BFC\u822A-\u7ED3\u675F\u5BFC\u822A-\u53D6\u6D88", "\u5BFC\u822A-\u7ED3\u675F\u5BFC\u822A-\u53D6\u6D88");
        UserOpDataManager.accumulate("A_NAVI_EXIST_DIALOG_CANCEL");
        // The null check skips only the dismissal; both statistics calls above have already run by
        // this point.
        if(navigation.exitConfirmDialog != null)
            navigation.exitConfirmDialog.dismiss();
    }

    final MapStateNavigation navigation;
}
