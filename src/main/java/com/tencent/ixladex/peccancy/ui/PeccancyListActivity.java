/*
 * Shows the violation records of one car: it reads the car and an optional ready-made record list
 * from the launching intent, fills the list header with plate, area and city, and then either
 * renders the list at once or, when online, shows a progress dialog and starts a single-car query
 * whose callback gets this activity. showResult is the rendering step; it expects peccantList,
 * status and emptyMessage to be set first and all views to have been bound in onCreate. status and
 * carId are shared with the query callback, the unread and delete helpers and the back path, where
 * any non-zero status makes onBackKey pass true to the car list manager.
 */
package com.tencent.ixladex.peccancy.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.peccancy.taf.QuerySinglePeccancyCommand;
import com.tencent.ixladex.peccancy.util.PeccancyInfoComparator;
import com.tencent.ixladex.peccancy.util.PeccantUtil;
import com.tencent.ixladex.sns.activity.SnsBaseActivity;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * 违章列表页
 */
public class PeccancyListActivity extends SnsBaseActivity {

    static final String TAG = PeccancyListActivity.class.getSimpleName();

    /**
     * When the intent carries records, this is replaced by the car looked up from the first
     * record's car id.
     */
    CarQueryInfo carInfo;
    /**
     * Stays 0 unless carInfo has a non-zero id; the query, the unread update and the record delete
     * all use this value.
     */
    int carId;
    /**
     * Null sends onCreate down the network query path; null or empty when showResult runs gives
     * the empty-state view.
     */
    ArrayList<PeccancyInfo> peccantList;
    //查询状态,0 表示查询成功且无违章记录
    int status = 0;
    /**
     * Shown in the empty state only when status is non-zero; if it is empty, the notice text is
     * cleared instead.
     */
    String emptyMessage = "";
    /**
     * Set only when the launching screen passes "CarInputPeccancyActivity" as prev_activity_name.
     */
    boolean fromCarInput = false;

    ImageView backButton;

    //违章列表
    ListView listView;
    private PeccancyListAdapter adapter;

    private TextView titleText;
    private RelativeLayout emptyLayout;
    private TextView noticeText;
    private RelativeLayout statsLayout;
    private TextView countText;
    private TextView fineText;
    private TextView scoreText;

    private View linkView;
    private View footerView;

    private View headerView;
    private TextView plateText;
    private TextView areaText;
    private TextView cityText;

    private CustomerProgressDialog progressDialog;

    PeccancyDBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peccancy_listpage);
        StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.PECCANCY_USE_DAY);
        LogUtil.i("XgPushHelper","  违章activity 从push打开了 ");
        // Must run before the header is filled, because it decides carInfo and peccantList.
        readIntentExtras();

        titleText = (TextView) findViewById(R.id.textview_title);
        backButton = (ImageView)findViewById(R.id.imgbtn_back);
        emptyLayout = (RelativeLayout) findViewById(R.id.peccancy_list_emptyView);
        listView = (ListView) findViewById(R.id.peccancy_list);
        // Runs after listView is found because it adds the header to that list; plateText,
        // areaText and cityText are null until this returns.
        initHeaderViews();
        linkView = findViewById(R.id.peccancy_list_bottom_link);
        backButton.setOnClickListener(backListener);
        titleText.setText("违章记录");
        noticeText = (TextView) findViewById(R.id.peccancy_list_empty_text);
        // Without a car or with id 0 the header stays blank and carId stays 0, and that 0 is what
        // the query below is built with.
        if(carInfo != null && carInfo.getCarId() != 0){
            carId = carInfo.getCarId();
            plateText.setText(carInfo.getPlateNumber().toUpperCase(Locale.US));
            areaText.setText(carInfo.getPlateArea());
            cityText.setText(carInfo.getQueryCity());
        }

        if(peccantList != null){
            showResult();
        }else{
            // Offline with no records, only a toast is shown; the activity stays open with no
            // adapter set on the list.
            if(!NetUtil.isNetAvailable()){
                ToastHelper.showCustomToast(PeccancyListActivity.this, getString(R.string.peccant_network_error),Toast.LENGTH_LONG);
                return;
            }
            showProgress(getString(R.string.peccant_query_loading));
            // dbManager is assigned only on this query path, and deleteRecords needs it to have
            // run first.
            dbManager = PeccancyDBManager.getInstance();
            long startTime = System.currentTimeMillis();
            final QuerySinglePeccancyCommand command = new QuerySinglePeccancyCommand(carId);
            command.setCallback(new SingleQueryCallback(PeccancyListActivity.this, startTime, command));
            command.execute();
        }
    }
    private void readIntentExtras() {
        // Requires the launching intent to carry extras, because getExtras returns null when it
        // has none.
        Bundle bundle = this.getIntent().getExtras();
        carInfo = (CarQueryInfo)bundle.get(CAR_INFO);
        peccantList = (ArrayList<PeccancyInfo>)bundle.get("peccant_list");

        Integer index = bundle.getInt("peccant_list_index");

        // Only the first record's car id is used to reload the car from the database, and it
        // overrides any car_info extra.
        if(peccantList != null && peccantList.size()>0){
            PeccancyInfo peccancyInfo = peccantList.get(0);
            int carId = peccancyInfo.getCarId();
            carInfo = PeccancyDBManager.getInstance().findCarByCarId(carId);//获取汽车信息
        }

        String activityName = bundle.getString("prev_activity_name");
        // TextUtils.equals accepts null, so a missing prev_activity_name just leaves fromCarInput
        // false.
        if(TextUtils.equals(activityName, "CarInputPeccancyActivity")){
            fromCarInput = true;
        }
    }
    public final static String CAR_INFO = "car_info";

    private View.OnClickListener backListener = new BackClickListener(this);
 

    private void initHeaderViews() {
        headerView = LayoutInflater.from(this).inflate(R.layout.peccancy_headerview, null);
        if(headerView != null){
            // The header is added before any adapter is set, which is the order older ListView
            // versions require.
            listView.addHeaderView(headerView);
        }
        plateText = (TextView) headerView.findViewById(R.id.peccancy_headerview_plate);
        areaText = (TextView) headerView.findViewById(R.id.peccancy_headerview_area);
        cityText = (TextView) headerView.findViewById(R.id.peccancy_headerview_city);
        // These stats views are looked up through the activity, not headerView, so their ids must
        // resolve in the activity's own view hierarchy.
        statsLayout = (RelativeLayout) findViewById(R.id.peccancy_headerview_stats);
        countText = (TextView) findViewById(R.id.peccancy_headerview_stats_count);
        fineText = (TextView) findViewById(R.id.peccancy_headerview_stats_fine);
        scoreText = (TextView) findViewById(R.id.peccancy_headerview_stats_score);
    }

    final void showResult() {
        // A new adapter is built on each call and receives only this activity, from which it takes
        // its data.
        adapter = new PeccancyListAdapter(this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Made visible first in every case; the branches below then put a PartnerLinkView on it or
        // on a list footer.
        linkView.setVisibility(View.VISIBLE);
        if(peccantList == null || peccantList.isEmpty()){
            //无数据
            new PartnerLinkView(this, linkView);
            findViewById(R.id.peccancy_headerview_divider2).setVisibility(View.GONE);
            // status 0 shows the success-with-no-records text in green; any other value shows
            // emptyMessage, or an empty text, in orange.
            switch (status) {
                case 0:
                    emptyLayout.setVisibility(View.VISIBLE);
                    noticeText.setText(getString(R.string.peccant_success_no_record));
                    noticeText.setTextColor(Color.parseColor("#00BE48"));
                    break;
                default:
                    emptyLayout.setVisibility(View.VISIBLE);
                    noticeText.setTextColor(Color.parseColor("#ed6806"));
                    if(!TextUtils.isEmpty(emptyMessage)){
                        noticeText.setText(emptyMessage);
                    }else{
                        noticeText.setText("");
                    }
                    break;
            }
        }else{
            emptyLayout.setVisibility(View.GONE);
            statsLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.peccancy_headerview_divider2).setVisibility(View.VISIBLE);
            countText.setText("违章" + peccantList.size() + "次");
            // Only positive fines and points are added, so zero or negative values leave the
            // totals unchanged; for example, fines of 200, 0 and 50 show as "250元 | ".
            int fine = 0;
            int score = 0;
            for (PeccancyInfo peccancy : peccantList) {
                if(peccancy.getFine()>0){
                    fine += peccancy.getFine();
                }
                if(peccancy.getScore()>0){
                    score += peccancy.getScore();
                }
            }
            fineText.setText(fine + "元 | ");
            scoreText.setText(score + "分");
            // Sorts in place with PeccancyInfoComparator, after the adapter was already attached.
            Collections.sort(peccantList, new PeccancyInfoComparator());
            //设置显示
            Display display = this.getWindowManager().getDefaultDisplay();
            int screenHeight =  display.getHeight();
            // Worked example: a 1920-pixel screen gives a reserve of 1920*495/920 = 1033 pixels,
            // leaving 887; a list shorter than 887 pixels keeps the link at the bottom of the
            // page, otherwise it moves into a footer.
            int disHeight = PeccantUtil.getListViewTotalHeight(listView,1);
            int linkSeatHeight = screenHeight * 495 / 920;//留白
            int unIntervenedHeight = screenHeight - linkSeatHeight;//未进入底部联盟区的页面高
            if(unIntervenedHeight > disHeight){//底部联盟放在底部
                linkView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linkView.getLayoutParams();
                // Pins linkView to the parent's bottom edge.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                new PartnerLinkView(this, linkView);
            }else{//底部联盟放在listview的footer上
                footerView = this.getLayoutInflater().inflate(R.layout.peccancy_list_link_footerview, null);
                // The footer is added after an adapter was already set, so setAdapter is called
                // again below; older ListView versions only show footers added before setAdapter.
                listView.addFooterView(footerView);
                new PartnerLinkView(this, footerView);
                listView.setAdapter(adapter);
            }

            // Row taps are wired only when there are records to show.
            listView.setOnItemClickListener(new PeccancyItemClickListener(this));
        }
    }



    /**
     * Stores true for carId when at least one record is still unread, and false otherwise;
     * requires peccantList to be non-null.
     */
    final void updateUnreadState() {
        boolean isRead = false;
        for (PeccancyInfo peccant : peccantList) {
            if(peccant.isUnread()){
                isRead = true;
                break;
            }
        }
        PeccancyDBManager.getInstance().updateCarUnread(carId, isRead);
    }

    
    final void deleteRecords() {
        dbManager.deletePeccancyRecordByCarId(carId);
    }

    @Override
    public void onBackKey() {   
        // Any non-zero status passes true; the initial status 0 passes false.
        boolean fromVio = false;
        if(status != 0){//初始状态是有违章或查询失败的时候,需要刷新违章列表
            fromVio = true;
        }
        PeccantActivityManager.getInstance().backPeccantListToCarListPage(this, carInfo,fromVio);
        finish();
    }

    @Override
    public void finish() {
        // Every close of this activity, including onBackKey and callers of finish, goes through
        // here and so uses the same transition pair.
        overridePendingTransition(R.anim.map_new_intent_enter, R.anim.map_new_intent_exit);
        super.finish();
    }

    private void showProgress(String progressShowString) {
        // The dialog and its message are created only on the first call; later calls show it again
        // with the first message, whatever text they pass.
        if (progressDialog==null) {
            progressDialog = new CustomerProgressDialog(this, R.style.CustomerProgressDialog);
            if (TextUtils.isEmpty(progressShowString))
                progressShowString="请稍等...";
            progressDialog.setMessage(progressShowString);
        }
        progressDialog.show();
    }

    final void dismissProgress() {
        // Does nothing when no dialog was ever created, as when records came from the intent.
        if (progressDialog!=null) progressDialog.dismiss();
    }

  
}
