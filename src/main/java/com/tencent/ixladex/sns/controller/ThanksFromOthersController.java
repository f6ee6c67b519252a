/*
 * Controls a screen that lists gift entries from ThanksFromOthersModel. The constructor builds the
 * view with references to this controller and the model, creates it, and then initializes the
 * model. Selecting a row opens MyReportDetailActivity with that entry's incident fields. loadMore
 * asks the model for another batch until it reports there is no more data.
 */
package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.ixladex.sns.activity.MyReportDetailActivity;
import com.tencent.ixladex.sns.model.ThanksFromOthersModel;
import com.tencent.ixladex.sns.view.ThanksFromOthersView;

import ixladex.gift_info_t;

public class ThanksFromOthersController {

    /**
     * These are the Bundle keys under which select() places the incident fields in the Intent
     * extras.
     */
    public static final String INCIDENT_ID_KEY = "INCIDENT_ID_KEY";
    public static final String INCIDENT_TYPE_KEY = "INCIDENT_TYPE_KEY";
    public static final String INCIDENT_ROAD_NAME_KEY = "INCIDENT_ROAD_NAME_KEY";
    public static final String INCIDENT_REPORT_TIME_KEY = "INCIDENT_REPORT_TIME_KEY";

    private static final String TAG = ThanksFromOthersController.class.getSimpleName();

    private Activity activity;
    private ThanksFromOthersModel model;
    private ThanksFromOthersView view;

    public ThanksFromOthersController(Activity activity, ThanksFromOthersModel model) {
        this.activity = activity;
        this.model = model;
        this.view = new ThanksFromOthersView(activity, this, model);

        view.createView();

        model.init();
    }

    public View getView() {
        return view;
    }

    public void back() {
        activity.finish();
    }

    /**
     * position indexes straight into the model's list, and the element is cast to gift_info_t. The
     * report time is sent as an empty string. INTENT_SOURCE_CLASS carries this class's simple
     * name.
     */
    public void select(int position) {
        gift_info_t giftInfo = (gift_info_t) this.model.getGiftInfoList().get(position);
        Intent intent = new Intent(activity, MyReportDetailActivity.class);
        Bundle data = new Bundle();
        data.putInt(INCIDENT_ID_KEY, giftInfo.getEvent_id());
        data.putInt(INCIDENT_TYPE_KEY, giftInfo.getEvent_type());
        data.putString(INCIDENT_ROAD_NAME_KEY, giftInfo.getEvent_roadname());
        data.putString(INCIDENT_REPORT_TIME_KEY, "");
        data.putString("INTENT_SOURCE_CLASS", ThanksFromOthersController.class.getSimpleName());
        intent.putExtras(data);
        activity.startActivity(intent);
    }

    /**
     * The footer loading indicator is shown only when a request is actually made. Once the model
     * reports no more data, calls do nothing.
     */
    public void loadMore() {
        boolean isNoMoreData = model.isNoMoreData();

        if (!isNoMoreData) {
            view.showListViewFooterLoading();
            model.updateGiftInfoList();
        }
    }
}
