/*
 * First step of OBD setup: rows for brand, series, year, model type, oil grade and mileage are
 * filled from the launching intent's extras, and the user picks each level in turn. The extras
 * Bundle is the shared working state: each level key holds "###" while unchosen and "" when the
 * parent level has no data below it. Choices and empty lookups rewrite the lower-level keys so the
 * cascade stays consistent. Brand arrives from ShowObdBrandList through onActivityResult; series,
 * years and models are loaded from OBDCarInfoProviderHelper on tap and shown in a ListWindow given
 * backListener and popupListener. nextStep either warns about the first unchosen level or forwards
 * the extras to ObdInstallActivity.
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

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.obd.core.data.Model;
import com.tencent.obd.core.data.Serial;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.CarYearComparator;
import com.tencent.obd.view.InputMileageDialog;
import com.tencent.obd.view.ListWindow;
import com.tencent.obd.view.ListWindow.BackListener;
import com.tencent.obd.view.ListWindow.ShowPopupWindowListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObdSelectCarActivity extends BaseActivity {
	private RelativeLayout brandRow;

	private RelativeLayout seriesRow;

	/**
	 * Package-private like several fields below, so other classes in the same package can read and
	 * change it.
	 */
	RelativeLayout yearRow;

	RelativeLayout typeRow;

	private RelativeLayout oilRow;

	private RelativeLayout mileageRow;

	private View stepView;

	private Button nextButton;

	private View backView;

	private TextView brandText;

	TextView seriesText;

	TextView yearText;

	TextView typeText;

	TextView oilGradeText;

	TextView mileageText;

	private ImageView brandIcon;

	private ImageView seriesIcon;

	private ImageView yearIcon;

	private TextView titleText;

	private ImageView seriesArrow;

	private ImageView yearArrow;

	private ImageView typeArrow;

	/**
	 * Provider key for series lookups; read from extras in onCreate and replaced by the brandID
	 * returned from the brand list.
	 */
	private long brandId = 0;

	/**
	 * Used by both getYearData and getModelData; in this class it is set only in onCreate.
	 */
	long seriesId = 0;

	long modelId = 0;

	/**
	 * Year string passed to getAllModel; taken from extras in onCreate and not updated here when
	 * the year row changes.
	 */
	String carYear = null;

	/**
	 * Initial value handed to InputMileageDialog; 0 is shown as an empty field.
	 */
	double mileage = 0.0;

	/**
	 * Launch extras, changed in place as the working selection and passed whole to
	 * ObdInstallActivity by nextStep.
	 */
	Bundle extras;

	List<Serial> serials;

	List<Model> models;

	List<String> serialNames;

	List<String> years;

	List<String> modelNames;

	/**
	 * Mode flags: chooseSeries sets serialMode alone, chooseModel clears all three, chooseOil sets
	 * only oilMode, and chooseYear sets yearMode when it opens the year list without touching the
	 * other two.
	 */
	boolean serialMode = true;

	List<String> oilOptions;

	boolean oilMode = false;

	boolean yearMode = false;

	long lastTime = 0l;

	/**
	 * One listener, built with this activity, serves every row, the next-step view, the right
	 * button and the back view.
	 */
	private View.OnClickListener clickListener = new ObdSelectCarClickListener(this);

	private ShowPopupWindowListener popupListener = new ObdSelectCarPopupListener(
			this);

	private BackListener backListener = new ObdSelectCarBackListener(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatServiceUtil.trackEvent(StatisticsKey.FIRST_CONNECT_1_STEP);
		setContentView(R.layout.obd_select_car_create_layout);
		brandIcon = (ImageView) findViewById(R.id.point_select);
		seriesIcon = (ImageView) findViewById(R.id.point_install);
		yearIcon = (ImageView) findViewById(R.id.point_conn);
		titleText = (TextView) findViewById(R.id.select_text);
		findViewById(R.id.include).setVisibility(View.VISIBLE);
		brandRow = (RelativeLayout) findViewById(R.id.aboutLayout_brand);
		seriesRow = (RelativeLayout) findViewById(R.id.aboutLayout_style);
		yearRow = (RelativeLayout) findViewById(R.id.aboutLayout_year);
		typeRow = (RelativeLayout) findViewById(R.id.aboutLayout_shape);
		oilRow = (RelativeLayout) findViewById(R.id.aboutLayout_oil);
		mileageRow = (RelativeLayout) findViewById(R.id.aboutLayout_mileage);
		// The mileage row starts hidden, though its click listener is still attached below.
		mileageRow.setVisibility(View.GONE);
		stepView = (View) findViewById(R.id.nextstep_ll);
		nextButton = (Button) findViewById(R.id.right_button);
		// Labelled Cancel, but routed through the same clickListener as the rows.
		nextButton.setText(getString(R.string.cancel));
		backView = (View) findViewById(R.id.back_image);
		brandText = (TextView) findViewById(R.id.chooseBrand);
		seriesText = (TextView) findViewById(R.id.chooseStyle);
		yearText = (TextView) findViewById(R.id.chooseYear);
		typeText = (TextView) findViewById(R.id.chooseShape);
		oilGradeText = (TextView) findViewById(R.id.chooseOil);
		mileageText = (TextView) findViewById(R.id.inputMileage);
		seriesArrow = (ImageView) findViewById(R.id.chooceStyleIV);
		yearArrow = (ImageView) findViewById(R.id.chooceYearIV);
		typeArrow = (ImageView) findViewById(R.id.chooceShapeIV);
		brandIcon.setImageResource(R.drawable.obd_select_car_brand_icon_icon);
		seriesIcon.setImageResource(R.drawable.obd_select_car_series_icon_icon);
		yearIcon.setImageResource(R.drawable.obd_select_car_series_icon_icon);
		titleText.setText(getString(R.string.select_text_one));

		// 调整车型、车系文本的宽度
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ViewGroup.LayoutParams pap = typeText.getLayoutParams();
		// The type and series texts get 9/16 of the display width by integer math, e.g. 1080 px
		// gives 9720 / 16 = 607 px.
		pap.width = wm.getDefaultDisplay().getWidth() * 9 / 16;
		typeText.setLayoutParams(pap);
		pap = seriesText.getLayoutParams();
		pap.width = wm.getDefaultDisplay().getWidth() * 9 / 16;
		seriesText.setLayoutParams(pap);

		brandRow.setOnClickListener(clickListener);
		seriesRow.setOnClickListener(clickListener);
		yearRow.setOnClickListener(clickListener);
		typeRow.setOnClickListener(clickListener);
		oilRow.setOnClickListener(clickListener);
		mileageRow.setOnClickListener(clickListener);
		stepView.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		backView.setOnClickListener(clickListener);
		// 初始化汽油型号选项
		oilOptions = new ArrayList<String>();
		oilOptions.add(getString(R.string.setting_list_oilnum1));
		oilOptions.add(getString(R.string.setting_list_oilnum2));
		oilOptions.add(getString(R.string.setting_list_oilnum3));
		oilOptions.add(getString(R.string.setting_list_oilnum4));

		// ObdShowActivity.openSelectCar supplies all four level strings, as "###", so the equals
		// calls below have values to work on.
		extras = getIntent().getExtras();
		brandId = extras.getLong("com.tencent.ixladex.EXTRA_CAR_BRAND_ID");
		seriesId = extras.getLong("com.tencent.ixladex.EXTRA_CAR_SERIES_ID");
		String brand = extras.getString("com.tencent.ixladex.EXTRA_CAR_BRAND");
		// "###" means not chosen and shows blank; for series, year and type an empty string shows
		// the "other" label instead.
		if (brand.equals("###")) {
			brandText.setText("");
		} else {
			brandText.setText(brand);
		}
		String series = extras.getString("com.tencent.ixladex.EXTRA_CAR_SERIES");
		if (series.equals("###")) {
			seriesText.setText("");
		} else {
			if (series == null || "".equals(series)) {
				seriesText.setText(getString(R.string.conn_text_other));
			} else {
				seriesText.setText(series);
			}
		}
		carYear = extras.getString("com.tencent.ixladex.EXTRA_CAR_YEAR");
		if (carYear.equals("###")) {
			yearText.setText("");
		} else {
			if (carYear == null || "".equals(carYear)) {
				yearText.setText(getString(R.string.conn_text_other));
			} else {
				yearText.setText(carYear);
			}
		}
		String model = extras.getString("com.tencent.ixladex.EXTRA_CAR_TYPE");
		if (model.equals("###")) {
			typeText.setText("");
		} else {
			if (model == null || "".equals(model)) {
				typeText.setText(getString(R.string.conn_text_other));
			} else {
				typeText.setText(model);
			}
		}
		// 车系为空时，车系不可点击
		String series2 = extras.getString("com.tencent.ixladex.EXTRA_CAR_SERIES");
		// An empty series means the brand had no series, so the row is locked and its arrow
		// hidden; year and type follow the same rule.
		if (series2.equals("")) {
			seriesRow.setClickable(false);
			seriesArrow.setVisibility(View.INVISIBLE);
		}
		// 车款为空时，车款不可点击
		String carYear2 = extras.getString("com.tencent.ixladex.EXTRA_CAR_YEAR");
		if (carYear2.equals("")) {
			yearRow.setClickable(false);
			yearArrow.setVisibility(View.INVISIBLE);
		}
		// 车型为空时，车型不可点击
		String model2 = extras.getString("com.tencent.ixladex.EXTRA_CAR_TYPE");
		if (model2.equals("")) {
			typeRow.setClickable(false);
			typeArrow.setVisibility(View.INVISIBLE);
		}

		// 初始汽油型号
		int oil = extras.getInt("com.tencent.ixladex.EXTRA_CAR_OIL_NUM");
		// Oil text is blank only when the type is unchosen and the grade is 0; a missing key reads
		// as 0. Otherwise 90, 93, 97 and 0 map to options 1 to 4, and any other number falls back
		// to option 2, e.g. 95 shows setting_list_oilnum2.
		if (model.equals("###") && oil == 0) {
			oilGradeText.setText("");
		} else {
			if (oil == 90) {
				oilGradeText.setText(getString(R.string.setting_list_oilnum1));
			} else if (oil == 93) {
				oilGradeText.setText(getString(R.string.setting_list_oilnum2));
			} else if (oil == 97) {
				oilGradeText.setText(getString(R.string.setting_list_oilnum3));
			} else if (oil == 0) {
				oilGradeText.setText(getString(R.string.setting_list_oilnum4));
			} else {
				oilGradeText.setText(getString(R.string.setting_list_oilnum2));
			}
		}
		// 里程
		mileage = extras.getDouble("com.tencent.ixladex.EXTRA_CAR_MILEAGE");
		// A mileage of 0, including a missing key that getDouble returns as 0.0, leaves the field
		// blank; otherwise the double is printed as is, e.g. 12000.0.
		if (mileage == 0l) {
			mileageText.setText("");
		} else {
			mileageText.setText(String.valueOf(mileage));
		}
	}

	/**
	 * Opens ShowObdBrandList with request number 100 and the current brand text as selectedText;
	 * the answer is read in onActivityResult.
	 */
	final void chooseBrand() {
		// 跳转到选择品牌
		Intent intent = new Intent(ObdSelectCarActivity.this, ShowObdBrandList.class);
		intent.putExtra("whichActivity", "ObdFirstConnActivity");
		intent.putExtra("selectedText", brandText.getText().toString().trim());
		startActivityForResult(intent, 100);
	}

	/**
	 * Needs a non-blank brand text; loads series for brandId, then either locks the row when none
	 * exist or opens a list of their names with the current series text.
	 */
	final void chooseSeries() {
		if (brandText.getText().toString().trim().length() == 0) {
			ToastHelper.showCustomToast(ObdSelectCarActivity.this,
					getString(R.string.conn_selectbrand), Toast.LENGTH_SHORT);
			return;
		}
		serialMode = true;
		oilMode = false;
		yearMode = false;
		// 获取车系数据
		getSerialData();
		// No series: with an empty brand text the series stays unchosen as "###"; otherwise it
		// shows "other" with an empty key, which validateInput accepts as chosen.
		if (isListEmpty(serials)) {
			if (brandText.getText().equals("")) {
				ToastHelper.showCustomToast(ObdSelectCarActivity.this,
						getString(R.string.conn_selectbrand), Toast.LENGTH_SHORT);
				// 品牌为空，车系设置为不可选
				seriesText.setText("");
				seriesRow.setClickable(false);
				seriesArrow.setVisibility(View.INVISIBLE);
				extras.putString("com.tencent.ixladex.EXTRA_CAR_SERIES", "###");
			} else {
				// 品牌没有车系数据，车系设置为不可选
				seriesText.setText(getString(R.string.conn_text_other));
				seriesRow.setClickable(false);
				seriesArrow.setVisibility(View.INVISIBLE);
				extras.putString("com.tencent.ixladex.EXTRA_CAR_SERIES", "");
			}
		} else {
			// 品牌不为空，车系可选
			seriesRow.setClickable(true);
			seriesRow.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
			// Blue text marks an active row; chooseYear, chooseModel and onActivityResult apply
			// the same color.
			seriesText.setTextColor(Color.parseColor("#007bf9"));
			// 更改Text的颜色为蓝色
			serialNames = new ArrayList<String>();
			// 获取车系名称
			for (Serial serial : serials) {
				serialNames.add(serial.getName());
			}
			// A new ListWindow is built on each tap and anchored on the parent view.
			ListWindow window = new ListWindow(this);
			window.showWindow(this.findViewById(R.id.parent), serialNames,
					1, backListener, popupListener,
					seriesText.getText().toString().trim());
		}
	}

	/**
	 * Replaces serials on every call; chooseSeries tests the result with isListEmpty, so null and
	 * empty lead to the same branch.
	 */
	public void getSerialData() {
		// 根据车品牌的id得到车系的数据
		serials = new OBDCarInfoProviderHelper().getAllSerial(
				ObdSelectCarActivity.this, brandId);
	}

	/**
	 * Blank series text stops here, but the "other" label is not blank, so the year lookup still
	 * runs with seriesId.
	 */
	final void chooseYear() {
		if (seriesText.getText().toString().trim().length() == 0) {
			ToastHelper.showCustomToast(ObdSelectCarActivity.this,
					getString(R.string.conn_selectstyle), Toast.LENGTH_SHORT);
			return;
		}
		getYearData();
		// No years: with empty series text, year and type both become "###"; otherwise year
		// becomes "" and type "###", so validateInput still asks for a type.
		if (isListEmpty(years)) {
			if (seriesText.getText().equals("")) {
				ToastHelper.showCustomToast(ObdSelectCarActivity.this,
						getString(R.string.conn_selectstyle), Toast.LENGTH_SHORT);
				// 车系为空，车款设置为不可选
				yearText.setText("");
				yearRow.setClickable(false);
				yearArrow.setVisibility(View.INVISIBLE);
				// 清除缓存的车款信息
				extras.putString("com.tencent.ixladex.EXTRA_CAR_YEAR", "###");
				extras.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", "###");
			} else {
				// 车系没有车款数据，车款设置为不可选
				yearText.setText(getString(R.string.conn_text_other));
				yearRow.setClickable(false);
				yearArrow.setVisibility(View.INVISIBLE);
				// 清除缓存的车款信息
				// 先设置车型为###
				extras.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", "###");
				extras.putString("com.tencent.ixladex.EXTRA_CAR_YEAR", "");
			}
		} else {
			// 车款可选
			yearMode = true;
			yearRow.setClickable(true);
			yearRow.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
			yearText.setTextColor(Color.parseColor("#007bf9"));
			ListWindow window = new ListWindow(this);
			// The years arrive already sorted by getYearData.
			window.showWindow(this.findViewById(R.id.parent), years, 2,
					backListener, popupListener, yearText.getText().toString().trim());

		}
	}

	/**
	 * Years for seriesId, sorted with CarYearComparator only when the list is non-empty; a null
	 * result stays null.
	 */
	public void getYearData() {
		years = new OBDCarInfoProviderHelper().getModelYearsFromModel(
				ObdSelectCarActivity.this, seriesId);
		if (years != null && years.size() > 0) {
			Collections.sort(years, new CarYearComparator());
		}
	}

	/**
	 * Needs non-blank year text; models are looked up by seriesId and the carYear field, not by
	 * the year text shown.
	 */
	final void chooseModel() {
		if (yearText.getText().toString().trim().length() == 0) {
			ToastHelper.showCustomToast(ObdSelectCarActivity.this,
					getString(R.string.conn_selectyear), Toast.LENGTH_SHORT);
			return;
		}
		serialMode = false;
		oilMode = false;
		yearMode = false;
		getModelData();
		// No models: with empty year text, type becomes "###" and the oil text is cleared;
		// otherwise type becomes "", shows "other", and oil takes option 2.
		if (isListEmpty(models)) {
			if (yearText.getText().equals("")) {
				ToastHelper.showCustomToast(ObdSelectCarActivity.this,
						getString(R.string.conn_selectyear), Toast.LENGTH_SHORT);
				// 车款为空，车型设置为不可选
				typeText.setText("");
				typeRow.setClickable(false);
				typeArrow.setVisibility(View.INVISIBLE);
				// 清除缓存的信息
				extras.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", "###");
				oilGradeText.setText("");
			} else {
				// 车款没有车型数据，车型设置为不可选
				typeText.setText(getString(R.string.conn_text_other));
				typeRow.setClickable(false);
				typeArrow.setVisibility(View.INVISIBLE);
				// 清除缓存的信息
				extras.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", "");
				// 更新汽油型号
				oilGradeText.setText(getString(R.string.setting_list_oilnum2));
			}
		} else {
			// 车型可选
			typeRow.setClickable(true);
			typeRow.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
			typeText.setTextColor(Color.parseColor("#007bf9"));
			// Names keep the order of models as returned by the provider.
			modelNames = new ArrayList<String>();
			// 获取车型名称
			for (Model model : models) {
				modelNames.add(model.getName());
			}
			ListWindow window = new ListWindow(this);
			window.showWindow(this.findViewById(R.id.parent), modelNames,
					3, backListener, popupListener,
					typeText.getText().toString().trim());

		}
	}

	public void getModelData() {
		models = new OBDCarInfoProviderHelper().getAllModel(ObdSelectCarActivity.this,
				seriesId, carYear);
	}

	/**
	 * Always opens the four fixed oil options; no parent level has to be chosen first.
	 */
	final void chooseOil() {
		serialMode = false;
		oilMode = true;
		yearMode = false;
		ListWindow window = new ListWindow(this);
		window.showWindow(this.findViewById(R.id.parent), oilOptions, 4,
				backListener, popupListener, oilGradeText.getText().toString().trim());
	}

	/**
	 * The dialog is seeded with the current mileage field and a listener tied to this activity,
	 * and is shown against the mileage row.
	 */
	final void inputMileage() {
		ObdSelectCarMileageListener listener = new ObdSelectCarMileageListener(this);
		InputMileageDialog inputMileageDialog = new InputMileageDialog(ObdSelectCarActivity.this,
				mileage, listener);

		inputMileageDialog.show(mileageRow);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on result code 100, the number chooseBrand uses as its request code; every
		// result still reaches super.
		if (100 == resultCode) {
			String brand = data.getExtras().getString("brand");
			extras.putString("com.tencent.ixladex.EXTRA_CAR_BRAND", brand);

			// 如果选择的是"不选择"
			if (brand.equals(getString(R.string.conn_text_other))) {
				// 不选择车系，车款，车型，汽油型号有默认值
				seriesText.setText(getString(R.string.conn_text_other));
				seriesRow.setClickable(false);
				seriesArrow.setVisibility(View.INVISIBLE);
				yearText.setText(getString(R.string.conn_text_other));
				yearRow.setClickable(false);
				yearArrow.setVisibility(View.INVISIBLE);
				typeText.setText(getString(R.string.conn_text_other));
				typeRow.setClickable(false);
				typeArrow.setVisibility(View.INVISIBLE);
				// 汽油型号设置为默认值
				oilGradeText.setText(getString(R.string.setting_list_oilnum2));
				brandId = data.getExtras().getLong("brandID");
				extras.putLong("com.tencent.ixladex.EXTRA_CAR_BRAND_ID", brandId);
				extras.putString("com.tencent.ixladex.EXTRA_CAR_SERIES", "");
				extras.putString("com.tencent.ixladex.EXTRA_CAR_YEAR", "");
				extras.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", "");

			} else {
				seriesText.setText("");
				seriesRow.setClickable(true);
				seriesRow.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
				seriesText.setTextColor(Color.parseColor("#007bf9"));
				yearText.setText("");
				yearRow.setClickable(true);
				yearRow.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
				yearText.setTextColor(Color.parseColor("#007bf9"));
				typeText.setText("");
				typeRow.setClickable(true);
				typeRow.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
				typeText.setTextColor(Color.parseColor("#007bf9"));
				brandId = data.getExtras().getLong("brandID");
				extras.putLong("com.tencent.ixladex.EXTRA_CAR_BRAND_ID", brandId);
				// 选择了品牌，车系、车款、车型设置为未选择
				extras.putString("com.tencent.ixladex.EXTRA_CAR_SERIES", "###");
				extras.putString("com.tencent.ixladex.EXTRA_CAR_YEAR", "###");
				extras.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", "###");
				// 再设置为空
				oilGradeText.setText("");
			}
			// The brand text is written last, after the lower rows have been reset.
			brandText.setText(brand);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private boolean isListEmpty(List<?> list) {
		return (null == list || list.size() == 0);
	}

	/**
	 * Returns to ObdShowActivity and closes this screen; the finish override adds the map
	 * transition.
	 */
	final void openShowActivity() {
		Intent intent = new Intent(this, ObdShowActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Shows a toast for the first unchosen level, checked in the order brand, series, year, type;
	 * it never starts the next screen.
	 */
	private void validateInput() {
		String brand = extras.getString("com.tencent.ixladex.EXTRA_CAR_BRAND");
		if (brand.equals("###")) {
			ToastHelper.showCustomToast(this, getString(R.string.conn_selectbrand),
					Toast.LENGTH_SHORT);
		} else if (extras.getString("com.tencent.ixladex.EXTRA_CAR_SERIES").equals("###")) {
			ToastHelper.showCustomToast(this, getString(R.string.conn_selectstyle),
					Toast.LENGTH_SHORT);
		} else if (extras.getString("com.tencent.ixladex.EXTRA_CAR_YEAR").equals("###")) {
			ToastHelper.showCustomToast(this, getString(R.string.conn_selectyear),
					Toast.LENGTH_SHORT);
		} else if (extras.getString("com.tencent.ixladex.EXTRA_CAR_TYPE").equals("###")) {
			ToastHelper.showCustomToast(this, getString(R.string.conn_selectshape),
					Toast.LENGTH_SHORT);
		} else {
			String mileage = mileageText.getText().toString();
			if (mileage.equals("") || "" == mileage) {
				ToastHelper.showCustomToast(this, "请输入当前总里程", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Continues only when the type key is not "###"; "" (no model data) counts as chosen.
	 */
	public void nextStep() {
		String model = extras.getString("com.tencent.ixladex.EXTRA_CAR_TYPE");
		if (model.equals("###")) {
			validateInput();
		} else {
			// 跳转到第二步的OBD安装地址
			Intent intent = new Intent(ObdSelectCarActivity.this, ObdInstallActivity.class);
			// A type of "other" sets OBDLocation and the model id to 0.
			if (typeText.getText().equals(getString(R.string.conn_text_other))) {
				extras.putInt("OBDLocation", 0);
				extras.putLong("com.tencent.ixladex.EXTRA_CAR_MODEL_ID", 0l);
			}
			// Oil text is turned back into a number by its prefix; text that matches none of them
			// leaves the launch value of EXTRA_CAR_OIL_NUM untouched.
			String oilGradeStr = oilGradeText.getText().toString();
			if (oilGradeStr.startsWith("90")) {
				extras.putInt("com.tencent.ixladex.EXTRA_CAR_OIL_NUM", 90);
			} else if (oilGradeStr.startsWith("93")) {
				extras.putInt("com.tencent.ixladex.EXTRA_CAR_OIL_NUM", 93);
			} else if (oilGradeStr.startsWith("97")) {
				extras.putInt("com.tencent.ixladex.EXTRA_CAR_OIL_NUM", 97);
			} else if (oilGradeStr.startsWith("0")) {
				extras.putInt("com.tencent.ixladex.EXTRA_CAR_OIL_NUM", 0);
			}
			extras.putBoolean("isRefresh", false);
			intent.putExtras(extras);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.obd_blue_tooth_connect_open_pin_activity_enter, R.anim.obd_blue_tooth_connect_open_pin_activity_exit);
		}
	}

	public void showPre() {
		Intent intent = new Intent(this, ObdShowActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.map_new_intent_enter, R.anim.map_new_intent_exit);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Every finish path, back press included, sets the map enter and exit transition before
	 * closing.
	 */
	@Override
	public void finish() {
		overridePendingTransition(R.anim.map_new_intent_enter, R.anim.map_new_intent_exit);
		super.finish();
	}

}
