/*
 * Builds the report-type panel from `layer_report_v1` and turns each event type from
 * `ReportManager` into a `ReportViewBean` with an icon, red dot and label. Items are placed row by
 * row into up to four row containers. Each icon's clicks go to a `ReportTypeClickListener`, while
 * the close button and event-mark checkbox are handled in `onClick`. The class also offers helpers
 * for a success toast, date checking and per-type statistics.
 */
package com.tencent.ixladex.sns.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.sns.controller.ReportController;
import com.tencent.ixladex.sns.controller.ReportManager;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.ReportViewBean;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReportView extends View implements View.OnClickListener {
	private static final String TAG = ReportView.class.getSimpleName();
	ReportController controller;

	private Activity activity;

	private CheckBox eventMarkCheckBox = null;

	private View viewContainer;
	private LinearLayout layoutContainer;
	private View closeButton;
	
	private ArrayList<ReportViewBean> reportViewBeans;
	
	private ArrayList<Integer> showEventTypes;
	/** 是否被创建 */
	public boolean hasCreate = false;

	public ReportView(ReportController controller, Activity activity) {
		super(activity);
		this.controller = controller;
		this.activity = activity;
	}

	public View getViewContainer() {
		return viewContainer;
	}

	/**
	 * A `layoutType` of 2 uses the popup item layout. A `layoutType` of 1 fills three slots per
	 * row, and any other value fills five. Returns null when `ReportManager` supplies no type
	 * list.
	 */
	public View createView(int layoutType) {
		View viewContainer = LayoutInflater.from(activity).inflate(
				R.layout.layer_report_v1, null);
		layoutContainer = (LinearLayout) viewContainer.findViewById(R.id.layer_report_layout);
		
		closeButton = viewContainer.findViewById(R.id.title_back);
		eventMarkCheckBox = (CheckBox) viewContainer
				.findViewById(R.id.qrcode_more);
		
		closeButton.setOnClickListener(this);
		eventMarkCheckBox.setOnClickListener(this);

		eventMarkCheckBox.setChecked(SettingActivity.isShowEventMark);
		showEventTypes = (ArrayList<Integer>) ReportManager.getInstance(MapApplication.getContext()).getShowEventTypes();
		if(showEventTypes!=null){
			int length = showEventTypes.size();
			reportViewBeans = new ArrayList<ReportViewBean>();
			int index=0;
			// The counter `i` advances only as types are consumed, and `index` picks a new row
			// container on each pass. Example: 7 types with `layoutType` 1 give rows of 3, 3 and
			// 1; with `layoutType` 0 they give 5 and 2.
			for(int i=0;i<length;){
				LinearLayout layout = (LinearLayout) layoutContainer.findViewById(getSubLayoutId(index++));
				View view = null;
				if(layoutType==2){
					view = LayoutInflater.from(activity).inflate(R.layout.layer_report_item_v1_popup, null);
				}else{
					view  = LayoutInflater.from(activity).inflate(R.layout.layer_report_item_v1, null);
				}
				// -1 is `MATCH_PARENT`, so the item layout fills its row container in both
				// directions.
				layout.addView(view,-1,-1);
				layout.setVisibility(View.VISIBLE);
				((FrameLayout) view.findViewById(R.id.layer_report_item_layout)).setVisibility(View.VISIBLE);
				ImageView iconImageView = (ImageView) view.findViewById(R.id.layer_report_icon);
				ImageView redDotImageView = (ImageView) view.findViewById(R.id.report_reddot);
				TextView typeTextView = (TextView) view.findViewById(R.id.layer_report_type);
				int eventType = showEventTypes.get(i++);
				ReportViewBean bean = new ReportViewBean(eventType, iconImageView, redDotImageView, typeTextView);
				reportViewBeans.add(bean);
				setupReportViewBean(bean);
				// A slot is filled only while types remain. Once the list is exhausted, `break`
				// ends building, and the row's later slots keep their layout-defined visibility.
				if(i<length){
					((FrameLayout) view.findViewById(R.id.layer_report_item_layout2)).setVisibility(View.VISIBLE);
					iconImageView = (ImageView) view.findViewById(R.id.layer_report_icon2);
					redDotImageView = (ImageView) view.findViewById(R.id.report_reddot2);
					typeTextView = (TextView) view.findViewById(R.id.layer_report_type2);
					eventType = showEventTypes.get(i++);
					bean =new ReportViewBean(eventType, iconImageView, redDotImageView, typeTextView);
					reportViewBeans.add(bean);
					setupReportViewBean(bean);
				}else{
					break;
				}
				if(i<length){
					((FrameLayout) view.findViewById(R.id.layer_report_item_layout3)).setVisibility(View.VISIBLE);
					iconImageView = (ImageView) view.findViewById(R.id.layer_report_icon3);
					redDotImageView = (ImageView) view.findViewById(R.id.report_reddot3);
					typeTextView = (TextView) view.findViewById(R.id.layer_report_type3);
					eventType = showEventTypes.get(i++);
					bean =new ReportViewBean(eventType, iconImageView, redDotImageView, typeTextView);
					reportViewBeans.add(bean);
					setupReportViewBean(bean);
				}else{
					break;
				}
				//布局类型1每行只显示三个
				if(layoutType==1){
					continue;
				}
				if(i<length){
					((FrameLayout) view.findViewById(R.id.layer_report_item_layout4)).setVisibility(View.VISIBLE);
					iconImageView = (ImageView) view.findViewById(R.id.layer_report_icon4);
					redDotImageView = (ImageView) view.findViewById(R.id.report_reddot4);
					typeTextView = (TextView) view.findViewById(R.id.layer_report_type4);
					eventType = showEventTypes.get(i++);
					bean =new ReportViewBean(eventType, iconImageView, redDotImageView, typeTextView);
					reportViewBeans.add(bean);
					setupReportViewBean(bean);
				}else{
					break;
				}
				if(i<length){
					((FrameLayout) view.findViewById(R.id.layer_report_item_layout5)).setVisibility(View.VISIBLE);
					iconImageView = (ImageView) view.findViewById(R.id.layer_report_icon5);
					redDotImageView = (ImageView) view.findViewById(R.id.report_reddot5);
					typeTextView = (TextView) view.findViewById(R.id.layer_report_type5);
					eventType = showEventTypes.get(i++);
					bean =new ReportViewBean(eventType, iconImageView, redDotImageView, typeTextView);
					reportViewBeans.add(bean);
					setupReportViewBean(bean);
				}else{
					break;
				}
			}
			return viewContainer;
		}else{
			return null;
		}
		
	}
	
	/**
	 * Maps a row index from 0 to 3 onto its container id.
	 */
	private int getSubLayoutId(int index) {
		switch (index) {
		case 0:
			return R.id.layer_report_item_container_first_line;

		case 1:
			return R.id.layer_report_item_container_second_line;

		case 2:
			return R.id.layer_report_item_container_third_line;

		case 3:
			return R.id.layer_report_item_container_fourth_line;

		default:
			return -1;
		}
	}

	/**
	 * Sets the icon background and the group-name label (empty text when the name is empty), then
	 * the red dot and the click listener.
	 */
	private void setupReportViewBean(ReportViewBean bean){
		int type = bean.getType();
		bean.getImageView().setBackgroundResource(
				Incident.incidentTypeToBackgroundResource(type));
		String name = Incident.incidentTypeToGroupName(type);
		if(!TextUtils.isEmpty(name)){
			bean.getTextView().setText(name);
		}else{
			bean.getTextView().setText("");
		}
		
		 if (ReportManager.getInstance(getContext())
				 
				 .showIncidentRedDot(type)) {
			 bean.getReddotView().setVisibility(View.VISIBLE);
		 }else{
			 // `INVISIBLE` keeps the dot's space in the layout, unlike `GONE`.
			 bean.getReddotView().setVisibility(View.INVISIBLE);
		 }
		bean.getImageView().setOnClickListener(new ReportTypeClickListener(ReportView.this, bean));
	}

	public interface ReportViewListener {
		void onClose();

		void afterReportViewClose();
	}

	public void clickEvent(int eventType) {
	}

	public void showReportSubMenus() {
	}

	public void hideReportSubMenus() {
	}

	/**
	 * Only hides the dot views without persisting anything, and does nothing before `createView`
	 * has built the beans.
	 */
	public void removeAllReddot(){
		if(reportViewBeans!=null){
			for(ReportViewBean bean:reportViewBeans){
				bean.getReddotView().setVisibility(View.INVISIBLE);
			}
		}
	}

	public void toggleReportSubMenus() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			controller.onClose();
			StatServiceUtil.trackEvent(activity,"18", "上报-关闭", "上报-关闭");
			break;
		case R.id.qrcode_more:

			// The checkbox has already toggled by the time the click arrives, so this reads its
			// new state. The state is stored, then a `ReportCloseRunnable` is posted 300 ms later
			// on the checkbox.
			boolean isShowEventMark= eventMarkCheckBox.isChecked();
			ReportController.setShowEventMark(isShowEventMark);
			eventMarkCheckBox.postDelayed(new ReportCloseRunnable(this),300);
			if (isShowEventMark) {
				StatServiceUtil.trackEvent(StatisticsKey.FLOWLAYER_CHECK_REPORT_OPEN);	
			} else {
				StatServiceUtil.trackEvent(StatisticsKey.FLOWLAYER_CHECK_REPORT_CLOSE);
			}
			
			break;
		default:
			break;
		}
	}
	
	public void showReportSuccess(String message){
		// Requires the activity to be a `MapActivity`. The incident overlay is refreshed for the
		// current map range before the long toast is shown.
		IncidentOverylay incidentOverlay = IncidentOverylay.getInstance(((MapActivity)activity).mapView);
        if(incidentOverlay!=null){
        	incidentOverlay.onMapRangeChanged();
        }
        ToastHelper.showCustomToast(activity, message,Toast.LENGTH_LONG);
	}

	@SuppressLint("SimpleDateFormat")
	public  boolean isValidDate(String str) {  
        boolean convertSuccess=true;  
        // 指定日期格式为四位年-两位月份-两位日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); 
        
        //获得当前时间
        
        String	dateString = format.format(new Date(System.currentTimeMillis()));
        try {  
            Date   date =  format.parse(str);
            Date   datenow =  format.parse(dateString);
            // 日期不早于今天才有效
            convertSuccess = !date.before(datenow);
        } catch (ParseException e) {
            e.printStackTrace();  
            // 解析失败说明格式不对
            convertSuccess=false;  
        }  
        return convertSuccess;       
    }
	/**
	 * Each listed event type records its own statistic id and label against the activity. Types
	 * 100 and 101 use the single-argument form, and any other type records nothing.
	 */
	public void trackEvent(int eventType){
		switch (eventType) {
		case 1:
			StatServiceUtil.trackEvent(activity,"19", "上报-堵车", "上报-堵车");
			break;
		case 5:
			StatServiceUtil.trackEvent(activity,"21", "上报-施工", "上报-施工");
			break;
		case 2:
			StatServiceUtil.trackEvent(activity,"20", "上报-事故", "上报-事故");
			break;
		case 9:
			StatServiceUtil.trackEvent(activity,"23", "上报-危险", "上报-危险");
			break;
		case 3:
			StatServiceUtil.trackEvent(activity,"22", "上报-警察", "上报-警察");
			break;
		case 8:
			StatServiceUtil.trackEvent(activity,"25", "上报-结冰", "上报-结冰");
			break;
		case 13:
			StatServiceUtil.trackEvent(activity,"24", "上报-遗洒", "上报-遗洒");
			break;
		case 7:
			StatServiceUtil.trackEvent(activity,"26", "上报-积水", "上报-积水");
			break;
		case 100:
			StatServiceUtil.trackEvent("110");
			break;
		case 101:
			StatServiceUtil.trackEvent("111");
			break;
		default:
			break;
		}
	}
	
}
