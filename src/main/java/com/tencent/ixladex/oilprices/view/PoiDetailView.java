/*
 * Builds and drives a petrol-station detail screen: it inflates the layout, fills it with base
 * info, fuel prices, user price reports, facilities and a nearby-search entry, and turns taps into
 * controller calls. The controller passed to the constructor calls the public init and refresh
 * methods after createView has wired the widgets, and each init method appends its own section to
 * contentLayout. formType picks between two layouts: a pull-out ViewDrawer holding header and
 * details, or a plain page with the header put on top of the details. Shared fields such as
 * subscribed, selectedItemLayout and liked carry state between click handling and the later
 * refresh calls.
 */
package com.tencent.ixladex.oilprices.view;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.oilprices.controller.PoiDetailController;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixladex.gpc_gas_price_t;
import ixladex.gpc_gas_station_extra_t;
import ixladex.gpc_our_gas_report_t;
import ixladex.gpc_report_basic_t;
import ixladex.sps_gas_price_t;
import ixladex.sps_poi_base_info_t;

/**
 * Acts as the click listener for every tappable widget it creates and as the drawer's listener, so
 * one onClick switch and three drawer callbacks handle all user input.
 */
public class PoiDetailView implements OnClickListener,ViewDrawerListener{
	private MapActivity activity;
	PoiDetailController controller;
	private View rootView;
	private View detailView;
	private View headerView;
	private View reportView;

	private TextView titleText;
	private ImageView backImage;
	private Button collectButton;

	private ViewDrawer drawer;
	private FrameLayout container;
	private LinearLayout selectedItemLayout;	//支持或反对点击后，控制此item的View
	/** 固定数据 **/
	private ImageView arrowImage;
	private TextView nameText;
	private TextView addressText;
	private TextView distanceText;//距离信息
	private TextView phoneText;
	private TextView reportCountText;
	private LinearLayout contentLayout;

	private TextView oilReportButton;
	private TextView loadingText;
	// 加油站友报列表查看全部加油友报
	private LinearLayout reportListLayout;

	private View priceReportEntry;//上报入口按钮

	/** 可变动的数据 **/
	private View loadingView;
	private MProgressView progressView;

	// 订阅-油价的相关变量
	private boolean subscribed = false;
	private LinearLayout subscribeLayout;

	// 订阅
	private TextView subscribeButton;

	private ShowMulPhoneNumsWindow phoneWindow;
	private List<String> phoneNumbers;//可能存在多个号码

	/**
	 * Set once in the constructor; createView, initViews, initPriceReportEntry and onClick all
	 * branch on it, so it must not change after createView.
	 */
	private int formType;

	/**
	 * Kept from initBaseInfo so refreshCollectButton can ask whether this station is already
	 * saved.
	 */
	private String poiUid;

	/**
	 * Set by the support and oppose click branches and read by refreshAllReportInfoItem to decide
	 * which counter to bump.
	 */
	private boolean liked;

	public PoiDetailView(MapActivity activity, PoiDetailController controller, int formType){
		this.formType = formType;
		this.activity = activity;
		this.controller = controller;
	}

	/**
	 * 创建主界面
	 * @return View
	 */
	public View createView(){
		// Inflated with a null parent, so the returned root gets its layout params from whoever
		// attaches it.
		rootView = LayoutInflater.from(activity).inflate(R.layout.activity_oil_details, null);
		container = (FrameLayout)rootView.findViewById(R.id.poi_detail_frame_layout);

		//上报私服
		oilReportButton = (TextView)rootView.findViewById(R.id.oil_detail_report_tv);
		priceReportEntry = rootView.findViewById(R.id.oil_detail_report_layout);
		oilReportButton.setOnClickListener(this);
		// Drawer mode stacks a placeholder view above a block of header plus details inside the
		// drawer. menuVisibleHeight is the decor height minus two title heights; with a 1920 px
		// window and a 96 px item height it is 1728 px, used both for the placeholder and for the
		// details block.
		if (formType == PoiDetailController.FORM_SUB_OIL_STATION){
			drawer = new ViewDrawer(activity);
			drawer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			drawer.setListener(this);
			container.addView(drawer);
			// Reads the window's current decor height, so the value depends on the window already
			// having been measured when createView runs.
			int screenHeight = activity.getWindow().getDecorView().getHeight();
			int defaultTitleHeight = activity.getResources().getDimensionPixelSize(R.dimen.normal_menu_item_height);
			int menuVisibleHeight = screenHeight - defaultTitleHeight*2;
			LinearLayout parentLayout = new LinearLayout(activity);
			parentLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout childLayout = new LinearLayout(activity);
			childLayout.setOrientation(LinearLayout.VERTICAL);
			//占位视图
			View fakeView = new View(activity);
			// The numeric ids 0 to 3 tag the placeholder, header, details and their parent inside
			// the drawer's hierarchy.
			fakeView.setId(2);
			childLayout.addView(fakeView, new LayoutParams(LayoutParams.MATCH_PARENT, menuVisibleHeight));

			parentLayout.setId(3);
			headerView = LayoutInflater.from(activity).inflate(R.layout.activity_oildetails_header,null);
			headerView.setId(0);
			// Inserted at index 0 so the header sits above the details block added next.
			parentLayout.addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, defaultTitleHeight));

			detailView = LayoutInflater.from(activity).inflate(R.layout.activity_oildetails_details,null);
			detailView.setId(1);
			parentLayout.addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT, menuVisibleHeight));
			childLayout.addView(parentLayout);
			drawer.addView(childLayout);
		}

		// 默认标记、主界面进入、主界面坐标选点
		else if(formType == PoiDetailController.FORM_POI_LIST_TYPE
				|| formType == PoiDetailController.FORM_MARKER_TYPE
				|| formType == PoiDetailController.FROM_LONG_PRESS_MARKER_TYPE
				|| formType == PoiDetailController.FROM_PUSH_OIL_STATION) {
			detailView = LayoutInflater.from(activity).inflate(R.layout.activity_oildetails_details, null);
			LinearLayout mainLayout = (LinearLayout)detailView.findViewById(R.id.oil_detail_actvity_content_layout);
			headerView = LayoutInflater.from(activity).inflate(R.layout.activity_oildetails_header, null);
			LayoutParams param = (LinearLayout.LayoutParams)headerView.findViewById(R.id.oil_detail_middle_name_layout).getLayoutParams();
			param.topMargin = headerView.getResources().getDimensionPixelSize(R.dimen.oil_detail_middle_start);
			mainLayout.addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			container.addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		}
		// initViews looks widgets up in headerView and detailView, so it has to run after the
		// branch above has inflated them.
		initViews();
		// Runs after initViews, so every widget field is already bound when the controller starts
		// filling data.
		controller.initTypeData();
		return rootView;
	}

	/** 初始化View **/
	private void initViews(){
		//标题
		titleText = (TextView)rootView.findViewById(R.id.search_keyword_list_header_title);
		Resources ResourceBox = titleText.getResources();
		String title = ResourceBox.getString(R.string.oil_station_detils_title);
		titleText.setText(title);

		//返回按钮
		backImage = (ImageView)rootView.findViewById(R.id.search_keyword_list_header_back);
		backImage.setOnClickListener(this);

		//收藏按钮
		collectButton = (Button)rootView.findViewById(R.id.list_item_collect_button);
		collectButton.setVisibility(View.VISIBLE);
		collectButton.setOnClickListener(this);
		collectButton.setText(collectButton.getResources().getString(R.string.collect));

		//私服箭头
		arrowImage = (ImageView)headerView.findViewById(R.id.oil_detail_button_image_view);
		// Plain pages show the fixed title bar and hide the drop-down handle and arrow; drawer
		// mode does the opposite.
		if( formType == PoiDetailController.FORM_POI_LIST_TYPE
		|| formType == PoiDetailController.FORM_MARKER_TYPE
		|| formType == PoiDetailController.FROM_LONG_PRESS_MARKER_TYPE
		|| formType == PoiDetailController.FROM_PUSH_OIL_STATION) {
			arrowImage.setVisibility(View.GONE);
			rootView.findViewById(R.id.oil_detail_title_layout).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.oil_detail_drop_down_layout).setVisibility(View.GONE);
		} else if (formType == PoiDetailController.FORM_SUB_OIL_STATION) {
			arrowImage.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.oil_detail_title_layout).setVisibility(View.GONE);
			rootView.findViewById(R.id.oil_detail_drop_down_layout).setVisibility(View.VISIBLE);
		}

		//名字
		nameText = (TextView)headerView.findViewById(R.id.oil_detail_middle_name_iv);
		addressText = (TextView)headerView.findViewById(R.id.oil_detail_middle_gas_address_ic);
		distanceText = (TextView)headerView.findViewById(R.id.oil_detail_middle_distance_iv);
		phoneText = (TextView)detailView.findViewById(R.id.oil_detail_middle_phone_iv);
		contentLayout = (LinearLayout)detailView.findViewById(R.id.oil_detail_actvity_content_layout);

		//导航-内容区域
		headerView.findViewById(R.id.oil_detail_middle_netvigation_iv).setOnClickListener(this);

		loadingView = detailView.findViewById(R.id.oil_detail_middle_loading);
		progressView =(MProgressView)detailView.findViewById(R.id.oil_detail_middle_loding_image);
		loadingText = (TextView)detailView.findViewById(R.id.oil_detail_middle_loding_data);
		loadingText.setOnClickListener(this);


		//拨打电话
		detailView.findViewById(R.id.oil_detail_middle_call_iv).setOnClickListener(this);
		//展开或收起抽屉
		headerView.findViewById(R.id.oil_detail_drop_down_int_main).setOnClickListener(this);

		// Created once here and reused for every multi-number call tap in onClick.
		phoneWindow = new ShowMulPhoneNumsWindow(activity,false);
	}

	/**
	 * 初始化基本信息
	 * @param baseInfo
	 */
	public void initBaseInfo(sps_poi_base_info_t baseInfo){
		// Appends a suffix string to the name only when orig_poi_type is 1 or 2; any other value
		// shows the bare name, and an empty name leaves the text view untouched.
		String name = baseInfo.getName();
		if (!TextUtils.isEmpty(name)) {
			String endWord = "";
			if (1 == baseInfo.orig_poi_type) {
				endWord = activity.getString(R.string.gpc_detail);
			} else if (2 == baseInfo.orig_poi_type) {
				endWord = activity.getString(R.string.camera_tip);
			}
			nameText.setText(name + endWord);
		}
		String address = baseInfo.getAddr();
		if(!TextUtils.isEmpty(address)){
			addressText.setText(address);
		}
		int distance = baseInfo.getDistance();
		// The raw distance goes through the controller's formatter before display.
		distanceText.setText(controller.distanceFormat(distance));//处理距离

		String phone = baseInfo.getPhone();
		// A phone string that is blank after trimming hides both call views, so the call handler
		// can't be reached; otherwise the string is also split into phoneNumbers for onClick.
		if(!TextUtils.isEmpty(phone.trim())){
			detailView.findViewById(R.id.oil_detail_middle_call_iv).setVisibility(View.VISIBLE);
			detailView.findViewById(R.id.oil_detail_middle_call_image_view).setVisibility(View.VISIBLE);
			phoneText.setText(phone);
			parsePhoneNumbers(phone);
		}else{
			//无联系方式则隐藏
			detailView.findViewById(R.id.oil_detail_middle_call_iv).setVisibility(View.GONE);
			detailView.findViewById(R.id.oil_detail_middle_call_image_view).setVisibility(View.GONE);
		}
		// Stored last so refreshCollectButton can look this station up later.
		poiUid = baseInfo.poi_uid;
	}

	/**
	 * 初始化订阅数据
	 * @param priceList
	 */
	public void initSubscribeInfo(ArrayList<sps_gas_price_t> priceList){
		// Empty or null lists add nothing, so the subscribe button and subscribeLayout stay unset
		// and later refreshReportOil calls do nothing.
		if(priceList != null && priceList.size() > 0){
			View childView = LayoutInflater.from(activity).inflate(R.layout.oildetails_manager_list, null);
			// subscribeButton has to be bound before refreshSubscribeList, because filling the
			// rows can call setSubTv, which writes to this button.
			subscribeButton = (TextView)childView.findViewById(R.id.oil_detail_middle_settings_tv);
			subscribeButton.setOnClickListener(this);
			subscribeLayout = (LinearLayout)childView.findViewById(R.id.oil_detail_middle_settings_layout);
			subscribeLayout.removeAllViews();
			if(priceList != null && !priceList.isEmpty()){
				subscribeLayout.setVisibility(View.VISIBLE);
				refreshSubscribeList(priceList);
			}else{
				subscribeLayout.setVisibility(View.GONE);
			}
			StatServiceUtil.trackEvent(StatisticsKey.OIL_DETAIL_WITH_PRICE);
			// Each call inflates and appends a fresh section, so calling this twice adds two price
			// blocks.
			contentLayout.addView(childView, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		}
	}

	/** 刷新订阅布局 **/
	private void refreshSubscribeList(ArrayList<sps_gas_price_t> priceList) {
		// Clears the old rows first so a refresh replaces the grid instead of adding to it.
		subscribeLayout.removeAllViews();
		fillGasPriceRows(subscribeLayout, priceList);
	}

	/**
	 * 填充油品布局
	 * @param layout
	 * @param priceList
	 */
	private void fillGasPriceRows(LinearLayout layout, ArrayList<sps_gas_price_t> priceList) {
		// Lays prices out two per row; the row count is the list size divided by two, rounded up.
		if(priceList == null || priceList.size() <= 0) {
		    return;
		}
		//设置项目间的间距
		int feederMargin = 16;
		// For 5 prices size is 3: rows hold indexes (0,1), (2,3) and (4) with the right-hand cell
		// hidden; for 4 prices size is 2 with (0,1) and (2,3).
		int size = 0;
		if (priceList.size() % 2 == 0) {
			size = priceList.size() / 2;
		} else {
			size = priceList.size() / 2 + 1;
		}
		for(int i = 1; i <= size; i++) {

			//油品1
			sps_gas_price_t IUPrice1 = priceList.get(2 * (i - 1));
			if (IUPrice1 == null) {
			    // A null entry stops the whole fill, so rows after it are not drawn even if later
			    // entries are valid.
			    return;
			}
			// The first entry with is_sub set flips the screen into the subscribed state; once
			// subscribed is true, later entries can't change it here.
			if (!subscribed && IUPrice1.is_sub) {
				subscribed = true;
				setSubTv(true);
			}
			gpc_gas_price_t gasrPrice1 = IUPrice1.getPrice();
			View infoLayout =LayoutInflater.from(activity).inflate(R.layout.single_items, null);
			LinearLayout layoutInfo1 = (LinearLayout)infoLayout.findViewById(R.id.single_layout1);
			TextView nameTV1 = (TextView)infoLayout.findViewById(R.id.iv_name_1);
			TextView priceTv1 = (TextView)infoLayout.findViewById(R.id.iv_price_1);
			//如果是游报，设置游报价
			if(IUPrice1.getIs_report()){
				layoutInfo1.setBackgroundResource(R.drawable.my_subscribe_set_repot_bg1);
				nameTV1.setBackgroundResource(R.drawable.my_subscribe_set_repot_bg);
				priceTv1.setTextColor(activity.getResources().getColor(R.color.red_priceview));
				if (gasrPrice1.getGas_price() < 0) {
					priceTv1.setText(R.string.oil_price_extra);
				} else {
					priceTv1.setText(controller.formatPrice(IUPrice1.getReport_price()) + activity.getString(R.string.price_unit));
				}
			}else{
				layoutInfo1.setBackgroundResource(R.drawable.my_subscribe_set_bg1);
				nameTV1.setBackgroundResource(R.drawable.my_subscribe_set_bg);
				priceTv1.setTextColor(activity.getResources().getColor(R.color.black_price));
				if (gasrPrice1.getGas_price() < 0) {
					priceTv1.setText(R.string.oil_price_extra);
				} else {
					priceTv1.setText(controller.formatPrice(gasrPrice1.getGas_price()) + activity.getString(R.string.price_unit));
				}
			}
			String name1 = gasrPrice1.getGas_name();
			if (name1 != null) {
				name1 = name1.trim();
			}
			if(!TextUtils.isEmpty(name1)){
				nameTV1.setText(name1);
			}

			//油品2
			if (i < size || (priceList.size() % 2 == 0)) {

				sps_gas_price_t IUPrice2 = priceList.get(2 * i - 1);
				if (IUPrice2 == null) {
				    return;
				}
				if (!subscribed && IUPrice2.is_sub) {
					subscribed = true;
					setSubTv(true);
				}
				gpc_gas_price_t gasPrice2 = IUPrice2.getPrice();
				LinearLayout layoutInfo2 = (LinearLayout)infoLayout.findViewById(R.id.single_layout2);
				TextView nameTv2 = (TextView)infoLayout.findViewById(R.id.iv_name_2);

				TextView priceTv2 = (TextView)infoLayout.findViewById(R.id.iv_price_2);
				if(IUPrice2.getIs_report()){
					layoutInfo2.setBackgroundResource(R.drawable.my_subscribe_set_repot_bg1);
					nameTv2.setBackgroundResource(R.drawable.my_subscribe_set_repot_bg);
					priceTv2.setTextColor(activity.getResources().getColor(R.color.red_priceone));
					if (gasPrice2.getGas_price() < 0) {
						priceTv2.setText(R.string.oil_price_extra);
					} else {
						priceTv2.setText(controller.formatPrice(IUPrice2.getReport_price()) + activity.getString(R.string.price_unit));
					}
				}else{
					layoutInfo2.setBackgroundResource(R.drawable.my_subscribe_set_bg1);
					nameTv2.setBackgroundResource(R.drawable.my_subscribe_set_bg);
					priceTv2.setTextColor(activity.getResources().getColor(R.color.black_price));
					if (gasPrice2.getGas_price() < 0) {
						priceTv2.setText(R.string.oil_price_extra);
					} else {
						priceTv2.setText(controller.formatPrice(gasPrice2.getGas_price()) + activity.getString(R.string.price_unit));
					}
				}
				String name2 = gasPrice2.getGas_name();
				if (name2 != null) {
					name2 = name2.trim();
				}
				if (!TextUtils.isEmpty(name2)) {
					nameTv2.setText(name2);
				}
			}else if (i == size && priceList.size() % 2 != 0) {
				LinearLayout layout2 = (LinearLayout)infoLayout.findViewById(R.id.single_layout2);
				layout2.setVisibility(View.GONE);
			}
			LayoutParams feeder = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			// Every row except the last gets a 16 px bottom margin; the last row keeps the params
			// addView assigns.
			if (i != size) {
				feeder.bottomMargin = feederMargin;
				infoLayout.setLayoutParams(feeder);
			}
			layout.addView(infoLayout);
		}
	}
	/**
	 * 刷新油品
	 * @param priceList
	 */
	public void refreshReportOil(ArrayList<sps_gas_price_t> priceList){
		// Does nothing until initSubscribeInfo has built the subscribe section.
		if (subscribeLayout != null) {
			refreshSubscribeList(priceList);
		}
	}

	/**
	 * 刷新油友报个数
	 * @param count
	 */
	public void refreshReportCount(int count){
		if (reportCountText != null) {
			// Zero or negative counts hide the badge instead of showing 0.
			if (count > 0) {
				reportCountText.setVisibility(View.VISIBLE);
				reportCountText.setText(""+count);
			} else {
				reportCountText.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 初始化油友报数据
	 * @param allReport
	 * @param reportList
	 */
	public void initReportInfo(int allReport, ArrayList<gpc_our_gas_report_t> reportList){
		// A null or empty list adds no report section, so the all-reports row is never clickable.
		if(reportList != null && reportList.size() > 0){
			/** 加油站油友报 **/
			reportView = LayoutInflater.from(activity).inflate(R.layout.activity_oildetails_report,null);
			reportView.findViewById(R.id.oil_detail_middle_report_layout)
					.setOnClickListener(this);
			reportListLayout = (LinearLayout) reportView
					.findViewById(R.id.oil_detail_report_listlayout);
			int size = reportList.size();
			for (int i = 0; i < reportList.size(); i++) {
				// Each item gets its own view whose vote buttons carry a tag map back to onClick.
				View itemView = initAllReportInfoItem(reportList.get(i),i,size);
				reportListLayout.addView(itemView);
			}
			// The section is attached only when at least one item view was added.
			if(reportListLayout != null && reportListLayout.getChildCount() > 0){
				contentLayout.addView(reportView, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * Appends a nearby-search row whose tap goes to the controller through onClick.
	 */
	public void iniSearchNearbyInfo(){
		View childView = LayoutInflater.from(activity).inflate(R.layout.nearby_search_view, null);
		View searchNearBy = childView.findViewById(R.id.around_query_ll);
		searchNearBy.setOnClickListener(this);
		contentLayout.addView(childView, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

	}

	/**
	 * Only the plain-page modes show the report entry here; in drawer mode its visibility follows
	 * the drawer callbacks.
	 */
	public void initPriceReportEntry(){
		if (formType == PoiDetailController.FORM_POI_LIST_TYPE
				|| formType == PoiDetailController.FORM_MARKER_TYPE
				|| formType == PoiDetailController.FROM_LONG_PRESS_MARKER_TYPE
				|| formType == PoiDetailController.FROM_PUSH_OIL_STATION) {
			priceReportEntry.setVisibility(View.VISIBLE);
		}
	}

	public void initExtraInfo(gpc_gas_station_extra_t gas_station_extra_t){
		if (gas_station_extra_t != null) {
			ArrayList<Integer> facilities = gas_station_extra_t.getFacilities();
			if (facilities != null && !facilities.isEmpty()) {
				View childView = LayoutInflater.from(activity).inflate(R.layout.extra_info_demo, null);
				ImageView jiaoCheIV = (ImageView) childView.findViewById(R.id.oil_detail_middle_extra_freight_car);
				ImageView shuaKaIV = (ImageView) childView.findViewById(R.id.oil_detail_middle_extra_pay_car);
				ImageView runHuaIV = (ImageView) childView.findViewById(R.id.oil_detail_middle_extra_lubricating_oil);
				// Codes 1, 2 and 3 each reveal one icon; null entries and other codes are skipped,
				// so icons not named in the list stay in their layout default state.
				for (Integer column : facilities) {
					if (column != null
						&& (column == 1 || column == 2 || column == 3)) {
						switch (column) {
							case 1:
								runHuaIV.setVisibility(View.VISIBLE);
								break;
							case 2:
								shuaKaIV.setVisibility(View.VISIBLE);
								break;
							case 3:
								jiaoCheIV.setVisibility(View.VISIBLE);
								break;
							default:
								break;
						}
					}
				}
				// Always true at this point because of the empty check above, so the section is
				// attached whenever the list has any entry, even if none of its codes matched.
				if (facilities.size() > 0) {
					contentLayout.addView(childView, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
				}
			}
		}
	}

	public void onPause(){}
	public void onResume(){}
	
	/** 界面相关 **/
	public void refreshCollectButton(){
		// The saved check is made twice, once for the log line and once for the decision.
		Log.i("jsmith", poiUid + " isSaved: " + QRouteFastEntryManager.isSavedPoi(poiUid));
		// Only moves toward the collected state; if the station is not saved the button is left as
		// it is, with no reset to clickable.
		if(QRouteFastEntryManager.isSavedPoi(poiUid)){
			collectButton.setClickable(false);
			collectButton.setText(activity.getResources().getString(R.string.collected));
		}
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void onClick(View v) {
		// Dispatches on view id; the vote cases read the tag map that initAllReportInfoItem
		// attached, so those views must come from that method.
		switch (v.getId()) {
			case R.id.oil_detail_drop_down_int_main://展开或收起抽屉
				// Ignored on plain pages, where there is no drawer to toggle.
				if (formType == PoiDetailController.FORM_SUB_OIL_STATION && drawer != null) {
					drawer.onClicked();
				}
				break;
			case R.id.oil_detail_middle_netvigation_iv://开始导航
				StatServiceUtil.trackEvent(StatisticsKey.SEARCH_DETAIL_ROUTE);
				controller.calculateRoad();
				break;
			case R.id.oil_detail_middle_call_iv://拨打电话
				StatServiceUtil.trackEvent(StatisticsKey.TAB_SEARCH_DETAIL_PHONE);
				// One number dials at once, two or more open the chooser popup, and a null or
				// empty list does nothing.
				if(phoneNumbers != null){
					if(phoneNumbers.size() == 1){
						controller.callPhone(phoneNumbers.get(0));
					}else if(phoneNumbers.size() > 1){
						phoneWindow.OpenPopup(detailView,phoneNumbers,new PhoneCallClickListener(
								this));
					}
				}
				break;
			case R.id.oil_detail_middle_settings_tv://订阅
				StatServiceUtil.trackEvent(StatisticsKey.OIL_DETAIL_SUB_CLICK);
				// subscribed chooses between add and delete, so it must match the real
				// subscription state; setSubTv keeps it and the button text in step.
				if(!subscribed){//未订阅,则订阅
					StatServiceUtil.trackEvent(StatisticsKey.POI_DETAIL_SUB_CHANGE);
					controller.addUserOilStation();
				}else{//已订阅则取消订阅
					StatServiceUtil.trackEvent(StatisticsKey.TAB_I_OIL_REPORT_DEL_SUB);
					controller.delUserOilStation();
				}
				break;
			// The loading text doubles as a retry button after errorLoading or errorNetLoading.
			case R.id.oil_detail_middle_loding_data://重新加载
				controller.requestPoiDetail();
				break;
			case R.id.list_item_collect_button://收藏
				StatServiceUtil.trackEvent(StatisticsKey.SEARCH_DETAIL_STORE);
				controller.gotoCollect();
				break;
			case R.id.around_query_ll:
				StatServiceUtil.trackEvent(StatisticsKey.SEARCH_DETAIL_SEARCH_NEARLY);
				controller.gotoPoiNearby();
				break;
			case R.id.oil_detail_report_tv:
				StatServiceUtil.trackEvent(StatisticsKey.POI_DETAIL_GOTO_REPORT);
				controller.gotoOilReport(); //上报油价
				break;
			case R.id.search_keyword_list_header_back://返回
				onBackKey();
				break;
			case R.id.oil_detail_middle_report_layout:
			{
				StatServiceUtil.trackEvent(StatisticsKey.POI_DETAIL_ALL_REPORTS);
				controller.gotoAllOilReport();
				break;
			}
			// Disables both vote buttons at once so each report can take only one vote, then
			// records the item and the choice in selectedItemLayout and liked for
			// refreshAllReportInfoItem.
			case R.id.oil_detail_middle_report_item_iv_support: //点赞的逻辑
			{
				StatServiceUtil.trackEvent(StatisticsKey.POI_DETAIL_ALL_REPORTS_USE);
				Map<String, Object> map = (Map<String, Object>)v.getTag();
				selectedItemLayout = (LinearLayout)map.get("itermView");
				selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_iv_support).setEnabled(false);
				selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_iv_oppose).setEnabled(false);
				selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_iv_support).setBackgroundResource(R.drawable.gpc_report_faduideog);
				selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_iv_oppose).setBackgroundResource(R.drawable.gpc_report_faduideojb);
				liked = true;
				// 油友报点赞
				gpc_our_gas_report_t ogrt = (gpc_our_gas_report_t) map.get("reportInfo");
				if (ogrt != null) {
					gpc_report_basic_t inReport = ogrt.getReport();
					// Bumps the like count in the report model and sets tasted to 1, so a rebuilt
					// item view shows the voted state, then sends the vote for report_id to the
					// controller.
					inReport.setLike(inReport.getLike() + 1);
					ogrt.tasted = 1;//点赞
					ogrt.setReport(inReport);
					controller.supportCommend(inReport.getReport_id(), true);
				}
				break;
			}
			// Mirrors the support branch: swaps the highlight backgrounds, sets liked false, bumps
			// unlike and sets tasted to 2.
			case R.id.oil_detail_middle_report_item_iv_oppose: {
				//反对的逻辑
				StatServiceUtil.trackEvent(StatisticsKey.POI_DETAIL_ALL_REPORTS_NO_USE);
				Map<String, Object> map = (Map<String, Object>)v.getTag();
				selectedItemLayout = (LinearLayout)map.get("itermView");
				selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_iv_support).setEnabled(false);
				selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_iv_oppose).setEnabled(false);
				selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_iv_support).setBackgroundResource(R.drawable.gpc_report_faduideojb);
				selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_iv_oppose).setBackgroundResource(R.drawable.gpc_report_faduideog);
				liked = false;
				gpc_our_gas_report_t ogrt = (gpc_our_gas_report_t) map.get("reportInfo");
				if (ogrt != null) {
					gpc_report_basic_t inReport = ogrt.getReport();
					inReport.setUnlike(inReport.getUnlike() + 1);
					ogrt.tasted = 2;//反对
					ogrt.setReport(inReport);
					controller.supportCommend(inReport.getReport_id(), false);
				}
				break;
			}
		}
	}


	/** 电话 **/

	//解析电话号码
	private void parsePhoneNumbers(String matchString) {
		// Null or empty input leaves phoneNumbers as it was.
		if (matchString == null || "".equals(matchString)) {
			return;
		}
		// Splits on ';', so "111;222" gives two numbers; String.split drops trailing empty pieces,
		// so "111;" gives one. split never returns null, so only the length check can matter.
		String[] phoneStr = matchString.split(";");
			if (phoneStr != null && phoneStr.length > 0) {
				// Arrays.asList returns a fixed-size list backed by the array, so phoneNumbers
				// can't be grown or shrunk later.
				phoneNumbers = Arrays.asList(phoneStr);
			}
	}

	public void onBackKey() {
		controller.goToBackState();
	}
	//设置订阅内容
	public void setSubTv(boolean isSubed){
		subscribed = isSubed;
		if (subscribed){
			// Needs subscribeButton bound, which happens in initSubscribeInfo before any row fill
			// can reach this.
			subscribeButton.setSelected(false);
			subscribeButton.setText(R.string.remove_subscribe_watched_info);
		}else{
			subscribeButton.setSelected(true);
			subscribeButton.setText(R.string.subscribe_watched_info);
		}
	}

	/**
	 * 初始化全部布局布局
	 * @param item
	 */
	public View initAllReportInfoItem(gpc_our_gas_report_t item, int currentIndex, int listCount) {
		// Builds one report row: avatar, nickname, comment, reported prices, time, vote counts and
		// vote buttons set from tasted. A null item returns null.
		View itermView = null;
		if (item != null) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.oil_head)// 当图片URI为空
					.resetViewBeforeLoading(false)// 设置图片在下载之前是否重置，复位
					.showImageOnFail(R.drawable.oil_head)// 下载失败
					.cacheInMemory(true)// 加载图片时会在内存中加载缓存
					.cacheOnDisc(true)// 加载图片时会在磁盘中加载缓存
					.build();
			itermView = LayoutInflater.from(activity).inflate(
					R.layout.activity_oildetails_report_item, null);
			// The same map is set as tag on both vote views, so either click can reach the row
			// view and the report model.
			Map<String,Object> tagMap = new HashMap<String,Object>();
			tagMap.put("reportInfo", item);
			tagMap.put("itermView", itermView);
			//头像
			ImageView imageView = (ImageView) itermView
					.findViewById(R.id.oil_detail_middle_report_item_icon);
			//昵称
			TextView nickNameTV = (TextView) itermView
					.findViewById(R.id.oil_detail_middle_report_item_nackname);
			InviteFrientView imageText = (InviteFrientView) itermView
					.findViewById(R.id.oil_detail_middle_report_item_content2);
			//游友报评论
			TextView reportContentTV = (TextView) itermView
					.findViewById(R.id.oil_detail_middle_report_item_content);
			//时间
			TextView reportTimeTV = (TextView) itermView
					.findViewById(R.id.oil_detail_middle_report_item_time);
			//点赞数量
			TextView reportSupportTV = (TextView) itermView
					.findViewById(R.id.oil_detail_middle_report_item_tv_support);
			//不赞数量
			TextView reportOppostTV = (TextView) itermView
					.findViewById(R.id.oil_detail_middle_report_item_tv_oppose);
			//分隔线
			View titleBelowLine = itermView.findViewById(R.id.oil_detail_report_line_below_title);
			//点赞布局
			View deanzanView = itermView.findViewById(R.id.oil_detail_middle_report_item_iv_support);
			deanzanView.setTag(tagMap);
			//点赞图标
			ImageView deanzanIV = (ImageView) itermView.findViewById(R.id.oil_detail_middle_report_item_iv_support_bg);
			//反对布局
			View fadVeiw = itermView.findViewById(R.id.oil_detail_middle_report_item_iv_oppose);
			fadVeiw.setTag(tagMap);
			//反对图标
			ImageView fadIV = (ImageView) itermView.findViewById(R.id.oil_detail_middle_report_item_iv_oppose_bg);
			//头像url
			String faceUrl = item.getFace_url();
			// A null or empty URL, or a failed load, falls back to the default head drawable set
			// in options.
			ImageLoader.getInstance().displayImage(faceUrl, imageView,options, null);
			//昵称
			String nickName = item.getNickname();
			if (!TextUtils.isEmpty(nickName)) {
				nickNameTV.setText(nickName);
			} else {
				// Empty nicknames get a fixed fallback name string.
				nickNameTV.setText(R.string.new_oil_road_info_user);
			}
			//举报报告
			gpc_report_basic_t report_item_t = item.getReport();
			// With no report object the row keeps its inflated defaults and no vote listeners are
			// attached, so its vote buttons do nothing.
			if (report_item_t != null) {
				//游友报评论
				String reportStr = report_item_t.getReport();
				//如果评论不为空，就显示控件
				if (!TextUtils.isEmpty(reportStr)) {
					reportContentTV.setVisibility(View.VISIBLE);
					reportContentTV.setText(reportStr);
				} else {
					reportContentTV.setVisibility(View.GONE);
				}
				// 上报的油价
				ArrayList<gpc_gas_price_t> price = report_item_t.getPrices();
				if (price != null && !price.isEmpty()) {
					// Clears old children before adding one name and price row per non-null price
					// entry; the price text is the raw number plus a currency suffix.
					imageText.removeAllViews();
					imageText.setVisibility(View.VISIBLE);
					for (gpc_gas_price_t p : price) {
						if (p != null) {
							View priceView = LayoutInflater.from(activity)
									.inflate(R.layout.report_price_textview,null);
							TextView priceName = (TextView) priceView
									.findViewById(R.id.report_price_name_tv);
							TextView priceNum = (TextView) priceView
									.findViewById(R.id.report_price_num_tv);
							priceName.setText(p.getGas_name());
							priceNum.setText(p.getGas_price() + "元");
							imageText.addView(priceView);
						}
					}
				} else {
					imageText.setVisibility(View.GONE);
				}
				reportTimeTV.setText(Utils.formatUnixTimePoint(report_item_t.getPost_time()));
				int supportCount = report_item_t.getLike();
				deanzanView.setOnClickListener(this);
				reportSupportTV.setText(supportCount + "");
				int oppsitCount = report_item_t.getUnlike();
				fadVeiw.setOnClickListener(this);
				reportOppostTV.setText(oppsitCount + "");
				// Tasted 0 leaves both buttons enabled; 1 highlights support, 2 highlights oppose,
				// and both then disable voting. Any other value keeps the layout defaults with
				// listeners still attached.
				switch (item.getTasted()) {
					case 0://都不赞
						deanzanIV.setImageResource(R.drawable.gpc_eva_dianzan);
						reportSupportTV.setTextColor(reportSupportTV.getResources().getColor(R.color.black_price));
						fadIV.setImageResource(R.drawable.gpc_eva_fadianzan);
						reportOppostTV.setTextColor(reportOppostTV.getResources().getColor(R.color.black_price));
						fadVeiw.setBackgroundResource(R.drawable.gpc_report_faduideojb);
						deanzanView.setBackgroundResource(R.drawable.gpc_report_faduideojb);
						deanzanView.setEnabled(true);
						fadVeiw.setEnabled(true);
						break;
					case 1://点赞
						deanzanIV.setImageResource(R.drawable.gpc_eva_dianzaned);
						reportSupportTV.setTextColor(reportSupportTV.getResources().getColor(R.color.red_priceone));
						fadIV.setImageResource(R.drawable.gpc_eva_fadianzan);
						reportOppostTV.setTextColor(reportOppostTV.getResources().getColor(R.color.black_price));
						fadVeiw.setBackgroundResource(R.drawable.gpc_report_faduideojb);
						deanzanView.setBackgroundResource(R.drawable.gpc_report_faduideog);
						deanzanView.setEnabled(false);
						fadVeiw.setEnabled(false);
						break;
					case 2://反对
						deanzanIV.setImageResource(R.drawable.gpc_eva_dianzan);
						reportSupportTV.setTextColor(reportSupportTV.getResources().getColor(R.color.black_price));
						fadIV.setImageResource(R.drawable.gpc_eva_faduideo);
						reportOppostTV.setTextColor(reportOppostTV.getResources().getColor(R.color.blue_price));
						fadVeiw.setBackgroundResource(R.drawable.gpc_report_faduideog);
						deanzanView.setBackgroundResource(R.drawable.gpc_report_faduideojb);
						deanzanView.setEnabled(false);
						fadVeiw.setEnabled(false);
						break;
					default:
						break;
				}
			}
		}
		return itermView;
	}

	/**
	 * Must only run after a vote click has set selectedItemLayout; it restyles that row and adds
	 * one to the shown counter for the side chosen by liked.
	 */
	public void refreshAllReportInfoItem(){
		ImageView deanzanIV = (ImageView) selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_iv_support_bg);
		ImageView fadIV = (ImageView) selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_iv_oppose_bg);
		TextView reportSupportTV = (TextView) selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_tv_support);
		TextView reportOppostTV = (TextView) selectedItemLayout.findViewById(R.id.oil_detail_middle_report_item_tv_oppose);
		if(liked){
			deanzanIV.setImageResource(R.drawable.gpc_eva_dianzaned);
			reportSupportTV.setTextColor(reportSupportTV.getResources().getColor(R.color.red_priceone));
			try {
				String counts = reportSupportTV.getText().toString();
				// Works from the text already on screen: "12" becomes "13". Text that isn't a
				// plain integer leaves the counter unchanged while the icon and colour still
				// switch.
				int count = Integer.parseInt(counts);
				count += 1;
				reportSupportTV.setText(""+count);
			} catch (NumberFormatException e) {
			}
		}else{
			fadIV.setImageResource(R.drawable.gpc_eva_faduideo);
			reportOppostTV.setTextColor(reportOppostTV.getResources().getColor(R.color.blue_price));
			try {
				String counts = reportOppostTV.getText().toString();
				int count = Integer.parseInt(counts);
				count += 1;
				reportOppostTV.setText(""+count);
			} catch (NumberFormatException e) {
			}
		}
	}

	/**
	 * Shows the loading block with the request text and starts the progress animation.
	 */
	public void startLoading(){
		loadingText.setText(R.string.oil_loading_request);
		loadingView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.VISIBLE);
		progressView.start();
	}
	/**
	 * Hides both the block and the spinner after stopping it.
	 */
	public void stopLoading(){
		progressView.stop();
		loadingView.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
	}
	/**
	 * Keeps the loading block visible but swaps the spinner for a tappable error text, which
	 * onClick treats as a retry.
	 */
	public void errorLoading() {
		progressView.stop();
		progressView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(R.string.oil_error_report);
	}

	/**
	 * Same as errorLoading but with the network error text.
	 */
	public void errorNetLoading() {
		progressView.stop();
		progressView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(R.string.oil_error_net_report);

	}

	/**
	 * Removes every view the container holds, including the drawer; the widget fields still point
	 * at the detached views.
	 */
	public void relaseData(){
		if(container != null){
			container.removeAllViews();
		}
	}

	@Override
	public void onDrawerOpened(int id, int status) {
		Log.d("kbrown","**onDrawerOpened**" + id +"-openType-"+status);
		// Only status 2 makes the controller close the centre; any opening shows the report entry.
		if(status == 2){
			controller.closeCenter();
		}
		priceReportEntry.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDrawerClosed(int id, int status) {
		Log.d("kbrown","**onDrawerClosed**" + id + "-closeType-" + status);
		// Only status 3 resets the arrow and makes the controller open the centre; any closing
		// hides the report entry.
		if(status == 3){
			arrowImage.setImageResource(R.drawable.oil33);
			controller.openCenter();
		}
		priceReportEntry.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(boolean messageDraw, int scrollY) {
		Log.d("kbrown","**onScroll**" + scrollY +"-prepareToOpen-"+messageDraw);
		// While the drawer is moving toward open the arrow uses the oil32 image and the report
		// entry shows only at scrollY 1 or 2; otherwise the arrow uses the oil33 image and the
		// entry is hidden.
		if(messageDraw){
			arrowImage.setImageResource(R.drawable.oil32);
			if (scrollY == 1 || scrollY == 2) {
				priceReportEntry.setVisibility(View.VISIBLE);
			} else {
				priceReportEntry.setVisibility(View.GONE);
			}
		}else{
			arrowImage.setImageResource(R.drawable.oil33);
			priceReportEntry.setVisibility(View.GONE);
		}
	}
}
