/*
 * Shows the user's cars, read from the launching intent, in a list with a thin header and a footer
 * add button. When more than one car is listed, it also offers a batch query. Clicks on back,
 * batch query and add all go through onClick, while list item clicks go to a separate listener.
 * The first visible position is saved to a static application field in onStop and restored in
 * initListView, so the list returns to the same scroll place when the screen is rebuilt. The batch
 * query checks the network, shows a progress dialog and hands the start time and command to its
 * callback.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.peccancy.taf.QueryBatchPeccancyCommand;
import com.tencent.ixladex.sns.activity.SnsBaseActivity;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.LogUtil;

import java.util.List;

public class CarListPeccancyActivity extends SnsBaseActivity implements View.OnClickListener {

  /**
   * 车辆列表key
   */
  public static final String CAR_LIST_INFO = "car_list_info";

  static final String TAG = CarListPeccancyActivity.class.getSimpleName();

  List<CarQueryInfo> carList;
  private ListView carListView;
  private View footerView;
  private CustomerProgressDialog progressDialog;
  CarListAdapter carListAdapter;
  private Button addCarButton;
  private Button queryAllButton;
  private ImageView backButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_car_list_peccancy);
    StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.PECCANCY_USE_DAY);
    // The car list must be read before the title bar and list are built, since both use it.
    readCarListFromIntent();
    initTitleBar();
    initListView();
  }

  private void readCarListFromIntent() {
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    // Unchecked cast of the "car_list" extra. When it is missing or holds a single car, the batch
    // button stays hidden.
    carList = (List<CarQueryInfo>) bundle.get("car_list");
  }

  private void initTitleBar() {
    View titileBarView = findViewById(R.id.title_bar);
    TextView titleText = (TextView) titileBarView.findViewById(R.id.tv_title);
    titleText.setText(R.string.peccancy_carlist_title);
    backButton = (ImageView) titileBarView.findViewById(R.id.img_btn_back);
    backButton.setOnClickListener(this);
    queryAllButton = (Button) titileBarView.findViewById(R.id.query_all_button);
    // The button is wired only for two or more cars; otherwise it is INVISIBLE and gets no
    // listener.
    if (carList != null && carList.size() > 1) {
      queryAllButton.setOnClickListener(this);
      queryAllButton.setText("全部查询");
      queryAllButton.setVisibility(View.VISIBLE);
    } else {
      queryAllButton.setVisibility(View.INVISIBLE);
    }
  }

  private void initListView() {
    carListView = (ListView) findViewById(R.id.carlist_listview);
    // A 1dp header added as not selectable. The list's positions count it, so list position 1 is
    // carList index 0.
    LinearLayout headerLayout = new LinearLayout(this);
    AbsListView.LayoutParams params =
        new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
            DisplayUtil.dip2px(this, 1));
    headerLayout.setLayoutParams(params);
    // Header and footer are added before setAdapter, which older Android versions require.
    carListView.addHeaderView(headerLayout, null, false);
    initFooter();
    carListAdapter = new CarListAdapter(this, carList);
    carListView.setAdapter(carListAdapter);
    carListView.setOnItemClickListener(new CarListItemClickListener(this));
    // Restores the position saved by onStop.
    carListView.setSelection(MapApplication.mCarPeccancyListIndex);
  }

  private void initFooter() {
    footerView = LayoutInflater.from(this).inflate(R.layout.carlist_footer, null);
    if (footerView != null) {
      carListView.addFooterView(footerView);
    }
    addCarButton = (Button) footerView.findViewById(R.id.add_car_button);
    addCarButton.setOnClickListener(this);
  }

  @Override
  protected void onBackKey() {
    super.onBackKey();
    // Sets a slide-in-left, slide-out-right transition after the base back handling.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.img_btn_back:
        onBackKey();
        break;
      case R.id.query_all_button:
        /**
         * 批量查询
         */
        StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_CARS_QUERY_ALL);
        // When offline, the tap is still counted in statistics, but only a toast is shown.
        if (!NetUtil.isNetAvailable()) {
          ToastHelper.showCustomToast(this, this.getString(R.string.network_not_available), Toast.LENGTH_LONG);
          return;
        }
        executeQueryBatch();
        break;
      case R.id.add_car_button:
        PeccantActivityManager.getInstance().fromCarListToCarInputPage(this);
        break;
    }
  }

  private void executeQueryBatch() {
    LogUtil.i(TAG, "执行 executeQueryBatchCommand");
    showProgress("正在查询...");
    // The start time is taken before the command is sent and is passed to the callback together
    // with the command.
    long time = System.currentTimeMillis();
    QueryBatchPeccancyCommand command = new QueryBatchPeccancyCommand();
    command.setCallback(new BatchQueryCallback(CarListPeccancyActivity.this, time, command));
    command.execute();
  }

  private void showProgress(String message) {
    // The dialog is created once; the message is applied only at creation, and later calls reshow
    // it unchanged.
    if (progressDialog == null) {
      progressDialog = new CustomerProgressDialog(this, R.style.WhiteDialog);
      if (TextUtils.isEmpty(message)) {
        message = "请稍等...";
      }
      progressDialog.setMessage(message);
    }
    progressDialog.show();
  }

  final void dismissProgress() {
    if (null != progressDialog) {
      progressDialog.dismiss();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Saved so the next initListView can restore the scroll position.
    MapApplication.mCarPeccancyListIndex = carListView.getFirstVisiblePosition();
  }

}
