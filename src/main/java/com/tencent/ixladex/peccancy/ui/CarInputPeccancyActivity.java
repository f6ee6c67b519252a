/*
 * Lets the user enter or edit a car's plate area, plate number, query city, VIN and engine number,
 * checks them against per-city length rules, and sends them through add, modify or delete
 * commands. When the launching intent carries a car, the screen switches to edit mode with save
 * and delete buttons and prefilled fields. Otherwise the plate area and city are prefilled from
 * the last location fix through the local peccancy location database. Choosing a city, at creation
 * or on return from a picker, runs cityChangeInterface, which loads vinLimit and engineLimit.
 * packageCarQueryInfo and validateCarInfo then read those two fields. Each command shows a shared
 * progress dialog and hands this activity to a callback object.
 */
package com.tencent.ixladex.peccancy.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.data.PeccancyLocInfo;
import com.tencent.ixladex.peccancy.db.PeccancyLocDBManager;
import com.tencent.ixladex.peccancy.taf.AddPeccantCarCommand;
import com.tencent.ixladex.peccancy.taf.DeletePeccantCarCommand;
import com.tencent.ixladex.peccancy.taf.ModifyPeccantCarCommand;
import com.tencent.ixladex.peccancy.util.AllCapTransformationMethod;
import com.tencent.ixladex.sns.activity.SnsBaseActivity;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.obd.view.BaseActivity;

import java.util.List;

public class CarInputPeccancyActivity extends SnsBaseActivity {

  static final String TAG = CarInputPeccancyActivity.class.getSimpleName();

  ImageView backButton;
  ImageView plateAreaIcon;
  ImageView engineHelpIcon;
  Button submitButton;
  Button saveButton;
  Button deleteButton;
  TextView plateAreaText;
  TextView cityText;
  Dialog dialog;
  CarQueryInfo carInfo;
  RelativeLayout plateAreaLayout;
  RelativeLayout cityLayout;
  /**
   * Screen width minus 16dp, computed in initViews; resetImage applies it as an image's layout
   * width.
   */
  Integer imageWidth;
  private Integer screenWidth;
  private Integer imageHeight;
  private String city;// 所在城市信息
  /**
   * City rule for the VIN field, loaded in cityChangeInterface: 0 hides the field and sends an
   * empty VIN, 1 to 98 demands exactly that many trailing characters, and 99 demands the full
   * number. The default 1000, used when no database row exists, imposes no check beyond a
   * 1000-character filter. Values persist from the previous city when a lookup finds nothing.
   */
  private Integer vinLimit = 1000;
  /**
   * Same scheme as vinLimit, applied to the engine number field.
   */
  private Integer engineLimit = 1000;
  private LinearLayout hiddenLayout;
  private LinearLayout plateInfoLayout;
  private LinearLayout cityInfoLayout;
  private CustomerProgressDialog progressDialog;
  private RelativeLayout vinLayout;
  private RelativeLayout engineLayout;
  private EditText plateNumberEdit, vinEdit, engineNumberEdit;

  CarQueryInfo pendingCarInfo = null;

  /**
   * Shared by all instances; used to post the delayed refresh runnable and the back navigation.
   */
  private static Handler sHandler = new Handler();

  /**
   * A null result means the screen adds a new car rather than editing one.
   */
  private void readCarInfoFromIntent() {
    Intent intent = getIntent();
    carInfo = (CarQueryInfo) intent.getExtras().getSerializable("car_info");
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    LogUtil.i(TAG, "执行了 onNewIntent方法");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    LogUtil.i(TAG, "执行了 onCreate方法");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_car_input_peccancy);

    StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.PECCANCY_USE_DAY);
    // Order matters: resolveCity must fill city before initViews reads it, and initViews must bind
    // the edit fields before cityChangeInterface and the edit-mode prefill touch them.
    readCarInfoFromIntent();
    resolveCity();
    initViews();
    if (carInfo != null) {
      // Applied before the VIN and engine number are filled in below, because cityChangeInterface
      // clears both fields; reversing the order would wipe the stored values.
      cityChangeInterface(carInfo.getQueryCity());
      hiddenLayout = (LinearLayout) findViewById(R.id.layout_hidden);
      // In edit mode the block hidden here is replaced by the save and delete buttons and the
      // plate and city info rows.
      hiddenLayout.setVisibility(View.INVISIBLE);
      deleteButton = (Button) findViewById(R.id.button_delete_car);
      deleteButton.setOnClickListener(clickListener);
      saveButton = (Button) findViewById(R.id.button_save_car);
      saveButton.setOnClickListener(clickListener);
      plateInfoLayout = (LinearLayout) findViewById(R.id.layout_plateInfo);
      plateInfoLayout.setVisibility(View.VISIBLE);
      cityInfoLayout = (LinearLayout) findViewById(R.id.city_info);
      cityInfoLayout.setVisibility(View.VISIBLE);
      plateAreaText.setText(carInfo.getPlateArea());
      plateNumberEdit.setText(carInfo.getPlateNumber());
      cityText.setText(carInfo.getQueryCity());
      // Empty or null stored values leave the just-cleared field empty.
      if (null != carInfo.getVIN() && !"".equals(carInfo.getVIN())) {
        vinEdit = (EditText) findViewById(R.id.vin);
        vinEdit.setText(carInfo.getVIN());
      }
      if (null != carInfo.getEngineNumber() && !"".equals(carInfo.getEngineNumber())) {
        engineNumberEdit = (EditText) findViewById(R.id.engineNumber);
        engineNumberEdit.setText(carInfo.getEngineNumber());
      }
    }
    // Runs the refresh runnable 400 ms after creation.
    sHandler.postDelayed(delayedRunnable, 400);

    supportGestureDetector(true, View.inflate(this, R.layout.activity_car_input_peccancy, null),
      gestureListener);
  }

  /**
   * Converts the last location fix to integer microdegrees, for example latitude 39.9042 becomes
   * 39904200, and asks the map controller for the city name. With no fix, city stays null and
   * initViews skips the prefill.
   */
  private void resolveCity() {
    LocationResult result = LocationHelper.getInstance().getLastestResult();
    if (null != result) {
      GeoPoint geoPoint =
          new GeoPoint((int) (result.latitude * 1e6), (int) (result.longitude * 1e6));
      city = MapController.getCity(geoPoint);
    }
  }


  /**
   * 初始化界面控件，并按当前城市预填车牌归属地与城市
   */
  private void initViews() {

    View titileBarView = findViewById(R.id.title_bar);
    TextView titleText = (TextView) titileBarView.findViewById(R.id.tv_title);
    titleText.setText(R.string.peccant_input_title);

    backButton = (ImageView) titileBarView.findViewById(R.id.img_btn_back);
    backButton.setOnClickListener(clickListener);

    plateAreaLayout = (RelativeLayout) findViewById(R.id.plate_area_choose_layout);
    plateAreaLayout.setOnClickListener(clickListener);
    plateAreaText = (TextView) plateAreaLayout.findViewById(R.id.plate_area_text);

    cityLayout = (RelativeLayout) findViewById(R.id.city_choose_layout);
    cityLayout.setOnClickListener(clickListener);
    cityText = (TextView) cityLayout.findViewById(R.id.city_text);
    vinLayout = (RelativeLayout) findViewById(R.id.car_vin_layout);
    engineLayout = (RelativeLayout) findViewById(R.id.car_engine_number_layout);

    // Prefill uses the first database row for the located city. Its licence prefix goes into the
    // plate area, and the city label is replaced by the row's new name only when its version field
    // trims to "1".
    if (null != city && city != "") {
      PeccancyLocDBManager dbManager = new PeccancyLocDBManager();
      List<PeccancyLocInfo> locInfos = dbManager.findPeccancyLocByName(city);
      if (null != locInfos && locInfos.size() != 0) {
        PeccancyLocInfo locInfo = locInfos.get(0);
        plateAreaText.setText(locInfo.getLicenceFirst());
        if ("1".equals(locInfo.getVersion().trim())) {
          Log.e("zhangsan_peccancy_page", locInfo.getNewName());
          cityText.setText(locInfo.getNewName());
        }
      }
    }

    plateAreaIcon = (ImageView) findViewById(R.id.drop_down_arrow_icon2);
    plateAreaIcon.setOnClickListener(clickListener);

    engineHelpIcon = (ImageView) findViewById(R.id.engine_number_help_icon);
    engineHelpIcon.setOnClickListener(clickListener);

    screenWidth = DisplayUtil.getScreenWidth();
    // With a 1080 px screen and a 16 px margin, imageWidth is 1064 and imageHeight is 1064 * 432 /
    // 608 = 756 in integer arithmetic.
    imageWidth = screenWidth - DisplayUtil.dip2px(CarInputPeccancyActivity.this, 16);
    imageHeight = Math.round(imageWidth * 432 / 608);
    plateNumberEdit = (EditText) findViewById(R.id.plate_number_edit);
    plateNumberEdit.setTransformationMethod(new AllCapTransformationMethod());
    plateNumberEdit.setHint(buildHintSpan(getString(R.string.peccancy_car_input_number)));

    vinEdit = (EditText) findViewById(R.id.vin);
    vinEdit.setHint(buildHintSpan(getString(R.string.peccanct_car_input_vin)));

    engineNumberEdit = (EditText) findViewById(R.id.engineNumber);
    submitButton = (Button) findViewById(R.id.button_submit);
    submitButton.setOnClickListener(clickListener);
    // Applies the rules of whatever city the label now shows, either the prefilled one or the
    // layout's own text.
    cityChangeInterface(cityText.getText().toString());
  }

  /**
   * Field initializers run before onCreate, so this runnable and the listeners below already exist
   * when onCreate posts or wires them.
   */
  private Runnable delayedRunnable = new RefreshCarInputRunnable(this);

  /**
   * Shows the progress dialog, then sends the delete command; its result goes to
   * DeleteCarCommandCallback, which holds this activity and carID.
   */
  void deleteCar(final int carID) {
    showProgress("正在删除...");
    DeletePeccantCarCommand command = new DeletePeccantCarCommand(carID);
    command.setCallback(new DeleteCarCommandCallback(this, carID));
    command.execute();
  }

  void saveCar(CarQueryInfo queryInfo) {
    showProgress("正在保存...");
    // The id comes from queryInfo itself, so the info passed in must carry the id of the car being
    // edited.
    ModifyPeccantCarCommand command = new ModifyPeccantCarCommand(queryInfo.getCarId(), queryInfo);
    command.setCallback(new ModifyCarCommandCallback(this, queryInfo));
    command.execute();
  }

  /**
   * Validation runs first, so input errors are reported even when offline. Only valid input
   * reaches the network check and then addCar.
   */
  final void checkAndStoreCar() {
    LogUtil.i(TAG, "执行 prepareStoreAndCheck ");
    CarQueryInfo info = packageCarQueryInfo();
    LogUtil.i(TAG, "执行 packageCarQueryInfo " + info.toString());
    if (validateCarInfo(info)) {
      if (!NetUtil.isNetAvailable()) {
        ToastHelper.showCustomToast(this, this.getString(R.string.network_not_available), Toast.LENGTH_LONG);
        return;
      }
      addCar(info);
    }
  }

  /**
   * 添加一个车辆
   * 
   * @param info 车辆信息
   */
  private void addCar(CarQueryInfo info) {
    LogUtil.i(TAG, "执行 executeAddCarCommand");
    // Both statistics events are recorded before the command is sent, whatever its outcome.
    StatServiceUtil.trackEventOnlyOneTime(StatisticsKey.PECCANCY_INPUTCAR_FIRST);
    StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_INPUT_CAR);
    showProgress("正在保存并查询...");
    AddPeccantCarCommand command = new AddPeccantCarCommand(info);
    command.setCallback(new AddCarCommandCallback(this, info));
    command.execute();
  }

  private void showProgress(String message) {
    // The dialog is created once and reused. The message is set only when it is first created, so
    // later calls show it again unchanged.
    if (progressDialog == null) {
      progressDialog = new CustomerProgressDialog(this, R.style.WhiteDialog);
      if (TextUtils.isEmpty(message)) {
        message = "请稍等...";
      }
      progressDialog.setMessage(message);
    }
    progressDialog.show();
  }

  /**
   * Does nothing when no dialog has been created yet.
   */
  final void dismissProgress() {
    if (null != progressDialog) {
      progressDialog.dismiss();
    }
  }

  /**
   * 检查输入的车辆信息是否合法
   */
  boolean validateCarInfo(CarQueryInfo carQueryInfo) {
    // Checks run in a fixed order and stop at the first failure, showing exactly one toast. Limits
    // outside 1 to 99 skip the VIN and engine checks entirely. For example, with vinLimit 6 a
    // five-character VIN fails the length check, while with vinLimit 99 any non-empty VIN passes.
    boolean result = false;

    if (carQueryInfo.getPlateNumber().length() == 0) {
      ToastHelper.showCustomToast(this, "车牌号不能为空", Toast.LENGTH_LONG);
    } else if (carQueryInfo.getPlateNumber().length() < 6) {
      ToastHelper.showCustomToast(this, "您输入的车牌号不足6位", Toast.LENGTH_LONG);
    } else if (vinLimit > 0 && vinLimit <= 99
        && ("".equals(carQueryInfo.getVIN()) || carQueryInfo.getVIN() == null)) {
      ToastHelper.showCustomToast(this, "车辆识别代号不可以为空", Toast.LENGTH_LONG);
    } else if (vinLimit > 0 && vinLimit <= 99 && carQueryInfo.getVIN().length() != vinLimit
        && vinLimit != 99) {
      ToastHelper.showCustomToast(this, "需要输入车辆识别代号的后" + vinLimit + "位", Toast.LENGTH_LONG);
    } else if (engineLimit > 0 && engineLimit <= 99
        && ("".equals(carQueryInfo.getEngineNumber()) || carQueryInfo.getEngineNumber() == null)) {
      ToastHelper.showCustomToast(this, "发动机号不可以为空", Toast.LENGTH_LONG);
    } else if (engineLimit > 0 && engineLimit <= 99
        && carQueryInfo.getEngineNumber().length() != engineLimit && engineLimit != 99) {
      ToastHelper.showCustomToast(this, "需要输入发动机号的后" + engineLimit + "位", Toast.LENGTH_LONG);
    } else {
      result = true;
    }
    return result;
  }

  /**
   * 根据用户输入填充CarQueryInfo实例
   * 
   * @return CarQueryInfo实例
   */
  final CarQueryInfo packageCarQueryInfo() {
    CarQueryInfo queryInfo = new CarQueryInfo();

    queryInfo.setPlateArea(plateAreaText.getText().toString());
    // Plate and engine numbers are upper-cased here; the VIN is stored as typed.
    queryInfo.setPlateNumber(plateNumberEdit.getText().toString().toUpperCase());
    queryInfo.setQueryCity(cityText.getText().toString());
    // A limit of 0 means the row is hidden, so an empty string is sent instead of the field's
    // text.
    if (vinLimit != 0) {
      queryInfo.setVIN(vinEdit.getText().toString());
    } else {
      queryInfo.setVIN("");
    }
    if (engineLimit != 0) {
      queryInfo.setEngineNumber(engineNumberEdit.getText().toString().toUpperCase());
    } else {
      queryInfo.setEngineNumber("");
    }
    // Seconds since the epoch, narrowed to int.
    queryInfo.setLastQueryTime((int) (System.currentTimeMillis() / 1000));

    return queryInfo;
  }

  public void hideInputMethod() {
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // Hides the keyboard from each of the three input fields' windows.
    if (inputMethodManager != null && inputMethodManager.isActive()) {
      inputMethodManager.hideSoftInputFromWindow(plateNumberEdit.getWindowToken(), 0);
      inputMethodManager.hideSoftInputFromWindow(vinEdit.getWindowToken(), 0);
      inputMethodManager.hideSoftInputFromWindow(engineNumberEdit.getWindowToken(), 0);
    }
  }

  final void toggleInputMethod() {
    // Any exception from the input method service is caught and ignored.
    try {
      InputMethodManager inputMethodManager =
          (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      if (inputMethodManager != null && inputMethodManager.isActive()) {
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    } catch (Exception e) {
    }
  }

  private BaseActivity.GestureEvent gestureListener = new CarInputGestureListener(this);

  private View.OnClickListener clickListener = new CarInputClickListener(this);

  @Override
  public void onBackKey() {
    hideInputMethod();
    // The keyboard is hidden first; the return to the car list is posted 10 ms later on the shared
    // handler.
    sHandler.postDelayed(new BackToCarListRunnable(this), 10);
  }

  /**
   * Only the width changes; the height already in the layout params is kept.
   */
  public void resetImage(ImageView image) {
    ViewGroup.LayoutParams params = image.getLayoutParams();
    params.width = imageWidth;
    image.setLayoutParams(params);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result code 1 carries a plate area under "loc", which is ignored when empty. Result code 100
    // carries a city under "name", which also reloads the field rules. Other codes change nothing
    // here.
    if (1 == resultCode) {
      String location = data.getExtras().getString("loc");
      if (location != null && !"".equals(location)) {
        plateAreaText.setText(location);
      }
    } else if (100 == resultCode) {
      String city = data.getExtras().getString("name");
      cityText.setText(city);
      cityChangeInterface(city);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void cityChangeInterface(String cityText) {
    // Both fields are cleared and their length filters reset to 1000 first, so a shorter limit
    // from the previous city never carries over.
    vinEdit.setText("");
    engineNumberEdit.setText("");
    vinEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1000)});
    engineNumberEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1000)});
    PeccancyLocDBManager dbManager = new PeccancyLocDBManager();
    List<PeccancyLocInfo> locInfos = dbManager.findPeccancyLocByName(cityText);
    if (null != locInfos && locInfos.size() > 0) {
      // Only the first matching row is used. The trimmed text must parse as an integer, or
      // Integer.valueOf throws NumberFormatException.
      vinLimit = Integer.valueOf(locInfos.get(0).getVinLimit().trim());
      engineLimit = Integer.valueOf(locInfos.get(0).getEngineLimit().trim());
    }
    // Both rows are shown again before the limits decide which to hide. For example, vinLimit 0
    // hides the VIN row, 17 caps input at 17 characters with a matching hint, and 99 keeps the
    // 1000 cap with a full-number hint.
    vinLayout.setVisibility(View.VISIBLE);
    engineLayout.setVisibility(View.VISIBLE);
    if (vinLimit == 0) {
      vinLayout.setVisibility(View.GONE);
    } else if (vinLimit > 0 && vinLimit < 99) {
      vinEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(vinLimit)});
      vinEdit.setHint(buildHintSpan("请输入后" + vinLimit + "位" + "号码"));
    } else if (vinLimit == 99) {
      vinEdit.setHint(buildHintSpan("请输入完整号码"));
    }
    if (engineLimit == 0) {
      engineLayout.setVisibility(View.GONE);
    } else if (engineLimit > 0 && engineLimit < 99) {
      engineNumberEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(engineLimit)});
      engineNumberEdit.setHint(buildHintSpan("请输入后" + engineLimit + "位" + "号码"));
    } else if (engineLimit == 99) {
      engineNumberEdit.setHint(buildHintSpan("请输入完整号码"));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  /**
   * 生成13dp、常规字体的提示文字
   */
  private SpannableString buildHintSpan(String title) {
    // Both spans cover the whole text. The size is 13 in dip units because the second
    // AbsoluteSizeSpan argument is true.
    if (title == null) {
      return null;
    }
    SpannableString ss = new SpannableString(title);
    AbsoluteSizeSpan abs = new AbsoluteSizeSpan(13, true);
    StyleSpan ss1 = new StyleSpan(Typeface.NORMAL);
    ss.setSpan(abs, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(ss1, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return ss;

  }
}
