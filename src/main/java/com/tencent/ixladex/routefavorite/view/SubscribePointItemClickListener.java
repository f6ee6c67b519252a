/*
 * Handles taps on subscribed location rows. Without a network connection it only shows a toast. A
 * row whose snapshot failed is retried by clearing its flag, redrawing the list and requesting
 * that one location again. Any other row stops the page and switches the activity to a congestion
 * detail state for the location, passing its bounds scaled by 1E6 to integers.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.routefavorite.data.LocationInfosDB;
import com.tencent.ixladex.routefavorite.ui.CongestionDetailState;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.util.ArrayList;

class SubscribePointItemClickListener implements AdapterView.OnItemClickListener{
     final SubscribePointPage page;
     SubscribePointItemClickListener(SubscribePointPage page){
         this.page = page;
     }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE_POINT_DETAIL);
        Log.d("smart", "itemclick ............");
        if (!NetUtil.isNetAvailable()) {
            ToastHelper.showCustomToast(page.mapActivity, "网络连接中断，请稍后再试", Toast.LENGTH_SHORT);
            return;
        }
        // The list has one row ahead of the items, so position 1 maps to item 0.
        LocationInfosDB.location_response_with_time r = page.adapter.getItemAt(position - 1);
        SubscribePage.SnapFlagData f = page.snapFlag.get(r.loc.location_id);
        //图片拍摄失败则重新拍摄
        if (f != null && f.status == -1) {
            // Only this one location is requested again, as a list of one id.
            ArrayList<String> ids = new ArrayList<String>();
            ids.add(r.loc.location_id);
            page.snapFlag.remove(r.loc.location_id);
            page.adapter.notifyDataSetChanged();
            page.requestLocations(ids);
            return;
        }

        Rect bound = new Rect();
        // bound holds left, top, right and bottom in that order; for example, 0.5 becomes 500000.
        // Without a bound, the Rect stays at zeros.
        if (r.loc.bound != null && !r.loc.bound.isEmpty()) {
            bound.left = (int) (r.loc.bound.get(0) * 1E6);
            bound.top = (int) (r.loc.bound.get(1) * 1E6);
            bound.right = (int) (r.loc.bound.get(2) * 1E6);
            bound.bottom = (int) (r.loc.bound.get(3) * 1E6);
        }
        page.stop();
        // The detail state receives the page's current state along with the location id, bounds
        // and name.
        CongestionDetailState d = new CongestionDetailState(page.mapActivity,
                page.state, r.loc.location_id, bound, r.loc.name);
        page.mapActivity.setState(d);
    }

}
