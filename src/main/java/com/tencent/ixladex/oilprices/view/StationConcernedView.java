/*
 * Builds and manages the screen of followed gas stations with their real-time prices. createView
 * inflates the layout and wires the title buttons, the list with its click and long-click
 * listeners, and the embedded oil price setting view; it then asks the controller for the followed
 * list. The screen shows the station list, an empty placeholder or an error view, and
 * updateStationInfoListView, showErrorView and refreshFromDetail switch between them. editMode (0
 * normal, 1 delete) is flipped by the edit button and reset to 0 whenever the list becomes empty
 * or fails to load. index holds the clicked row, -1 when none; refreshFromDetail uses it to update
 * or remove that row. fillGasPrices lays out a station's prices two per row.
 */
package com.tencent.ixladex.oilprices.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.oilprices.controller.StationConcernedController;
import com.tencent.ixladex.oilprices.util.OilPriceSettingDialog;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.SystemUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ixladex.gpc_gas_price_t;
import ixladex.gpc_gas_station_basic_t;
import ixladex.gpss_real_time_price_t;
import ixladex.sps_gas_price_t;

/**
 * @ClassName: StationConcernedView
 * @Description: 关注的加油站View
 */
public class StationConcernedView implements View.OnClickListener {
    MapActivity activity;
    StationConcernedController controller;
    private View rootView;
    private TextView editButton;
    private ImageView backButton;
    private TextView titleText;
    ListView stationListView;
    private StationPriceAdapter adapter;
    private TextView gotoPoiButton;
    private RelativeLayout emptyLayout;
    private LinearLayout contentLayout;
    private LinearLayout addStationLayout;
    private LinearLayout errorView;
    private CustomerProgressDialog progressDialog;
    private RelativeLayout headerLayout;
    private OilPriceSettingDialog settingDialog;
    private LinearLayout settingContainer;
    // 0为默认模式，1为删除模式
    int editMode = 0;
    // 用户点击的条目
    int index = -1;

    public StationConcernedView(MapActivity activity,
    		StationConcernedController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    public View createView() {
        rootView = LayoutInflater.from(activity).inflate(
                R.layout.layout_station_concerned_view, null);
        emptyLayout = (RelativeLayout) rootView
                .findViewById(R.id.layout_station_concerned_none);
        contentLayout = (LinearLayout) rootView
                .findViewById(R.id.oil_station_have_layout);

        addStationLayout = (LinearLayout) rootView
                .findViewById(R.id.btn_add_station);
        addStationLayout.setOnClickListener(this);

        // 错误界面
        errorView = (LinearLayout) rootView
                .findViewById(R.id.layout_oil_station_error);
        errorView.setOnClickListener(this);
        
        gotoPoiButton = (TextView) rootView
                .findViewById(R.id.btn_station_concerned_goto_poi);
        gotoPoiButton.setOnClickListener(this);

        headerLayout = (RelativeLayout) rootView
                .findViewById(R.id.title_layout);
        // Setting even a null listener makes the header clickable, so it takes taps instead of
        // letting them reach views beneath it.
        headerLayout.setOnClickListener(null);
        backButton = (ImageView) rootView.findViewById(R.id.btn_backward);
        backButton.setOnClickListener(this);
        editButton = (TextView) rootView.findViewById(R.id.btn_script);
        editButton.setText(activity.getString(R.string.edit));
        editButton.setOnClickListener(this);

        titleText = (TextView) rootView.findViewById(R.id.title_text);
        titleText.setText(activity.getString(R.string.title_oil_station_concerned));

        stationListView = (ListView) rootView
                .findViewById(R.id.station_concerned_list);

        adapter = new StationPriceAdapter(this, activity,
                new ArrayList<gpss_real_time_price_t>());
        stationListView.setAdapter(adapter);
        stationListView
                .setOnItemClickListener(new ConcernedStationItemClickListener(
                        this));

        stationListView
                .setOnItemLongClickListener(new ConcernedStationLongClickListener(
                		this));
        // The answer arrives later as updateStationInfoListView, or as showErrorView on failure.
        controller.getStationConcernedList();
        
        settingContainer = (LinearLayout) rootView.findViewById(R.id.home_poi_setting_container);
        settingDialog = new OilPriceSettingDialog();
        // The container is made visible only when a setting view was created; removeSettingView
        // relies on that visibility to know whether the view is up. The null listener makes the
        // container take taps so they don't pass through to the list.
        View v = settingDialog.createDialogView(activity, settingContainer);
        if (v != null) {
            v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            settingContainer.addView(v);
            settingContainer.setVisibility(View.VISIBLE);
            settingContainer.setOnClickListener(null);
        }
        return rootView;
    }

    final void showDeleteConfirm(final String name) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.custom_layout, null);
        // The dialog is shown before setContentView, because an AlertDialog builds its own content
        // when shown, which would replace a layout set earlier.
        final Dialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.setContentView(layout);

        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(R.string.parking_confirm_delete);
        TextView message = (TextView) layout.findViewById(R.id.message);
        message.setText(R.string.oil_station_concerned_confirm_delete);
        message.setVisibility(View.VISIBLE);
        TextView positiveButton = (TextView)layout.findViewById(R.id.positiveButton);
        positiveButton.setText(R.string.confirm);
        TextView negativeButton = (TextView)layout.findViewById(R.id.negativeButton);
        negativeButton.setText(R.string.cancel);

        layout.findViewById(R.id.negativeButton).setOnClickListener(new DialogDismissListener(this, dialog));
        // Confirming hands the dialog and the name to StationDeleteListener; cancelling only
        // dismisses the dialog.
        layout.findViewById(R.id.positiveButton).setOnClickListener(new StationDeleteListener(this, dialog, name));
    }

    /***
     * 用户点击事件处理
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both this button and the add-station button end in gotoPoi, which checks the
            // network; only the add button also logs an event.
            case R.id.btn_station_concerned_goto_poi:// 出发去加油
            	gotoPoi();
                break;
            // Tapping the error view retries loading the followed list.
            case R.id.layout_oil_station_error:// 获取数据错误
                controller.getStationConcernedList();
                break;
            case R.id.btn_backward:// 返回
                onBackKey();
                break;
            case R.id.btn_add_station:
                StatServiceUtil
                        .trackEvent(StatisticsKey.REALTIME_PRICE_SUB_MORE);
                gotoPoi();
                break;
            case R.id.btn_script:// 编辑模式 用户点击完成或编辑
                // Toggles between modes 0 and 1. Each switch redraws the list so rows reflect the
                // new mode, and only entering mode 1 is logged.
                if (editMode == 0) {
                    editButton.setText(activity.getString(R.string.finished));
                    editMode = 1;
                    adapter.notifyDataSetChanged();
                    StatServiceUtil
                            .trackEvent(StatisticsKey.REALTIME_PRICE_MANAGE_CLICK);
                } else if (editMode == 1) {
                    editButton.setText(activity.getString(R.string.edit));
                    editMode = 0;
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /***
     * 用户点击了某个加油站，进入加油站详情
     * 
     * @param stationInfo
     *            加油站信息
     * 
     * */
    public void onStationItemClick(
            gpc_gas_station_basic_t stationInfo) {
        StatServiceUtil
                .trackEvent(StatisticsKey.TAB_I_OIL_REPORT_DETAIL);
        controller.gotoOilStationDetail(stationInfo);
    }

    public void onBackKey() {
        controller.goToBackState();
    }

    /**
     * Returns true only when the setting view was up and has been asked to close, so a caller can
     * tell whether a back press was consumed.
     */
    public boolean removeSettingView() {
        if (settingDialog != null && settingContainer != null && settingContainer.getVisibility() == View.VISIBLE) {
            settingDialog.closeThisView();
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * @Title: fillGasPrices
     * @Description: 填充油价
     * @param gasPrices 油价价格
     */
    final void fillGasPrices(LinearLayout layout, ArrayList<gpc_gas_price_t> gasPrices) {
        // 填充各种油价
        if (gasPrices != null) {
            // linecount is half the size, rounded up; row j uses entries 2j-2 on the left and 2j-1
            // on the right. With 5 prices there are 3 rows, (0,1), (2,3) and (4, right side
            // hidden); with 4 prices there are 2 full rows.
            if (gasPrices.size() > 0) {
                // The pattern ".00" always gives two decimals and no leading zero, so 7.3 prints
                // "7.30" and 0.5 prints ".50".
                DecimalFormat df = new DecimalFormat(".00");
                gpc_gas_price_t priceItem = null;
                int linecount;
                if (gasPrices.size() % 2 == 0) {
                    linecount = gasPrices.size() / 2;
                } else {
                    linecount = gasPrices.size() / 2 + 1;
                }

                for (int j = 1; j <= linecount; j++) {
                    priceItem = gasPrices.get(j + (j - 1) - 1);
                    View itemlayout = LayoutInflater
                            .from(activity).inflate(
                                    R.layout.layout_report_linear_item2, null);
                    TextView tv_one_oil_type = (TextView) itemlayout
                            .findViewById(R.id.left1_tv_oil_type);
                    TextView tv_one_oil_price = (TextView) itemlayout
                            .findViewById(R.id.left1_tv_oil_price);
                    tv_one_oil_type.setText(priceItem.getGas_name());
                    tv_one_oil_price
                            .setText(df.format(priceItem.getGas_price()));

                    // The right slot is filled on every row except the last, and on the last row
                    // only when the count is even; otherwise that half is hidden.
                    if (j < linecount || gasPrices.size() % 2 == 0) {
                        priceItem = gasPrices.get(j + j - 1);
                        TextView tv_one_oil_type2 = (TextView) itemlayout
                                .findViewById(R.id.right2_tv_oil_type);
                        TextView tv_one_oil_price2 = (TextView) itemlayout
                                .findViewById(R.id.right2_tv_oil_price);
                        tv_one_oil_type2.setText(priceItem.getGas_name());
                        tv_one_oil_price2.setText(df
                                .format(priceItem.getGas_price()));
                    } else if (j == linecount && gasPrices.size() % 2 != 0) {
                        ((LinearLayout) itemlayout
                                .findViewById(R.id.right2_ll_for_oil))
                                .setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    // Only rows before the last get an 18-pixel bottom gap, so the block ends
                    // flush with no trailing space.
                    if (j != linecount) {
                        para.bottomMargin = 18;
                        itemlayout.setLayoutParams(para);
                    }
                    layout.addView(itemlayout);
                }
            }
        }
    }
    
    /**
     * 更新加油站列表
     * */
    public void updateStationInfoListView(
            ArrayList<gpss_real_time_price_t> stations) {
        // The error view is hidden first, then either the list or the empty placeholder is shown.
        errorView.setVisibility(View.GONE);
        if (stations != null && stations.size() > 0) {
            editButton.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter.replacePrices(stations);
            adapter.notifyDataSetChanged();
        } else {
            StatServiceUtil
                    .trackEvent(StatisticsKey.TAB_I_OIL_REPORT_NO_SUB);
            // In the empty state the edit button is hidden and any delete mode is cancelled, so a
            // later list opens in normal mode.
            editButton.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            editMode = 0;
            editButton.setText(activity.getString(R.string.edit));
        }
    }

    /***
     * 显示获取关注的加油站信息出错
     * */
    public void showErrorView() {
        // Resets delete mode and hides every other panel, so only the error view, which retries on
        // tap, stays visible.
        editMode = 0;
        editButton.setText(activity.getString(R.string.edit));
        // 隐藏各View
        editButton.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 更新加油站报价信息和列表的显示
     * */
    public void refreshFromDetail(ArrayList<sps_gas_price_t> priceList) {
        // Needs a clicked row (index >= 0) and a non-empty price list, and keeps only prices
        // marked is_sub. With 3 prices of which 1 is subscribed, the row shows that single price.
        // With none subscribed, the station at index is removed from the list getPrices returns;
        // if that leaves it empty, the empty placeholder replaces the list.
        if ((index >= 0) && (adapter != null) && (priceList != null)
                && (priceList.size() > 0)) {
            gpss_real_time_price_t info = (gpss_real_time_price_t) adapter
                    .getItem(index);
            ArrayList<gpc_gas_price_t> oilpricelist = new ArrayList<gpc_gas_price_t>();
            for (int i = 0; i < priceList.size(); i++) {
                if (priceList.get(i).is_sub) {
                    oilpricelist.add(priceList.get(i).getPrice());
                }
            }
            if (oilpricelist != null && oilpricelist.size() > 0) {
                info.setOil_prices(oilpricelist);
            } else {
                List<gpss_real_time_price_t> concerneds = adapter
                        .getPrices();
                if (concerneds != null && concerneds.size() > 0) {
                    concerneds.remove(index);
                } else {
                    return;
                }
                if (concerneds.size() == 0) {
                    // 关注的加油站数据为空
                    editButton.setVisibility(View.INVISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除加油站
     * */
    public void delStation(String stationID) {
        // When offline, only a toast appears and the controller is not called.
        if (!SystemUtil.hasNetworkConnection()) {// 网络不好
            ToastHelper.showCustomToast(activity,
                    activity.getString(R.string.no_netwrok), 1000);
        } else {
            StatServiceUtil
                    .trackEvent(StatisticsKey.TAB_I_OIL_REPORT_DEL_SUB);
            controller.delStation(stationID);
        }
    }

    public void gotoPoi() {
        if (!SystemUtil.hasNetworkConnection()) {// 网络不好
            ToastHelper.showCustomToast(activity,
                    activity.getString(R.string.no_netwrok), 1000);
        } else {
            StatServiceUtil
                    .trackEvent(StatisticsKey.TAB_I_OIL_REPORT_CHECK_NEARLY);
            controller.gotoPoi();
        }
    }

    public void calculateRoad(Poi poi) {
        // A null POI is ignored; otherwise it becomes the navigation end point.
        if (poi != null) {
            activity.modifyNavEnd(poi);
        }
    }

    private CustomerProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomerProgressDialog(activity);
            // The dialog's negative button is routed into onClick, and the dialog is created only
            // once, on first use.
            progressDialog.getNegativeButton().setOnClickListener(this);
            progressDialog.setTitle(R.string.dialog_default_title);
        }
        return progressDialog;
    }

    public void progressDismiss() {
        getProgressDialog().dismiss();
    }

    public void progressShow() {
        getProgressDialog().show();
    }

    /**
     * The resource string is set as the dialog's message; the title stays the one set when the
     * dialog was created.
     */
    public void progressSetTitle(int res) {
        String str = activity.getString(res);
        getProgressDialog().setMessage(str);
    }

}
