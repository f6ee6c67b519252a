/*
 * Builds and drives the screen for reporting a gas station's fuel prices and a remark. createView
 * inflates the layout and asks the controller for station info. The refresh methods, given a
 * station or no station, fill gasPriceList from the station's prices, the current city's fuel list
 * or five fixed grades, and portView turns that list into one row per fuel. Each row keeps its
 * starting price in a hidden text, so isSubmitEnble and gotoReport find edits by comparing text.
 * gotoReport sends only changed prices plus the remark through the controller, and reportSuccess
 * handles the outcome.
 */
package com.tencent.ixladex.oilprices.view;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.oilprices.controller.OilReortController;
import com.tencent.ixladex.oilprices.db.GasCityDBManager;
import com.tencent.ixladex.oilprices.db.GasNumByCityBean;
import com.tencent.ixladex.oilprices.util.OilPricePicker;
import com.tencent.ixladex.oilprices.util.OilPriceSettingDialog;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.SystemUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ixladex.gpc_gas_price_t;
import ixladex.gpc_gas_station_basic_t;
import ixladex.gpc_gas_station_t;
import ixladex.sps_gas_info_t;
import ixladex.sps_gas_price_t;
import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;

/**
 * 上报油价页面
 */
public class OilReortView implements View.OnClickListener {
	/**
	 * Host activity; it supplies the window, strings, inflater context and keyboard hiding, and
	 * the constructor touches its window only when it is non-null.
	 */
	MapActivity activity;
	private View rootView;
	
	/** 控制器 */
	private OilReortController controller;
	/** 标题部分 */
	private RelativeLayout titleLayout;
	/** 返回键 */
	private ImageView backButton;
	/** 标题的右边汉字按钮 */
	private TextView submitButton;
	/** 最外层滚动 */
	private ScrollView scrollView;
	/** 站点信息容器 */
	private RelativeLayout stationSearchLayout;
	/** 加油站名字 */
	private TextView nameText;
	/** 无数据时显示的提示信息 */
	private LinearLayout noDataLayout;
	/** 加油站地址 */
	private TextView addressText;
	/** 备注 */
	private EditText remarkEdit;
	/** 油价列表 */
	private LinearLayout priceItemsContainer;
	/** 加油站油价列表 */
	private List<gpc_gas_price_t> gasPriceList;
	/** PoiInfo */
	private sps_poi_info_t poiInfo;

	/** 油价设置容器 */
	private LinearLayout settingContainer;
	/** 油价设置View */
	private OilPriceSettingDialog settingDialog;
	private LinearLayout contentLayout;
	private CustomerProgressDialog progressDialog;

	// 油价上报页面的底部操作
	LinearLayout footerLayout;
	/** 标志位，标志加油站的信息是否加载完成 */
	private boolean hasData = false;//true 油价详情 false,查询加油站
	OilPricePicker pricePicker = new OilPricePicker();

	public OilReortView(MapActivity activity, OilReortController oilReortController) {
		super();
		this.activity = activity;
		this.controller = oilReortController;
		// ADJUST_RESIZE makes the window shrink when the soft keyboard opens, so the scroll view
		// can still bring the remark and price fields into sight.
		if (activity != null) {
			activity.getWindow().setBackgroundDrawableResource(R.drawable.oil_reort_oil_reort_view_bg);
			activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}

	public View createView() {
		// Inflated with a null parent, so the returned root has no layout params until the caller
		// attaches it.
		rootView = LayoutInflater.from(activity).inflate(R.layout.oilprice_report, null);
		scrollView = (ScrollView) rootView.findViewById(R.id.oilprice_report_scrollview);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.oilprice_report_content);

		// head
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_layout);
		// setOnClickListener(null) still marks the title bar clickable, so taps on it are consumed
		// instead of passing to views underneath.
		titleLayout.setOnClickListener(null);

		((TextView) rootView.findViewById(R.id.title_name)).setText(activity
				.getString(R.string.add_oilreport));

		backButton = (ImageView) rootView.findViewById(R.id.title_back_btn);
		backButton.setOnClickListener(this);

		stationSearchLayout = (RelativeLayout) rootView.findViewById(R.id.oilreport_station_layout);
		stationSearchLayout.setOnClickListener(this);
		nameText = (TextView) rootView.findViewById(R.id.oilreport_station_name);

		noDataLayout = (LinearLayout) rootView.findViewById(R.id.oilreport_station_nodata_layout);

		addressText = (TextView) rootView.findViewById(R.id.oilreport_station_address);
		remarkEdit = (EditText) rootView.findViewById(R.id.oilreport_report_remark);
		// Every keystroke in the remark rechecks whether submit may be enabled, because a
		// non-empty remark alone is enough to allow a report.
		remarkEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 输入文本检查
				isSubmitEnble();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		submitButton = (TextView) rootView.findViewById(R.id.title_mark);
		submitButton.setText(activity.getString(R.string.submit));
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setEnabled(false);
		// ARGB 0x7f000000 is half-transparent black, the disabled look; isSubmitEnble switches
		// between this and opaque blue.
		submitButton.setTextColor(0x7f000000);
		submitButton.setOnClickListener(this);

		priceItemsContainer = (LinearLayout) rootView.findViewById(R.id.oilreport_content_items);
		// The list and the price container are set before getStationInfo, because refreshing with
		// a result fills gasPriceList and portView draws into priceItemsContainer.
		gasPriceList = new ArrayList<gpc_gas_price_t>();

		controller.getStationInfo();

		// 加油站油价设置Dialog部分
		settingContainer = (LinearLayout) rootView.findViewById(
				R.id.ixladex_settingdialog_container1);
		settingDialog = new OilPriceSettingDialog();
		View settingView = settingDialog.createDialogView(activity, settingContainer);
		if (settingView != null) {
			settingView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));

			// The setting view fills its container, and the container is shown and made
			// click-consuming only when createDialogView returned a view.
			settingContainer.addView(settingView);
			settingContainer.setVisibility(View.VISIBLE);
			settingContainer.setOnClickListener(null);
		}
		footerLayout = (LinearLayout) rootView.findViewById(R.id.oilreport_report_footer_layout);
		
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids not listed here do nothing.
		switch (v.getId()) {
		case R.id.title_back_btn:
			// A null poiInfo is passed on a plain back tap, whereas reportSuccess passes the
			// stored station after a successful report.
			onBackKey(null);
			break;

		case R.id.oilreport_station_layout:
			//输入框有焦点,点击卡片.隐藏键盘
			activity.hideSoftKeyboard();
			// 跳转油站搜索页面
			gotoStationSearch();
			break;

		case R.id.title_mark:
			// 提交上报
			gotoReport();
			break;

		default:
			break;
		}
	}

	public void onBackKey(sps_poi_info_t poiInfo) {
		controller.goToBackState(poiInfo);
	}

	/**
	 * Returns true only when the setting container is visible and closeThisView was called, so a
	 * caller can tell whether the setting view took the action; false means there was nothing open
	 * to close.
	 */
	public boolean removeSettingView() {
		if (settingDialog != null && settingContainer != null
				&& settingContainer.getVisibility() == View.VISIBLE) {
			settingDialog.closeThisView();
			return true;
		} else {
			return false;
		}
	}

	public void gotoStationSearch() {
		controller.gotoStationSearchState();
	}

	public void gotoReport() {
		// Without a network connection a toast is shown and nothing is collected or sent.
		if (!SystemUtil.hasNetworkConnection()) {
			ToastHelper.showCustomToast(activity, activity.getString(R.string.net_error), 1000);
		} else {

			ArrayList<gpc_gas_price_t> reportPriceList = new ArrayList<gpc_gas_price_t>();
			if (priceItemsContainer != null) {

				int childCount = priceItemsContainer.getChildCount();

				// Null-safe walk down poiInfo to its stored price entries; either level being null
				// leaves price_infos null and skips all flag updates below.
				sps_gas_info_t gas_info = (poiInfo != null) ? poiInfo.getGas_info() : null;
				ArrayList<sps_gas_price_t> price_infos = (gas_info != null) ? gas_info
						.getPrice_info() : null;
				// Clears every stored is_report flag first, so only fuels changed in this
				// submission end up flagged.
				if (price_infos != null && price_infos.size() > 0) {
					for (int k = 0; k < price_infos.size(); k++) {
						if (price_infos.get(k) != null)
							price_infos.get(k).setIs_report(false);
					}
				}
				// Reads each rendered row back through the same view ids that portView set,
				// including the hidden type id and the starting price.
				for (int i = 0; i < childCount; i++) {
					View childView = priceItemsContainer.getChildAt(i);

					TextView oilNumView = (TextView) childView.findViewById(R.id.oilreport_oil_num);// 油品名称
					TextView typeIdView = (TextView) childView.findViewById(R.id.oilreport_oil_typeid);// 油品类型ID,隐藏字段
					TextView oilPriceView = (TextView) childView.findViewById(R.id.oilreport_oil_pricetext);// 原油价,隐藏字段
					EditText oilPriceEdit = (EditText) childView.findViewById(R.id.oilreport_oil_priceedit);// 新提交油价格

					String oilNumText = oilNumView.getText().toString();
					String oilPriceEditText = oilPriceEdit.getText().toString();
					String oilPriceTextText = oilPriceView.getText().toString();
					String typeIdText = typeIdView.getText().toString();
					// 只上报价格有变化的油品
					if (!StringUtil.isEmpty(oilPriceEditText)
							&& !StringUtil.isEmpty(oilPriceTextText)
							&& !oilPriceEditText.equals(oilPriceTextText)) {
						// Both parses happen before the add, so a row with a bad number is left
						// out of reportPriceList, a toast is shown and the loop continues with the
						// next row.
						try {
							gpc_gas_price_t reportPrice = new gpc_gas_price_t();
							reportPrice.setGas_name(oilNumText);
							reportPrice.setGas_price(Float.parseFloat(oilPriceEditText));
							reportPrice.setGas_type_id(Integer.parseInt(typeIdText));
							reportPriceList.add(reportPrice);

							if (price_infos != null && price_infos.size() > 0) {
								for (int k = 0; k < price_infos.size(); k++) {
									// Matches the row to the stored entry by gas_type_id; the
									// match is flagged and given the new price. For example, if
									// row 93 is edited to 7.20, the entry whose type id is 93 gets
									// is_report true and report_price 7.20.
									if (price_infos.get(k) != null
											&& price_infos.get(k).getPrice().getGas_type_id() == Integer
													.parseInt(typeIdText)) {
										price_infos.get(k).setIs_report(true);
										// A price of zero or less shows a toast and returns, so
										// nothing is sent, although that row was already added and
										// flagged.
										if (Float.parseFloat(oilPriceEditText) <= 0) {
											ToastHelper.showCustomToast(activity,
													activity.getString(R.string.number_bigger_than_0),
													1000);
											return;
										}
										price_infos.get(k).setReport_price(
												Float.parseFloat(oilPriceEditText));
									}

								}
							}
						} catch (NumberFormatException exception) {
							ToastHelper
									.showCustomToast(activity,
											activity.getString(R.string.number_format_wrong), Toast.LENGTH_LONG);
						}
					}
				}
				if (gas_info != null) {
					gas_info.setPrice_info(price_infos);
				}
				if (poiInfo != null) {
					poiInfo.setGas_info(gas_info);
				}
			}

			// The remark defaults to an empty string when the field is empty.
			String remark = "";
			if (!StringUtil.isEmpty(remarkEdit.getText().toString())) {
				remark = remarkEdit.getText().toString();
			}
			// 有油价变化或有备注时才上报
			if (reportPriceList.size() > 0
					|| !StringUtil.isEmpty(remarkEdit.getText().toString())) {
				controller.gotoReport(reportPriceList, remark);
			}
		}

	}

	/**
	 * Rebuilds all rows from gasPriceList. Each row's hidden typeid and pricetext fields carry the
	 * type id and starting price that gotoReport and isSubmitEnble read back.
	 */
	public void portView() {
		if (gasPriceList != null) {
			priceItemsContainer.removeAllViews();
			// The container itself is made focusable so focus can rest on it rather than jumping
			// into the first price field.
			priceItemsContainer.setFocusable(true);
			priceItemsContainer.setFocusableInTouchMode(true);

			int tempLen = gasPriceList.size();
			for (int i = 0; i < tempLen; i++) {
				gpc_gas_price_t gasPrice = gasPriceList.get(i);
				View oilPriceView = LayoutInflater.from(activity).inflate(
						R.layout.oilprice_detail_report_big, null);

				TextView oilNumText = (TextView) oilPriceView.findViewById(R.id.oilreport_oil_num);
				TextView typeIdText = (TextView) oilPriceView
						.findViewById(R.id.oilreport_oil_typeid);
				TextView oilPriceText = (TextView) oilPriceView
						.findViewById(R.id.oilreport_oil_pricetext);
				oilNumText.setText(gasPrice.gas_name);
				typeIdText.setText("" + gasPrice.gas_type_id);

				final EditText oilPriceEdit = (EditText) oilPriceView
						.findViewById(R.id.oilreport_oil_priceedit);

				String editPrice = "0.00";
				// A zero price shows as "0.00". Any other price is formatted to two decimals, so
				// 6.5 becomes "6.50", and the same text is stored as the row's starting price.
				if (gasPrice.getGas_price() != 0) {
					DecimalFormat df = new DecimalFormat("0.00");
					editPrice = df.format(gasPrice.getGas_price());
				}

				oilPriceEdit.setText(editPrice);
				// TYPE_NULL stops the soft keyboard from opening, while the field stays focusable
				// so focus and click handling still reach it.
				oilPriceEdit.setInputType(InputType.TYPE_NULL);
				oilPriceEdit.setFocusable(true);
				oilPriceEdit.setFocusableInTouchMode(true);

				oilPriceText.setText(editPrice);

				// The watcher, focus listener and row click listener all receive this view and,
				// for the click listener, the row's price field.
				oilPriceEdit.addTextChangedListener(new DecimalTextWatcher(this));

				oilPriceEdit.setOnFocusChangeListener(new OilReportFocusListener(this));
				LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				// Every row except the last gets fill-parent params with a 24 px bottom gap; the
				// last row gets no params here.
				if (i != tempLen - 1) {
					contentParams.bottomMargin = 24;
					oilPriceView.setLayoutParams(contentParams);
				}
				oilPriceView.setOnClickListener(new EditTextFocusClickListener(this, oilPriceEdit));
				priceItemsContainer.addView(oilPriceView);
			}
		}
	}

	/**
	 * Stores the station as poiInfo, which gotoReport updates with report flags and reportSuccess
	 * hands back on success. It then shows the station block and takes prices from the station's
	 * price entries, falling back to initOilNumList when there are none.
	 */
	public void refreshViewWithData(sps_poi_info_t poiinfo) {
		contentLayout.setVisibility(View.VISIBLE);

		if (poiinfo != null) {
			this.poiInfo = poiinfo;
			hasData = true;
			// 显示数据部分，隐藏无数据提示
			noDataLayout.setVisibility(View.GONE);
			nameText.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.VISIBLE);

			// The station picker card is hidden when the controller says the back target is the
			// detail screen.
			if (!controller.isBackStateDetail()) {
				stationSearchLayout.setVisibility(View.VISIBLE);
			} else {
				stationSearchLayout.setVisibility(View.GONE);
			}

			sps_poi_base_info_t poiBaseInfo = poiinfo.getPoi_base_info();
			if (poiBaseInfo != null) {
				nameText.setText(poiBaseInfo.name);
				addressText.setText(poiBaseInfo.addr);
			}
			// 加油站油价信息
			sps_gas_info_t spsGasStationInfo = poiinfo.getGas_info();

			if (spsGasStationInfo != null) {
				ArrayList<sps_gas_price_t> priceArray = spsGasStationInfo.getPrice_info();
				if (priceArray != null && priceArray.size() > 0) {

					gasPriceList.clear();

					int tempLen = priceArray.size();
					for (int i = 0; i < tempLen; i++) {
						sps_gas_price_t sps_gas_price_t = priceArray.get(i);
						gasPriceList.add(sps_gas_price_t.getPrice());
					}
				} else {
					initOilNumList();
				}
			} else {
				initOilNumList();
			}
			portView();
			// Clears the remark so text from an earlier station does not count toward enabling
			// submit.
			remarkEdit.setText("");
		}
	}

	/**
	 * Same display steps as the sps_poi_info_t overload, but the prices come directly from the
	 * station's price list. poiInfo is left as it was.
	 */
	public void refreshViewWithData(gpc_gas_station_t poiinfo) {
		contentLayout.setVisibility(View.VISIBLE);

		if (poiinfo != null) {
			hasData = true;
			// 显示数据部分，隐藏无数据提示
			noDataLayout.setVisibility(View.GONE);
			nameText.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.VISIBLE);

			if (!controller.isBackStateDetail()) {
				stationSearchLayout.setVisibility(View.VISIBLE);
			} else {
				stationSearchLayout.setVisibility(View.GONE);
			}

			gpc_gas_station_basic_t poiBaseInfo = poiinfo.getBasic();
			if (poiBaseInfo != null) {
				nameText.setText(poiBaseInfo.getStation_name());
				addressText.setText(poiBaseInfo.getAddress());
			}
			ArrayList<gpc_gas_price_t> priceArray = poiinfo.getPrice();
			if (priceArray != null && priceArray.size() > 0) {

				gasPriceList.clear();

				int tempLen = priceArray.size();
				for (int i = 0; i < tempLen; i++) {
					gpc_gas_price_t gasPrioce = priceArray.get(i);
					gasPriceList.add(gasPrioce);
				}
			} else {
				initOilNumList();
			}
			portView();
			remarkEdit.setText("");
		}
	}

	/**
	 * Shows the "no station" hint, clears hasData so submit stays disabled, and renders the city
	 * or default fuel rows with zero prices.
	 */
	public void refreshViewWithoutData() {
		contentLayout.setVisibility(View.VISIBLE);
		hasData = false;
		// 显示站点信息部分
		stationSearchLayout.setVisibility(View.VISIBLE);
		// 显示无数据提示，隐藏数据部分
		noDataLayout.setVisibility(View.VISIBLE);
		nameText.setVisibility(View.GONE);
		addressText.setVisibility(View.GONE);
		initOilNumList();
		portView();
	}

	/**
	 * On success it shows a toast and goes back with the stored poiInfo; on failure it shows the
	 * given message, or the network error text when the message is null or empty.
	 */
	public void reportSuccess(boolean isSuccess, String message) {
		if (isSuccess) {
			ToastHelper
					.showCustomToast(activity, activity.getString(R.string.submit_success), 1000);
			onBackKey(poiInfo);
		} else {

			if (message == null || "".equals(message)) {
				ToastHelper.showCustomToast(activity, activity.getString(R.string.net_error), 1000);
			} else {
				ToastHelper.showCustomToast(activity, message, 1000);
			}
		}
	}

	/**
	 * 检查是否可以提交数据
	 */
	public void isSubmitEnble() {
		// Set when any row's price text, trimmed, differs from its starting price.
		boolean priceChanged = false;
		if (priceItemsContainer != null) {
			int childCount = priceItemsContainer.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View childView = priceItemsContainer.getChildAt(i);
				EditText oilPriceEdit = (EditText) childView.findViewById(R.id.oilreport_oil_priceedit);// 新提交油价格
				TextView oilPriceView = (TextView) childView.findViewById(R.id.oilreport_oil_pricetext);// 原油价
				if (!(oilPriceEdit.getText().toString().trim().equals(oilPriceView
						.getText().toString().trim()))) {
					priceChanged = true;
				}
			}
		}
		// Submit is enabled only when station data is loaded and either the remark is non-empty or
		// a price changed. For example, a typed remark with no price edits and hasData true
		// enables it.
		if ((StringUtil.isEmpty(remarkEdit.getText().toString()) ? priceChanged : true)
				&& hasData) {
			submitButton.setEnabled(true);
			submitButton.setSelected(true);
			submitButton.setTextColor(0xff007bf9);
		} else {
			submitButton.setEnabled(false);
			submitButton.setSelected(false);
			submitButton.setTextColor(0x7f000000);
		}
	}

	/**
	 * 获取进度条dialog
	 */
	private CustomerProgressDialog getProgressDialog() {
		// Created lazily on first use and then reused by progressShow, progressDismiss and
		// progressSetTitle.
		if (progressDialog == null) {
			progressDialog = new CustomerProgressDialog(activity);
			progressDialog.getNegativeButton().setOnClickListener(this);
			progressDialog.setTitle(R.string.cancel);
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
	 * Sets the dialog's message, not its title, from a string resource id.
	 */
	public void progressSetTitle(int mess) {
		String message = activity.getString(mess);
		getProgressDialog().setMessage(message);
	}

	/**
	 * Fills gasPriceList with zero-priced fuels for the controller's current city, looked up in
	 * GasCityDBManager. The city's fuel string is comma-separated, so "92,95" gives type ids 92
	 * and 95 named "92#" and "95#". A non-numeric entry throws NumberFormatException out of this
	 * method.
	 */
	public void initOilNumList() {
		gasPriceList.clear();

		GasCityDBManager gasCityDBManager = new GasCityDBManager();
		String currentCity = controller.getCurrentCity();
		if (currentCity != null && !"".equals(currentCity)) {
			GasNumByCityBean gasCity = gasCityDBManager.findGasCity(currentCity);
			if (gasCity != null) {
				String gasStr = gasCity.getGas();
				if (gasStr != null && !"".equals(gasStr)) {
					String[] gasArr = gasStr.split(",");
					if (gasArr != null && gasArr.length > 0) {
						for (int i = 0; i < gasArr.length; i++) {
							String oilNum = gasArr[i];
							gpc_gas_price_t gasPrice = new gpc_gas_price_t(Integer
									.parseInt(oilNum), oilNum + "#", 0.0F);
							gasPriceList.add(gasPrice);
						}
					}
				}
			}
		}
		// 如果没有数据，则默认显示那5个默认的。
		if (gasPriceList.size() <= 0) {
			gpc_gas_price_t gasPrice1 = new gpc_gas_price_t(90, "90#", 0.0F);
			gpc_gas_price_t gasPrice2 = new gpc_gas_price_t(93, "93#", 0.0F);
			gpc_gas_price_t gasPrice3 = new gpc_gas_price_t(97, "97#", 0.0F);
			gpc_gas_price_t gasPrice4 = new gpc_gas_price_t(98, "98#", 0.0F);
			gpc_gas_price_t gasPrice5 = new gpc_gas_price_t(0, "0#", 0.0F);
			gasPriceList.add(gasPrice1);
			gasPriceList.add(gasPrice2);
			gasPriceList.add(gasPrice3);
			gasPriceList.add(gasPrice4);
			gasPriceList.add(gasPrice5);
		}
	}

	/**
	 * Splits a price string by character position. "7.45" gives yuan "7", jiao "4" and fen "5". A
	 * shorter string such as "7.4" throws at the fen substring, which is caught, so fen keeps "0".
	 * A null or empty input returns null.
	 */
	final HashMap<String, String> splitPrice(String price) {
		if (price != null && !"".equals(price)) {
			String yuan = "0";
			String jiao = "0";
			String fen = "0";
			try {
				yuan = price.substring(0, 1);
				jiao = price.substring(2, 3);
				fen = price.substring(3, 4);
			} catch (Exception e) {
			}
			HashMap<String, String> priceHashMap = new HashMap<String, String>();
			priceHashMap.put("yuan", yuan);
			priceHashMap.put("jiao", jiao);
			priceHashMap.put("fen", fen);
			return priceHashMap;
		}
		return null;
	}

}
