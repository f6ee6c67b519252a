/*
 * Decides whether to offer the user a download or an update of the located city's offline map, and
 * shows that offer as a custom-layout dialog. The prompt is skipped when Wi-Fi is off, on the
 * app's first start, during navigation, or when no current city is known. A SharedPreferences file
 * keyed by city pinyin remembers the target version last offered. That value is written before the
 * dialog appears, so an offer is not repeated for the same target version. Button clicks are
 * handled by RecommendedDownloadClickListener and RecommendDismissClickListener, which receive
 * this object.
 */
package com.tencent.ixladex.citydownload.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;

public class OffMapRecommendedDialog {
    private static final String TAG  = OffMapRecommendedDialog.class.getSimpleName();
    public Context mContext;
    public boolean isFirstStartApp;
    /**
     * Set only by showDialog and read by saveTargetVersion, so saveTargetVersion writes nothing
     * until showDialog has located a city.
     */
    CityData currentCity;
    
    /**
     * 
     * @param isFirstStartApp  是否首次启动
     */
    public OffMapRecommendedDialog(Context context, boolean isFirstStartApp){
        this.mContext = context;
        this.isFirstStartApp = isFirstStartApp;
    }
    
    /**
     * 推荐下载对话框
     */
    public void showDialog(){
        if (!NetUtil.isWifi() || isFirstStartApp || MapActivity.isNavigating()) {
            LogUtil.i(TAG, "当前无wifi或首次启动或处于导航状态，不提示推荐下载dialog");
            return ;
        }
        
        currentCity = CityDataManager.getInstance().getCurCityDate();
        
        if (currentCity == null) {
            LogUtil.i(TAG, "未能定位当前城市，不提示推荐下载dialog");
            return;
        }
        LogUtil.i(TAG, "定位当前城市，curCityDate="+currentCity.name);
        
        
        SharedPreferences sp = mContext.getSharedPreferences("citydownload", (mContext.MODE_PRIVATE));
        // Reads the target version last offered for this city, or 0 if it was never offered.
        int version = sp.getInt(currentCity.pinyin, 0);
        boolean isNeedUpdate = false,isNeedDownload = false;
        // Update wins when the offered version is older and the city is in STATE_UPDATE. Otherwise
        // a download is offered only if nothing was ever offered and the data is not complete. For
        // example, stored 0, target 5 and STATE_UPDATE gives an update; stored 5 with target 5
        // gives neither.
        if (version < currentCity.targetVersion && currentCity.getState() == CityData.STATE_UPDATE) {
            //推荐更新
            isNeedUpdate = true;
        } else if (version == 0 && currentCity.getState() != CityData.STATE_COMPLETE) {
            //推荐下载
            isNeedDownload = true;
        }
        
        LogUtil.i(TAG, "下载或更新提示，isNeedDownload="+isNeedDownload+",isNeedUpdate="+isNeedUpdate);
        if (!isNeedDownload && !isNeedUpdate) 
            return;
        
        // Records the target version before the dialog is built, so the offer counts as made even
        // if the user dismisses it.
        saveTargetVersion();
        String msg, leftBtn, rightBtn;
        if (isNeedDownload) {
            msg = mContext.getResources().getString(R.string.offmap_recommend_download_msg, currentCity.name);
            leftBtn = MapApplication.getContext().getString(R.string.offmap_download_dosomething);
            rightBtn = MapApplication.getContext().getString(R.string.offmap_download_update_cancel);
        } else {
            msg = mContext.getResources().getString(R.string.offmap_recommend_update_msg);
            // The update text adds the city name and its data size formatted with an M suffix.
            msg += "\n"+currentCity.name+"："+StringUtil.byte2MBFormat(currentCity.getDataSize(), "M");
            leftBtn = MapApplication.getContext().getString(R.string.offmap_download_update);
            rightBtn = MapApplication.getContext().getString(R.string.offmap_download_update_cancel);
        } 
        
        //show dialog
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.chosedialog_styled_dialog, null);
        dialog.show();
        dialog.setContentView(layout);
        //标题
        TextView title = (TextView) layout.findViewById(R.id.dialog_message);
        title.setText(msg);
        //确定按钮
        TextView mBtnSure = (TextView)layout.findViewById(R.id.dialog_btn1);
        mBtnSure.setText(leftBtn);
        //取消按钮
        TextView mBtnCancel = (TextView)layout.findViewById(R.id.dialog_btn3);
        mBtnCancel.setText(rightBtn);
        
        layout.findViewById(R.id.dialog_btn1).setOnClickListener(new RecommendedDownloadClickListener(this,dialog,title));
        layout.findViewById(R.id.dialog_btn3).setOnClickListener(new RecommendDismissClickListener(this,dialog));
        
    }
    
    /**
     * 记录当前城市版本
     */
    private void saveTargetVersion(){
        if (null != currentCity) {
            SharedPreferences sp = mContext.getSharedPreferences("citydownload", (mContext.MODE_PRIVATE));
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(currentCity.pinyin, currentCity.targetVersion);
            // commit writes synchronously, so the version is stored before showDialog continues.
            editor.commit();
        }
    }
    
}
