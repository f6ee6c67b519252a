/*
 * Detail screen for one of the user's own reports. createView inflates the layout, fills the type
 * name, icon, detail text and time once from MyReportDetailModel, and subscribes three listeners
 * to named model events. A gift-list change rebinds the adapter, an incident-info change refreshes
 * the counts and time and loads a map thumbnail, and a logged-elsewhere event shows a dialog once.
 * The back button delegates to the controller. The progress bar starts hidden, and the gift-list
 * and login handlers hide it again.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.MyReportDetailController;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.MyReportDetailModel;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.ImageLoader;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyTimeUti;
import com.tencent.ixladex.sns.util.events.Event;
import com.tencent.ixladex.sns.util.events.EventListener;

public class MyReportDetailView extends RelativeLayout implements View.OnClickListener {
    private TextView titleView;

    private View backButton;
    private View contentView;
    private ListView giftListView;
    private ProgressBar progressBar;

    private MyReportDetailController controller;
    private MyReportDetailModel model;
    private GiftListViewAdapter giftAdapter;
    private ImageLoader imageLoader;

    private ImageView mapImage;
    private TextView summaryView;

    // 上报信息显示相关
    private TextView typeView;
    private ImageView typeIcon;
    private TextView detailView;
    private TextView timeView;
    private TextView giftCountView;
    private TextView helpCountView;

    public MyReportDetailView(Context context, MyReportDetailController controller,
                    MyReportDetailModel model) {
        super(context);
        this.controller = controller;
        this.model = model;

        // Built from the application context rather than the view's own context.
        imageLoader = new ImageLoader(context.getApplicationContext());
    }

    /**
     * Each listener just forwards to a package-level method. createView registers them under event
     * names that must match the strings the model fires.
     */
    private EventListener giftListChangedListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            updateGiftInfoList();
        }
    };

    private EventListener incidentChangedListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            refreshIncidentInfo();
        }
    };

    private EventListener loginListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            handleLoginElsewhere();
        }
    };

    public void createView() {
        LayoutInflater factory = LayoutInflater.from(getContext());
        contentView = factory.inflate(R.layout.my_report_detail_content_view_layout, null);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));

        giftListView = (ListView) contentView.findViewById(R.id.gift_list_view);
        // Starts from the model's current list; later changes swap in a new list via
        // setGiftInfoList.
        giftAdapter = new GiftListViewAdapter(getContext(), model.getGiftInfoList());
        giftListView.setAdapter(giftAdapter);

        model.addListener("GIFT_INFO_LIST_CHANGED", giftListChangedListener);

        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        View titleBar = contentView.findViewById(R.id.title_bar);
        titleView = (TextView) titleBar.findViewById(R.id.title_text);
        titleView.setText("上报详情");
        backButton = titleBar.findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);

        // 上报信息显示相关
        View infoPanel = contentView.findViewById(R.id.info_panel);
        // INVISIBLE rather than GONE, so the logo keeps its space in the layout.
        contentView.findViewById(R.id.logo).setVisibility(View.INVISIBLE);

        typeView = (TextView) infoPanel.findViewById(R.id.severity);

        // 上报类别图标
        typeIcon = (ImageView) contentView.findViewById(R.id.severity_image);

        detailView = (TextView) infoPanel.findViewById(R.id.incident_detail);
        timeView = (TextView) infoPanel.findViewById(R.id.memo);
        giftCountView = (TextView) infoPanel.findViewById(R.id.btn_inbox_thumbup_val_tv);
        helpCountView = (TextView) infoPanel.findViewById(R.id.btn_inbox_help_val_tv);

        // 根据上报类别显示类别名称
        typeView.setText(Incident.incidentTypeToGroupName(model.getIncidentType()));

        // 根据上报类别显示不同类别图标
        typeIcon.setImageResource(Incident.incidentTypeToColorIconResource(model
                        .getIncidentType()));

        // A null or empty detail falls back to text built around the road name.
        if (model.getIncidentDetail() == null || model.getIncidentDetail().equals("")) {
            detailView.setText("在" + model.getRoadName() + "附近");
        } else {
            detailView.setText(model.getIncidentDetail());
        }

        timeView.setText(MyTimeUti.getTimeShowStr(model.getReportTimeStamp()));

        summaryView = (TextView) contentView.findViewById(R.id.summary);

        model.addListener("INCIDENT_INFO_CHANGED", incidentChangedListener);
        model.addListener("LOGINED_AT_ANOTHER_PLACE", loginListener);

        mapImage = (ImageView) contentView.findViewById(R.id.map_image);
    }

    /**
     * The width is the measured width, which is 0 before layout. The height comes from layout
     * params, so a non-fixed height such as MATCH_PARENT (-1) would be used as is. Both are
     * halved: 640 by 400 gives a size of 320*200. The same x,y serve as map centre and marker
     * position, and incidentType is appended to the marker name.
     */
    private void loadMapImage(int incidentType) {
        // thumbnail
        int width = mapImage.getMeasuredWidth();
        int height = mapImage.getLayoutParams().height;
        double x = model.getX();
        double y = model.getY();

        String incidentOnMapUrl =
                        "http://sts.map.qq.com/api?referer=lubao&size=" + width / 2 + "*"
                                        + height / 2 + "&center=" + x + "," + y
                                        + "&zoom=16&no_logo=1&markers=" + x + "," + y + ",event_"
                                        + incidentType;
        Log.d("MyReportDetailView", "incidentOnMapUrl=" + incidentOnMapUrl);

        imageLoader.DisplayImage(incidentOnMapUrl, mapImage);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            controller.back();
        }
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }

    public void showProgressBar() {
        progressBar.setVisibility(VISIBLE);
    }

    final void updateGiftInfoList() {
        Log.d("MyReportDetailView", "call updateGiftInfoList");
        hideProgressBar();
        // Replaces the adapter's list and then notifies it, so the ListView re-reads every row.
        giftAdapter.setGiftInfoList(model.getGiftInfoList());
        giftAdapter.notifyDataSetChanged();
    }

    final void refreshIncidentInfo() {
        // String concatenation turns the counts into text. The summary line repeats the same gift
        // count.
        giftCountView.setText("" + model.getGiftCount());
        helpCountView.setText("" + model.getHelpCount());
        summaryView.setText("收到" + model.getGiftCount() + "个感谢礼物");
        timeView.setText(MyTimeUti.getTimeShowStr(model.getReportTimeStamp()));

        loadMapImage(model.getIncidentType());
    }

    final void handleLoginElsewhere() {
        hideProgressBar();
        // A positive time marks a pending notice. Resetting it to 0 after the dialog stops
        // repeated events from showing it again until the model sets a new time.
        if (model.getLoginedAtAnotherPlaceTime() > 0) {
            UserAccountManager.showLoginedAtAnotherPlaceDialog(getContext(),
                            model.getLoginedAtAnotherPlaceTime());
            model.setLoginedAtAnotherPlaceTime(0);
        }
    }
}
