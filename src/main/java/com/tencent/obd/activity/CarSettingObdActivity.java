/*
 * Lets the user pick a car's brand, series, model year, type and oil grade for the stored OBD box,
 * switch auto-connect on or off, and save the result. onCreate loads the stored default info and
 * shows its values. Each row click goes through CarSettingClickListener to a pick method, which
 * loads options from OBDCarInfoProviderHelper and opens a ListWindow whose choice returns through
 * the popup and back listeners. The brand comes from ShowObdBrandList through onActivityResult,
 * which resets the rows that depend on it. Each choice is held twice: in a String field, where
 * "###" means not chosen and "" means other, and in carInfo, which saveCarInfo writes back only
 * when no field is still "###".
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.acount.data.CarInfo;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.acount.taf.UpdateOBDInfoCommand;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.connect.OBDAutoConnectService;
import com.tencent.obd.core.data.Model;
import com.tencent.obd.core.data.Serial;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.util.OilHelper;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.CarYearComparator;
import com.tencent.obd.view.InputMileageDialog;
import com.tencent.obd.view.ListWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarSettingObdActivity extends BaseActivity
{
  TextView vehicleModelText;
  TextView oilGradeText;
  TextView detailText;
  /**
   * Filled afresh by the get*Data methods on each pick; serialNames and modelNames are built in
   * the same order, so a list position maps to the same index here.
   */
  List<Serial> serials;
  List<Model> models;
  List<String> serialNames;
  List<String> modelYears;
  List<String> modelNames;
  List<String> oilGrades;
  /**
   * Null when no box is stored; it is the object saveCarInfo hands to the provider and to
   * UpdateOBDInfoCommand.
   */
  private OBDBasicInfo defaultInfo;
  /**
   * When stored info exists this is the same object as defaultInfo.mCarInfo, so every edit made
   * through carInfo is part of what saveCarInfo persists.
   */
  CarInfo carInfo;
  private ImageView seriesArrow;
  private ImageView vehicleYearArrow;
  private ImageView vehicleTypeArrow;
  private RelativeLayout brandLayout;
  private RelativeLayout seriesLayout;
  RelativeLayout vehicleYearsLayout;
  RelativeLayout vehicleTypeLayout;
  private RelativeLayout oilLayout;
  private RelativeLayout mileageLayout;
  private Button saveButton;
  private View backView;
  private TextView titleText;
  private ImageView vehicleAutoConnectSwitch;
  private TextView brandText;
  TextView seriesText;
  TextView vehicleYearText;
  /**
   * Set by the pick methods just before a list window opens; only seriesPicking starts out true.
   */
  boolean seriesPicking = true;
  boolean oilPicking = false;
  boolean yearPicking = false;
  /**
   * Provider keys: brandId selects the series list, seriesId selects years and types; both start
   * from the stored info.
   */
  private long brandId = 0L;
  long seriesId = 0L;
  /**
   * Starting value offered by the mileage dialog.
   */
  double mileage = 0.0;
  // "###" marks a field that has not been chosen yet
  private String vehicleBrand = "###";
  String vehicleSeries = "###";
  String vehicleYear = "###";
  String vehicleType = "###";
  String oilNum = "###";
  private boolean autoConnectSwitch = false;
  /**
   * Each listener is given this, so it can reach the package-private fields and pick methods.
   */
  private View.OnClickListener clickListener = new CarSettingClickListener(this);
  private ListWindow.ShowPopupWindowListener popupListener = new CarSettingPopupListener(this);
  private ListWindow.BackListener backListener = new CarSettingBackListener(this);

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.car_setting_obd_create_layout);
    // Starts an oil refresh as soon as the screen opens, before any row is bound.
    OilHelper.refreshOilFromServer(getApplicationContext(), true);

    this.brandLayout = ((RelativeLayout)findViewById(R.id.aboutLayout_brand));
    this.seriesLayout = ((RelativeLayout)findViewById(R.id.aboutLayout_style));
    this.vehicleYearsLayout = ((RelativeLayout)findViewById(R.id.aboutLayout_year));
    this.vehicleTypeLayout = ((RelativeLayout)findViewById(R.id.aboutLayout_shape));
    this.oilLayout = ((RelativeLayout)findViewById(R.id.aboutLayout_oil));
    this.mileageLayout = ((RelativeLayout)findViewById(R.id.aboutLayout_mileage));
    // The mileage row is hidden, though it still gets the click listener below.
    this.mileageLayout.setVisibility(View.GONE);

    this.saveButton = ((Button)findViewById(R.id.right_button));
    this.backView = findViewById(R.id.back_image);
    this.titleText = ((TextView)findViewById(R.id.title_text));

    this.vehicleAutoConnectSwitch = ((ImageView)findViewById(R.id.auto_conn_iv));
    this.brandText = ((TextView)findViewById(R.id.chooseBrand));
    this.seriesText = ((TextView)findViewById(R.id.chooseStyle));
    this.vehicleYearText = ((TextView)findViewById(R.id.chooseYear));
    this.vehicleModelText = ((TextView)findViewById(R.id.chooseShape));
    this.oilGradeText = ((TextView)findViewById(R.id.chooseOil));
    this.detailText = ((TextView)findViewById(R.id.inputMileage));
    this.seriesArrow = ((ImageView)findViewById(R.id.chooceStyleIV));
    this.vehicleYearArrow = ((ImageView)findViewById(R.id.chooceYearIV));
    this.vehicleTypeArrow = ((ImageView)findViewById(R.id.chooceShapeIV));

    this.saveButton.setText(getString(R.string.setting_save));
    this.titleText.setText(getString(R.string.setting_car));

    WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
    ViewGroup.LayoutParams modelTextParams = this.vehicleModelText.getLayoutParams();
    // Multiplying before dividing keeps precision; a 1080 px wide display gives 1080 * 9 / 16 =
    // 607 px after integer division.
    modelTextParams.width = (windowManager.getDefaultDisplay().getWidth() * 9 / 16);
    this.vehicleModelText.setLayoutParams(modelTextParams);
    ViewGroup.LayoutParams seriesTextParams = this.seriesText.getLayoutParams();
    seriesTextParams.width = (windowManager.getDefaultDisplay().getWidth() * 9 / 16);
    this.seriesText.setLayoutParams(seriesTextParams);
    this.brandLayout.setOnClickListener(this.clickListener);
    this.seriesLayout.setOnClickListener(this.clickListener);
    this.vehicleYearsLayout.setOnClickListener(this.clickListener);
    this.vehicleTypeLayout.setOnClickListener(this.clickListener);
    this.oilLayout.setOnClickListener(this.clickListener);
    this.mileageLayout.setOnClickListener(this.clickListener);
    this.vehicleAutoConnectSwitch.setOnClickListener(this.clickListener);
    this.saveButton.setOnClickListener(this.clickListener);
    this.backView.setOnClickListener(this.clickListener);

    // The order of these four labels matches the codes "90", "93", "97" and "0" used in onCreate
    // and saveCarInfo.
    this.oilGrades = new ArrayList<>();
    this.oilGrades.add(getString(R.string.setting_list_oilnum1));
    this.oilGrades.add(getString(R.string.setting_list_oilnum2));
    this.oilGrades.add(getString(R.string.setting_list_oilnum3));
    this.oilGrades.add(getString(R.string.setting_list_oilnum4));

    OBDCarProviderHelper providerHelper = new OBDCarProviderHelper();
    this.defaultInfo = providerHelper.getOBDDefaultInfo(this);

    if (this.defaultInfo != null)
    {
      this.carInfo = this.defaultInfo.mCarInfo;
      if (this.carInfo != null)
      {
        this.vehicleBrand = this.carInfo.mBrand;
        this.vehicleSeries = this.carInfo.mSeries;
        this.vehicleYear = this.carInfo.mModelYear;
        this.vehicleType = this.carInfo.mType;
        this.oilNum = this.carInfo.mOilNum;
        this.brandId = this.carInfo.mBrandId;
        this.seriesId = this.carInfo.mSeriesId;
      }
    }
    else
    {
      // No box is stored yet: the choices are kept here, and saving them reports a failure.
      this.carInfo = new CarInfo();
    }

    this.brandText.setText(this.vehicleBrand);

    // A null or empty stored value is shown as the "other" label; the same rule holds for year and
    // type below.
    if (this.vehicleSeries != null && !"".equals(this.vehicleSeries))
      this.seriesText.setText(this.vehicleSeries);
    else
      this.seriesText.setText(getString(R.string.conn_text_other));

    if (this.vehicleYear != null && !"".equals(this.vehicleYear))
      this.vehicleYearText.setText(this.vehicleYear);
    else
      this.vehicleYearText.setText(getString(R.string.conn_text_other));

    if (this.vehicleType != null && !"".equals(this.vehicleType))
      this.vehicleModelText.setText(this.vehicleType);
    else
      this.vehicleModelText.setText(getString(R.string.conn_text_other));

    if (this.oilNum != null && !"".equals(this.oilNum))
    {
      // Maps the stored oil code to its label; any other code, such as "95", shows the second
      // label, which saveCarInfo later turns back into "93".
      if (this.oilNum.equals("90"))
        this.oilGradeText.setText(getString(R.string.setting_list_oilnum1));
      else if (this.oilNum.equals("93"))
        this.oilGradeText.setText(getString(R.string.setting_list_oilnum2));
      else if (this.oilNum.equals("97"))
        this.oilGradeText.setText(getString(R.string.setting_list_oilnum3));
      else if (this.oilNum.equals("0"))
        this.oilGradeText.setText(getString(R.string.setting_list_oilnum4));
      else
        this.oilGradeText.setText(getString(R.string.setting_list_oilnum2));
    }
    else
    {
      // No stored oil code: default to "93" so the save check finds a value.
      this.oilGradeText.setText(getString(R.string.setting_list_oilnum2));
      this.oilNum = "93";
    }

    // The switch state is global config, not part of the car info, and is off when never set.
    this.autoConnectSwitch = GlobalConfigHelper.getBoolean("IS_AUTO_CONNECT_ENABLE", false);
    if (this.autoConnectSwitch)
      this.vehicleAutoConnectSwitch.setBackgroundResource(R.drawable.car_setting_obd_vehicle_auto_connect_switch_bg);
    else
      this.vehicleAutoConnectSwitch.setBackgroundResource(R.drawable.car_setting_obd_vehicle_auto_connect_switch_else_bg);
  }

  /**
   * Flips the switch image and writes the new state at once; starting or stopping the service
   * waits until onDestroy.
   */
  final void toggleAutoConnect()
  {
    if (this.autoConnectSwitch)
    {
      this.vehicleAutoConnectSwitch.setBackgroundResource(R.drawable.car_setting_obd_vehicle_auto_connect_switch_else_bg);
      this.autoConnectSwitch = false;
    }
    else
    {
      this.vehicleAutoConnectSwitch.setBackgroundResource(R.drawable.car_setting_obd_vehicle_auto_connect_switch_bg);
      this.autoConnectSwitch = true;
    }
    GlobalConfigHelper.putBoolean("IS_AUTO_CONNECT_ENABLE", this.autoConnectSwitch);
    GlobalConfigHelper.commit();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    // Applies the final switch state once, however many times it was toggled while the screen was
    // open.
    if (this.autoConnectSwitch)
      OBDAutoConnectService.startService(getApplicationContext());
    else
      OBDAutoConnectService.closeService(getApplicationContext());
  }

  @Override
  public void finish()
  {
    // Sets the close animation pair used when this screen finishes.
    overridePendingTransition(R.anim.map_new_intent_enter, R.anim.map_new_intent_exit);
    super.finish();
  }

  final void pickBrand()
  {
    Intent intent = new Intent(this, ShowObdBrandList.class);
    // The current brand goes along as "selectedText"; onActivityResult handles the reply when the
    // result code is 100.
    intent.putExtra("selectedText", this.brandText.getText().toString().trim());
    startActivityForResult(intent, 100);
  }

  final void pickSeries()
  {
    // Series depend on a brand, so an empty brand row stops here with a hint.
    if (this.brandText.getText().toString().trim().length() == 0)
    {
      ToastHelper.showCustomToast(this, getString(R.string.conn_selectbrand), Toast.LENGTH_SHORT);
      return;
    }

    this.seriesPicking = true;
    this.oilPicking = false;
    this.yearPicking = false;
    getSerialData();
    if (isListEmpty(this.serials))
    {
      // No series for this brand. With an empty brand text the series goes back to "###", so
      // saving asks for it again; otherwise the series row is locked as "other" with empty strings
      // and a zero brand id, which count as chosen.
      if (this.brandText.getText().equals(""))
      {
        ToastHelper.showCustomToast(this, getString(R.string.conn_selectbrand), Toast.LENGTH_SHORT);
        this.seriesText.setText("");
        this.seriesLayout.setClickable(false);
        this.seriesArrow.setVisibility(View.INVISIBLE);
        this.carInfo.mSeries = "";
        this.vehicleSeries = "###";
        return;
      }

      this.seriesText.setText(getString(R.string.conn_text_other));
      this.seriesLayout.setClickable(false);
      this.seriesArrow.setVisibility(View.INVISIBLE);
      this.carInfo.mSeries = "";
      this.carInfo.mBrandId = 0L;
      this.vehicleSeries = "";
      return;
    }

    // Series exist: unlock and style the row before showing the list.
    this.seriesLayout.setClickable(true);
    this.seriesLayout.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
    this.seriesText.setTextColor(Color.parseColor("#007bf9"));
    this.serialNames = new ArrayList<>();

    for (Serial serial : this.serials)
      this.serialNames.add(serial.getName());

    // The third argument tells the window which list it shows (1 series, 2 year, 3 type, 4 oil)
    // and the last is the current text.
    new ListWindow(this).showWindow(findViewById(R.id.parent), this.serialNames, 1, this.backListener, this.popupListener, this.seriesText.getText().toString().trim());
  }

  final void pickModelYear()
  {
    // Years depend on a series, so an empty series row stops here.
    if (this.seriesText.getText().toString().trim().length() == 0)
    {
      ToastHelper.showCustomToast(this, getString(R.string.conn_selectstyle), Toast.LENGTH_SHORT);
      return;
    }

    getYearData();

    // Only yearPicking is set here; seriesPicking and oilPicking keep whatever the last pick left.
    if ((this.modelYears != null) && (!this.modelYears.isEmpty()))
    {
      this.yearPicking = true;
      this.vehicleYearsLayout.setClickable(true);
      this.vehicleYearsLayout.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
      this.vehicleYearText.setTextColor(Color.parseColor("#007bf9"));

      new ListWindow(this).showWindow(findViewById(R.id.parent), this.modelYears, 2, this.backListener, this.popupListener, this.vehicleYearText.getText().toString().trim());
    }
    else
    {
      // No years and no series text: year and type return to "###" so both must be chosen again.
      if (this.seriesText.getText().equals(""))
      {
        ToastHelper.showCustomToast(this, getString(R.string.conn_selectstyle), Toast.LENGTH_SHORT);
        this.vehicleYearText.setText("");
        this.vehicleYearsLayout.setClickable(false);
        this.vehicleYearArrow.setVisibility(View.INVISIBLE);
        this.vehicleYear = "###";
        this.carInfo.mModelYear = "";
        this.vehicleType = "###";
        this.carInfo.mType = "";
        return;
      }

      // Years missing for a real series: year is locked as "other" with an empty value, while type
      // returns to "###".
      this.vehicleYearText.setText(getString(R.string.conn_text_other));
      this.vehicleYearsLayout.setClickable(false);
      this.vehicleYearArrow.setVisibility(View.INVISIBLE);
      this.vehicleType = "###";
      this.carInfo.mType = "";
      this.vehicleYear = "";
      this.carInfo.mModelYear = "";
    }
  }

  final void pickType()
  {
    if (this.vehicleYearText.getText().toString().trim().length() == 0)
    {
      ToastHelper.showCustomToast(this, getString(R.string.conn_selectyear), Toast.LENGTH_SHORT);
      return;
    }

    // All three flags are cleared, which is the state in which a type list is shown.
    this.seriesPicking = false;
    this.oilPicking = false;
    this.yearPicking = false;
    // The type query uses seriesId and the vehicleYear string, which may still be "###" or "".
    getModelData();
    if (isListEmpty(this.models))
    {
      // No types and no year text: type and oil return to "###" and their labels are cleared.
      if (this.vehicleYearText.getText().equals(""))
      {
        ToastHelper.showCustomToast(this, getString(R.string.conn_selectyear), Toast.LENGTH_SHORT);
        this.vehicleModelText.setText("");
        this.vehicleTypeLayout.setClickable(false);
        this.vehicleTypeArrow.setVisibility(View.INVISIBLE);
        this.carInfo.mType = "";
        this.vehicleType = "###";
        this.oilGradeText.setText("");
        this.oilNum = "###";
      }
      else
      {
        // No types for a known year: type becomes "other", the series and type ids drop to 0 and
        // oil falls back to "93".
        this.vehicleModelText.setText(getString(R.string.conn_text_other));
        this.vehicleTypeLayout.setClickable(false);
        this.vehicleTypeArrow.setVisibility(View.INVISIBLE);
        this.oilGradeText.setText(getString(R.string.setting_list_oilnum2));
        this.carInfo.mType = "";
        this.carInfo.mSeriesId = 0L;
        this.carInfo.mTypeId = 0L;
        this.vehicleType = "";
        this.oilNum = "93";
      }
    }
    else
    {
      this.vehicleTypeLayout.setClickable(true);
      this.vehicleTypeLayout.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
      this.vehicleModelText.setTextColor(Color.parseColor("#007bf9"));
      this.modelNames = new ArrayList<>();
      for (Model model : this.models)
        this.modelNames.add(model.getName());

      new ListWindow(this).showWindow(findViewById(R.id.parent), this.modelNames, 3, this.backListener, this.popupListener, this.vehicleModelText.getText().toString().trim());
    }
  }

  /**
   * The oil list is fixed and needs no provider query; yearPicking is left as it was.
   */
  final void pickOilGrade()
  {
    this.seriesPicking = false;
    this.oilPicking = true;
    new ListWindow(this).showWindow(findViewById(R.id.parent), this.oilGrades, 4, this.backListener, this.popupListener, this.oilGradeText.getText().toString().trim());
  }

  final void showMileageDialog()
  {
    // The dialog starts from the current mileage and reports back through
    // CarSettingMileageListener.
    CarSettingMileageListener mileageListener = new CarSettingMileageListener(this);
    new InputMileageDialog(this, this.mileage, mileageListener).show(this.mileageLayout);
  }

  public void getSerialData()
  {
    // Replaces the list on each call; the query runs with brandId, which is 0 until a brand is
    // known.
    this.serials = new OBDCarInfoProviderHelper().getAllSerial(this, this.brandId);
  }

  public void getYearData()
  {
    this.modelYears = new OBDCarInfoProviderHelper().getModelYearsFromModel(this, this.seriesId);

    // Sorting is skipped for zero or one entry, since there is nothing to order.
    if (this.modelYears != null && this.modelYears.size() > 1)
      Collections.sort(this.modelYears, new CarYearComparator());
  }

  public void getModelData()
  {
    this.models = new OBDCarInfoProviderHelper().getAllModel(this, this.seriesId, this.vehicleYear);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only the result code is checked, and data is read without a null check.
    if (100 == resultCode)
    {
      String brand = data.getExtras().getString("brand");
      this.carInfo.mBrand = brand;
      this.vehicleBrand = brand;
      // Brand "other": every dependent row is locked as "other", ids go to 0 and oil to "93";
      // these values are not "###", so the car can be saved at once.
      if (brand.equals(getString(R.string.conn_text_other)))
      {
        this.seriesText.setText(getString(R.string.conn_text_other));
        this.seriesLayout.setClickable(false);
        this.seriesArrow.setVisibility(View.INVISIBLE);
        this.vehicleYearText.setText(getString(R.string.conn_text_other));
        this.vehicleYearsLayout.setClickable(false);
        this.vehicleYearArrow.setVisibility(View.INVISIBLE);
        this.vehicleModelText.setText(getString(R.string.conn_text_other));
        this.vehicleTypeLayout.setClickable(false);
        this.vehicleTypeArrow.setVisibility(View.INVISIBLE);
        this.oilGradeText.setText(getString(R.string.setting_list_oilnum2));
        this.carInfo.mSeries = "";
        this.carInfo.mModelYear = "";
        this.carInfo.mType = "";
        this.carInfo.mBrandId = 0L;
        this.carInfo.mSeriesId = 0L;
        this.carInfo.mTypeId = 0L;
        this.vehicleSeries = "";
        this.vehicleYear = "";
        this.vehicleType = "";
        this.oilNum = "93";
      }
      else
      {
        // A real brand: the dependent rows are cleared and unlocked, and series, year, type and
        // oil are reset to "###" so each must be picked again before saving.
        this.seriesText.setText("");
        this.seriesLayout.setClickable(true);
        this.seriesLayout.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
        this.seriesText.setTextColor(Color.parseColor("#007bf9"));
        this.vehicleYearText.setText("");
        this.vehicleYearsLayout.setClickable(true);
        this.vehicleYearsLayout.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
        this.vehicleYearText.setTextColor(Color.parseColor("#007bf9"));
        this.vehicleModelText.setText("");
        this.vehicleTypeLayout.setClickable(true);
        this.vehicleTypeLayout.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
        this.vehicleModelText.setTextColor(Color.parseColor("#007bf9"));
        this.brandId = data.getExtras().getLong("brandID");
        this.carInfo.mBrandId = this.brandId;
        this.oilGradeText.setText("");
        this.oilNum = "###";
        this.vehicleSeries = "###";
        this.vehicleYear = "###";
        this.vehicleType = "###";
      }
      // The brand text is set last, after the dependent rows have been reset.
      this.brandText.setText(brand);
    }

    // The super call runs for every result, handled or not.
    super.onActivityResult(requestCode, resultCode, data);
  }

  private boolean isListEmpty(List<?> list)
  {
    return (list == null) || (list.size() == 0);
  }

  final void saveCarInfo()
  {
    // The oil label on screen, not oilNum, decides the saved code; an empty or unknown label is
    // saved as "93".
    String oilLabel = this.oilGradeText.getText().toString().trim();
    if (oilLabel.equals(getString(R.string.setting_list_oilnum1)))
    {
      this.carInfo.mOilNum = "90";
      this.oilNum = "90";
    }
    else if (oilLabel.equals(getString(R.string.setting_list_oilnum2)))
    {
      this.carInfo.mOilNum = "93";
      this.oilNum = "93";
    }
    else if (oilLabel.equals(getString(R.string.setting_list_oilnum3)))
    {
      this.carInfo.mOilNum = "97";
      this.oilNum = "97";
    }
    else if (oilLabel.equals(getString(R.string.setting_list_oilnum4)))
    {
      this.carInfo.mOilNum = "0";
      this.oilNum = "0";
    }
    else
    {
      this.carInfo.mOilNum = "93";
      this.oilNum = "93";
    }

    // Saves only when every field is chosen; "" (other) counts as chosen, "###" does not.
    if ((!this.vehicleBrand.equals("###")) && (!this.vehicleSeries.equals("###")) && (!this.vehicleYear.equals("###")) && (!this.vehicleType.equals("###")) && (!this.oilNum.equals("###")))
    {
      // The provider returns -1 on failure; on success the info is also sent with
      // UpdateOBDInfoCommand and the OBD parameters are set again before the success toast.
      if (new OBDCarProviderHelper().updateOBDDefaultBrandInfo(this, this.defaultInfo) != -1)
      {
        new UpdateOBDInfoCommand(this.defaultInfo).execute();
        OBDManager.getInstance().setOBDParam(getApplicationContext(), null);
        ToastHelper.showCustomToast(this, getString(R.string.setting_save_success), Toast.LENGTH_SHORT);
      }
      else
      {
        ToastHelper.showCustomToast(this, getString(R.string.setting_save_fail), Toast.LENGTH_SHORT);
      }
    }
    else
    {
      showIncompleteTip();
    }
  }

  // Tells the user which field still has to be chosen
  private void showIncompleteTip()
  {
    // Checks follow the row order, so only the first field still missing is reported.
    if (this.vehicleBrand.equals("###"))
      ToastHelper.showCustomToast(this, getString(R.string.conn_selectbrand), Toast.LENGTH_LONG);
    else if (this.vehicleSeries.equals("###"))
      ToastHelper.showCustomToast(this, getString(R.string.conn_selectstyle), Toast.LENGTH_LONG);
    else if (this.vehicleYear.equals("###"))
      ToastHelper.showCustomToast(this, getString(R.string.conn_selectyear), Toast.LENGTH_LONG);
    else if (this.vehicleType.equals("###"))
      ToastHelper.showCustomToast(this, getString(R.string.conn_selectshape), Toast.LENGTH_LONG);
    else if (this.oilNum.equals("###"))
      ToastHelper.showCustomToast(this, getString(R.string.conn_selectoil), Toast.LENGTH_LONG);
  }
}
