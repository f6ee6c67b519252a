/*
 * Builds a page that lists a gas station's fuel prices as tappable rows and sends the user's
 * subscription choice for that station to the controller. createView must run first: it inflates
 * the layout, caches the station from the controller and fills one row per price. Each row's
 * ImageView enabled flag stands for "subscribed", and the row's hidden type id text is the key.
 * submitSubscription reads those flags back, copies them into the cached station's is_sub values,
 * then asks the controller to add or delete the subscription. The progress dialog is created
 * lazily on first use.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.oilprices.controller.SubscribePriceChangeController;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.SystemUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import ixladex.gpc_gas_price_t;
import ixladex.sps_gas_info_t;
import ixladex.sps_gas_price_t;
import ixladex.sps_poi_info_t;

public class SubscribePriceChangeView implements View.OnClickListener {
	private MapActivity activity;
	private SubscribePriceChangeController controller;
	private View rootView;
	private TextView backButton;
	private TextView confirmButton;
	private TextView titleText;
	private LinearLayout gasPriceContainer;

	private CustomerProgressDialog progressDialog;

	private RelativeLayout headerLayout;

	private sps_poi_info_t stationInfo;

	public SubscribePriceChangeView(MapActivity activity,
			SubscribePriceChangeController controller) {
		this.activity = activity;
		this.controller = controller;
	}

	public View createView() {
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.page_subscribe_price_change, null);
		headerLayout = (RelativeLayout) rootView
				.findViewById(R.id.page_subscribe_pricecange_header);
		// Even with a null listener, Android makes the header clickable, so taps on it are
		// consumed there and do not reach views behind it.
		headerLayout.setOnClickListener(null);
		backButton = (TextView) rootView
				.findViewById(R.id.page_subscribe_pricecange_header_back);
		backButton.setOnClickListener(this);
		confirmButton = (TextView) rootView
				.findViewById(R.id.page_shopping_mall_header_nav);
		confirmButton.setText(activity.getString(R.string.confirm));
		confirmButton.setOnClickListener(this);
		// 设置title
		titleText = (TextView) rootView
				.findViewById(R.id.page_subscribe_pricecange_header_title_text);
		titleText.setText(activity
				.getString(R.string.oil_subscribe_gas_price_change));
		// 初始化油价列表
		gasPriceContainer = (LinearLayout) rootView
				.findViewById(R.id.subscribe_price_change_prices);
		// The station is kept in a field because submitSubscription and goToBackStateForDetail
		// both read it later; before createView it is null and both work on null.
		stationInfo = controller.getStationInfo();
		if (stationInfo != null) {
			sps_gas_info_t sgit = stationInfo.getGas_info();
			if (sgit != null) {
				ArrayList<sps_gas_price_t> list = sgit.getPrice_info();
				if (list != null && list.size() > 0) {
					// fill table
					fillGasPrices(gasPriceContainer, list);
				}
			}
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Only the back and confirm ids are handled; any other id falls through with no action.
		switch (v.getId()) {
		case R.id.page_subscribe_pricecange_header_back:
			this.onBackKey();
			break;
		case R.id.page_shopping_mall_header_nav:
			this.submitSubscription();
			break;
		}
	}

	public void onBackKey() {

		controller.goToBackState();
	}

	// 返回到详情的时候调用
	public void goToBackStateForDetail() {

		// Passes the cached station back, including the is_sub values that submitSubscription
		// updated.
		controller.goToBackState(stationInfo);
	}

	private void fillGasPrices(LinearLayout container,
			ArrayList<sps_gas_price_t> prices) {

		if (prices == null || prices.size() <= 0) {
			return;
		}
		// Clearing first stops a second call from adding the rows twice.
		container.removeAllViews();

		int priceCount = prices.size();
		View v;
		for (int i = 0; i < priceCount; i++) {

			sps_gas_price_t price = prices.get(i);
			if (price == null) {
				continue;
			}
			gpc_gas_price_t p = price.getPrice();
			v = LayoutInflater.from(activity).inflate(
					R.layout.page_oil_gas_station_price_change_item, null);
			TextView gasTypeId = (TextView) v
					.findViewById(R.id.page_oil_gas_station_price_change_item_gas_type_id);
			TextView gasTypeName = (TextView) v
					.findViewById(R.id.page_oil_gas_station_price_change_item_gas_type_name);
			TextView gasPrice = (TextView) v
					.findViewById(R.id.page_oil_gas_station_price_change_item_gas_price);
			ImageView checkbox = (ImageView) v
					.findViewById(R.id.page_oil_gas_station_price_change_item_gas_price_checkbox);
			// 判断当前的是否已经关注
			if (price.is_sub) {
				checkbox.setEnabled(true);
			} else {
				checkbox.setEnabled(false);
			}
			// The id is written as text so that submitSubscription can parse it back from the row;
			// a type id of 92 becomes "92".
			gasTypeId.setText("" + p.getGas_type_id());
			gasTypeName.setText(p.getGas_name());
			// The pattern has no required integer digit, so 7.5 shows as "7.50" and 0.5 as ".50".
			gasPrice.setText(new DecimalFormat(".00").format(p.getGas_price()));

			LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Only rows before the last get the 18-pixel bottom margin (raw pixels, not dp); the
			// last row keeps the default params from addView.
			if (i != priceCount - 1) {
				vlp.bottomMargin = 18;
				v.setLayoutParams(vlp);
			}
			v.setOnClickListener(new ToggleClickListener(this, checkbox));
			container.addView(v);
		}
	}

	private void submitSubscription() {

		// With no station loaded there is nothing to subscribe to, so the tap is ignored.
		if (stationInfo == null) {
			return;
		}

		// The network check comes before any is_sub value is changed, so an offline tap leaves the
		// station data as it was.
		if (!SystemUtil.hasNetworkConnection()) {
			ToastHelper.showCustomToast(activity,
					activity.getString(R.string.tip_networkless),
					1000);
			return;
		}
		// 通过这个list判断
		ArrayList<Integer> subscribeTypes = new ArrayList<Integer>();

		/**
		 * 需要判断当前的状态为selected时的，通知地址poi_uid也来
		 * */
		int childCount = gasPriceContainer.getChildCount();
		sps_gas_info_t sgit = stationInfo.getGas_info();
		ArrayList<sps_gas_price_t> list = null;
		if (sgit != null) {
			list = sgit.getPrice_info();
		}

		// Assumes every child was inflated by fillGasPrices, since the checkbox and type id views
		// are looked up by id in each one.
		for (int i = 0; i < childCount; i++) {
			View v = gasPriceContainer.getChildAt(i);
			ImageView checkBox = (ImageView) v
					.findViewById(R.id.page_oil_gas_station_price_change_item_gas_price_checkbox);
			TextView typeId = (TextView) v
					.findViewById(R.id.page_oil_gas_station_price_change_item_gas_type_id);
			String gasTypeId = typeId.getText().toString();
			if (checkBox.isEnabled()) {
				try {
					// A type id that does not parse is left out of subscribeTypes.
					subscribeTypes.add(Integer.parseInt(typeId.getText()
							.toString()));
				} catch (NumberFormatException e) {

				}
				// 选中的情况下如果是false的就置为true
				if (list != null && list.size() > 0) {
					// Sets is_sub to true on each price entry whose gas type id matches this row,
					// so the cached station matches what the screen shows.
					for (int j = 0; j < list.size(); j++) {
						sps_gas_price_t sgpt = list.get(j);
						if (sgpt == null) {
							continue;
						}
						if (sgpt.getPrice().getGas_type_id() == Integer
								.parseInt(gasTypeId)) {
							// 设置值为true
							sgpt.setIs_sub(true);
						}
					}
				}
			} else {
				// 没有选中的情况下如果是true的就置为false
				if (list != null && list.size() > 0) {
					for (int j = 0; j < list.size(); j++) {
						sps_gas_price_t sgpt = list.get(j);
						if (sgpt == null) {
							continue;
						}
						if (sgpt.getPrice().getGas_type_id() == Integer
								.parseInt(gasTypeId)) {
							// 设置值为false
							sgpt.setIs_sub(false);
						}
					}
				}
			}
		}

		/**
		 * 做这个判断的原因是取消掉所有复选框的时候调用delete
		 * */
		if (subscribeTypes.size() == 0) {
			controller.delUserOilStation(stationInfo.getPoi_base_info()
					.getPoi_uid());
		} else {
			controller.addUserOilStation(stationInfo.getPoi_base_info(),
					subscribeTypes);
		}
	}

	private CustomerProgressDialog getProgressDialog() {

		if (progressDialog == null) {
			progressDialog = new CustomerProgressDialog(activity);
			// Taps on the dialog's negative button are routed to onClick here.
			progressDialog.getNegativeButton().setOnClickListener(this);
			progressDialog.setTitle(R.string.about);
		}
		return progressDialog;
	}

	public void progressDismiss() {
		getProgressDialog().dismiss();
	}

	public void progressShow() {
		getProgressDialog().show();
	}

	public void progressSetTitle(int resid) {
		String title = activity.getString(resid);
		// The resource string is set as the dialog's message, not its title.
		getProgressDialog().setMessage(title);
	}

}
