/*
 * Shows one trip's details in a bundled local HTML page. onCreate inflates the layout and reads an
 * ObdDrivingData from the intent extras into drivingData. It then fills the title bar with the
 * trip date, start and end times and a share button. Finally it loads the page with the trip's
 * figures passed as URL query parameters. When no trip data arrives, the title bar and the page
 * load are skipped. onDestroy hands the WebView and its container to WebViewHelper for teardown.
 */
package com.tencent.obd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.TitleBarActivity;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ObdUtil;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.WebViewHelper;
import com.tencent.obd.vo.ObdDrivingData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 单次行程详情H5页面显示
 */
public class ObdDrivingDetailActivity extends TitleBarActivity {

	private WebView webView;
	private ViewGroup webContainer;
	
	/**
	 * Built once, when the class loads, from the storage directory; loadDetailUrl appends a fresh
	 * query string for each trip.
	 */
	private static final String detailUrlBase = "file:///" + QStorageManager.getInstance().getH5_DrivingSectionsFileDir() + "/oilDetail.html";
	private final View.OnClickListener shareClickListener = new ObdDrivingShareClickListener(this);
	
	/**
	 * Stays null when the intent or its extras are missing, which is why updateTitleBar and
	 * loadDetailUrl both check it before use.
	 */
	ObdDrivingData drivingData;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        final LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.obd_driving_detail_activity, null);
        
        webView = (WebView)view.findViewById(R.id.driving_detail_web_view);
        webContainer = (ViewGroup) view.findViewById(R.id.driving_detail_web_container);
        setContentView(view);
        
    	// Must run before refreshViews, because the title bar and the URL both read drivingData.
    	loadIntentData();
        refreshViews();
    }
    
    private void refreshViews() {
    	updateTitleBar();
    	initWebView();
    	loadDetailUrl();
    }
    
    private void updateTitleBar() {
    	if (this.drivingData == null) {
    		Log.e("ObdOilDetailActivity", "mObdDrivingData == null");
    		return;
    	}
    	
    	long startTime = drivingData.getStartTime();
    	Calendar startTimeCalendar = new GregorianCalendar();
    	startTimeCalendar.setTimeInMillis(startTime);
    	// The pattern gives month and day without leading zeros, in the default locale and time
    	// zone, e.g. "9月19日".
    	SimpleDateFormat sdfDate = new SimpleDateFormat("M月d日");
    	String drivingTitle = sdfDate.format(startTimeCalendar.getTime());
    	
    	int startHour = startTimeCalendar.get(Calendar.HOUR_OF_DAY);
    	int startMin = startTimeCalendar.get(Calendar.MINUTE);
    	
    	long endTime = drivingData.getEndTime();
    	Calendar endTimeCalendar = new GregorianCalendar();
    	endTimeCalendar.setTimeInMillis(endTime);
    	int endHour = endTimeCalendar.get(Calendar.HOUR_OF_DAY);
    	int endMin = endTimeCalendar.get(Calendar.MINUTE);
    	
    	// Zero-pads each field, e.g. 8:05 to 10:00 gives "08:05 - 10:00"; a trip that crosses
    	// midnight shows an end earlier than its start, since no date is included.
    	String drivingSubTitle = String.format("%1$02d:%2$02d - %3$02d:%4$02d", startHour, startMin, endHour, endMin);
    	getTitleBar().getTitleTV().setText(drivingTitle);
    	getTitleBar().getSubTitleTV().setText(drivingSubTitle);
    	getTitleBar().getRightBtn().setText("分享");
    	getTitleBar().getRightBtn().setOnClickListener(shareClickListener);
    }
    
    private void initWebView() {
    	WebViewHelper.initWebView(webView);
    }
    
    private void loadIntentData() {
    	Intent intent = this.getIntent();
    	if (intent == null) {
    		Log.e("ObdOilDetailActivity", "intent == null");
    		return;
    	}
    	
    	Bundle data = intent.getExtras();
    	if (data == null) {
    		Log.e("ObdOilDetailActivity", "data == null");
    		return;
    	}
    	this.drivingData = (ObdDrivingData) data.getSerializable(ObdDrivingData.class.getSimpleName());
    }
    
    private void loadDetailUrl() {
    	if (this.drivingData == null) {
    		Log.e("ObdOilDetailActivity", "mObdDrivingData == null");
    		return;
    	}
    	
    	// 加载url和url参数，包括最近几次百公里平均油耗
    	long startTime = drivingData.getStartTime();
    	// Duration in whole seconds, truncated by integer division; for the sample data,
    	// 1411117036000 - 1411109836000 = 7,200,000 ms gives 7200.
    	Long drivingTime = (drivingData.getEndTime() - startTime) / 1000l;
    	String drivingTimeStr = drivingTime.toString();
    	String detailUrlParams = "?time=" + drivingTimeStr;
    	detailUrlParams += "&cost=" + ObdUtil.numberObdFormat(drivingData.getMoneyCost().floatValue()); 			// 耗油钱数
    	// Mileage is divided by 1000 to give km, e.g. 25500 becomes 25.5 before formatting.
    	detailUrlParams += "&distance=" + ObdUtil.numberObdFormat(drivingData.getMileage().floatValue() / 1000f);	// 里程km
    	detailUrlParams += "&saveCost=" + ObdUtil.numberObdFormat(drivingData.getMoneyWaste().floatValue());		// 节省钱数
    	detailUrlParams += "&saveOil=" + ObdUtil.numberObdFormat(drivingData.getOilWaste().floatValue());		// 节省升数
    	// Oil cost is divided by 1000 to give litres, e.g. 500.55 becomes about 0.5.
    	detailUrlParams += "&oil=" + ObdUtil.numberObdFormat(drivingData.getOilCost().floatValue() / 1000f);		// 耗油升数L 
    	detailUrlParams += "&maxSpeed=" + ObdUtil.numberObdFormat(drivingData.getMaxSpeed().floatValue());			// 最高车速km/h
    	detailUrlParams += "&averageSpeed=" + ObdUtil.numberObdFormat(drivingData.getAverageSpeed().floatValue());	// 平均车速km/h
    	
    	// 加载最近几次的百公里平均油耗
    	ArrayList<Double> drivings = drivingData.getRecentOilCostSpeedList();
    	String averageOilCostStr = "";		// 百公里平均油耗列表，如[item1],[item2],[item3]
    	// Walks the list from last to first and scales each value by 100; the first item appended
    	// (i == size - 1) gets no leading comma. E.g. [a, b, c] yields "c*100,b*100,a*100".
    	for (int i = drivings.size() - 1; i >= 0; i--) {
    		String item = ObdUtil.numberObdFormat(Double.valueOf(drivings.get(i) * 100).floatValue());
    		if ((i + 1) == drivings.size()) {
    			averageOilCostStr += item;
    		} else {
    			averageOilCostStr += ("," + item);
    		}
    	}
    	// An empty list leaves the parameter as "averageOilStr=" with no value.
    	detailUrlParams += "&averageOilStr=" + averageOilCostStr;
    	
    	String url = detailUrlBase + detailUrlParams;

    	webView.loadUrl(url);
    }
    
	@Override
	protected void onDestroy() {
		// Tears the WebView down before super.onDestroy runs.
		WebViewHelper.destroyWebView(this.webView, this.webContainer);
		super.onDestroy();
	}
	
	/**
	 * Returns a fixed two-hour sample trip with a four-entry recent-consumption list, independent
	 * of any intent.
	 */
	public static ObdDrivingData getTestObdDrivingData() {
		ObdDrivingData data = new ObdDrivingData();
		data.setStartTime(1411109836000l);
		data.setEndTime(1411117036000l);
		data.setMaxSpeed(31.23d);
		data.setAverageSpeed(20.38d);
		data.setMileage(25500d);
		data.setMoneyCost(20.11d);
		data.setMoneyWaste(2.43d);
		data.setOilCost(500.55d);
		data.setOilWaste(18.88d);
		
		ArrayList<Double> list = new ArrayList<Double>();
		list.add(30.222d);
		list.add(40.22d);
		list.add(10.22d);
		list.add(50.55d);
		data.setRecentOilCostSpeedList(list);
		
		return data;
	}
}
