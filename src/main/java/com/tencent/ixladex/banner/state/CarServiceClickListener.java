/*
 * Handles taps on car service list items. The tag's array index is mapped to an integer resource.
 * The item's new-item flag is cleared in the activity's preferences and its dot view is hidden.
 * The resource id then picks which MapStateCarService page to open.
 */
package com.tencent.ixladex.banner.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.tencent.ixladex.R;

class CarServiceClickListener implements View.OnClickListener {
    final MapStateCarService carService;
    
    CarServiceClickListener(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void onClick(View v) {
        // The tag must be an Object[] holding a String and then two Integers; the Integers are
        // unboxed, so null entries throw.
        Object[] tags = (Object[])v.getTag();
        String itemName = (String)tags[0];
        int arrayIndex = (Integer)tags[1];
        int itemIndex = (Integer)tags[2];
        // 取出item对应的id
        int resId = carService.mMapActivity.getResources().getIdentifier(String.format("car_serivce_list_index_%d", Integer.valueOf(arrayIndex)), "integer", carService.mMapActivity.getPackageName());
        // The preferences belong to the map activity and are keyed by array index; for example,
        // index 3 writes car_service_item3 = false. commit writes synchronously before the page
        // opens.
        SharedPreferences preference = carService.mMapActivity.getPreferences(Context.MODE_PRIVATE);
        String key = "car_service_item" + arrayIndex;
        SharedPreferences.Editor edit = preference.edit();
        edit.putBoolean(key, false);
        edit.commit();
        
        ImageView dot = (ImageView)v.findViewById(R.id.item_dot);
        if(dot != null){
            dot.setVisibility(View.GONE);
        }
        
        // getIdentifier returns 0 when no such resource exists, which matches no case, so the tap
        // then only clears the flag and dot.
        switch (resId) {
        case R.integer.car_serivce_list_index_0: // 365检测
            carService.openObdPage();
            break;
        case R.integer.car_serivce_list_index_1: // 爱车保养
            carService.startCarCare();
            break;
        case R.integer.car_serivce_list_index_2: // 养车资讯
            carService.openFeedList();
            break;
        case R.integer.car_serivce_list_index_3: // 车险分期
            carService.openSubscribe();
            break;
        case R.integer.car_serivce_list_index_4: // 关注加油站
            carService.openStationConcerned();
            break;
        case R.integer.car_serivce_list_index_5: // 违章查询
            carService.openPeccancy();
            break;
        case R.integer.car_serivce_list_index_6: // 顺风车
            carService.openCarPooling();
            break;
        }
        
    }
}
