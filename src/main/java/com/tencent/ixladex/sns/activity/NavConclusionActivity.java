/*
 * Shows the score report for one finished drive. It reads a DrivingSectionsInfo record, an
 * optional DrivingWeek and a delete flag from the launching Intent, and finishes at once if the
 * record is absent. It then checks whether the record is this week's best score, fills the header
 * and prompt views, sets up a WebView with JavaScript bridges, and loads a local HTML template
 * with the drive statistics as query parameters. That query string is kept in queryParams and
 * reused by buildShareUrl, so loadWebPage must run before any share URL is built. JavaScript
 * callbacks are posted to the activity's Handler so they run on the main thread.
 */
package com.tencent.ixladex.sns.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.navigation.data.NoneNavData;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.db.DrivingWeek;
import com.tencent.ixladex.sns.model.H5Manager;
import com.tencent.ixladex.sns.model.NavConstant;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import android.webkit.JavascriptInterface;

/**
 * The showDelete flag picks one of two modes: list entry (delete button, portrait, back returns to
 * the list) or navigation entry (rank button, free orientation, back returns to the map).
 */
public class NavConclusionActivity extends SnsBaseActivity implements View.OnClickListener {

	private static final String logTag = "NavConclusionActivity";
	
	/**
	 * setupScoreViews stores one of these tags on deleteButton, and onClick compares the button's
	 * tag against them to decide whether it deletes the record, opens the weekly rank or closes
	 * the page.
	 */
	private final String deleteTag = "delete";
	private final String scoreTitle = "驾驶得分";
	private final String weekRankTag = "week_rank";
	/**
	 * Written by adapt403 from the platform SDK string and sent as the "version" query parameter,
	 * so adapt403 (called from setupWebView) must run before loadWebPage.
	 */
	private int sdkVersion;
	private RelativeLayout webContainer;
    private WebView webView;
	private View footerView;
	private Intent intent;
	/**
	 * Set by queryBestScore. When true, the page and share URL use the "index" template with hs=1,
	 * and the share title and text come from the score bands in shareTitleFor.
	 */
	boolean isBestScore=false;
	/**
	 * Defaults to true when the "isshowdel" extra is missing, which selects list-entry mode.
	 */
	boolean showDelete = true;
	DrivingSectionsInfo sectionsInfo;
    private TextView dateText;
    private TextView levelText;
    private LinearLayout shareLayout;
    private Button deleteButton;
    private View backView;
    private View captureView;
    private LinearLayout weightLayout;
    private LinearLayout actionLayout;
    private TextView actionText;
    /**
     * Built once in loadWebPage and appended unchanged to the share URL, so sharing depends on the
     * page having been loaded first.
     */
    private String queryParams;
    private DrivingWeek drivingWeek;
    
    CustomerProgressDialog progressDialog;
    boolean isHandled = false;
    /**
     * Holds the most recent instance that got past the null-record check, so myFinish can close it
     * from elsewhere; it stays null if onCreate returned early.
     */
    private static Activity currentActivity;
    public static void myFinish(){
    	if(currentActivity != null){
    		currentActivity.finish();
    	}
    }
    
    private ShareManager shareManager;
    //分享操作的监听
    private ShareManager.ClickShareListener shareListener;
    
	/**
	 * The order matters: the record is read first because every later step dereferences it.
	 * queryBestScore must precede loadWebPage because isBestScore picks the template. setupWebView
	 * must precede loadWebPage because it fills sdkVersion.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		long interval = System.currentTimeMillis();
		readIntentExtras();

		if (sectionsInfo == null) {
			finish();
			return ;
		}
		
    	NoneNavData.getInstance().simpleLine(sectionsInfo);
		
		// Navigation-entry mode follows the user's rotation preference, while list-entry mode is
		// locked to portrait.
		if (showDelete == false) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		setContentView(R.layout.activity_score_preview);
		bindViews();
		queryBestScore();
		setupScoreViews();
		setupWebView();
		loadWebPage();
		
		currentActivity = this;
		Log.d("perfLog", "time--->"+(System.currentTimeMillis()-interval));
	}
	
	private void bindViews() {
		actionLayout = (LinearLayout) findViewById(R.id.prompt_action);
		actionText = (TextView) findViewById(R.id.prompt_text);
		weightLayout = (LinearLayout) findViewById(R.id.prompt);
		footerView = findViewById(R.id.footer);
		// INVISIBLE rather than GONE keeps the footer's layout space.
		footerView.setVisibility(View.INVISIBLE);
		dateText = (TextView) findViewById(R.id.time);
        backView = findViewById(R.id.back);
        captureView = findViewById(R.id.head);
        deleteButton = (Button)findViewById(R.id.delete);
        // The button is always shown here, and setupScoreViews later chooses its label and tag per
        // mode.
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(this);
        shareLayout = (LinearLayout) findViewById(R.id.score_share);
        shareLayout.setOnClickListener(this);
        levelText = (TextView) findViewById(R.id.score_page_level_text);
        footerView = findViewById(R.id.footer);
        footerView.setVisibility(View.INVISIBLE);
        webContainer = (RelativeLayout) findViewById(R.id.content);
        webView = (WebView) findViewById(R.id.driving_sections_webview);
	}

	/**
	 * Integer.parseInt throws NumberFormatException if the total score is not an integer string.
	 * With the "<= 60" test, a score of 60 gets the first label and 61 gets the second.
	 */
	private void setupScoreViews() {
		if (Integer.parseInt(sectionsInfo.getTotalScore()) <= 60) {
			levelText.setText("求安慰");
		} else {
			levelText.setText("晒一下");
		}
		
		// Only the four end-from-navigation or end-from-follow sources show the subscribe prompt.
		// When already subscribed it is made unclickable with grey text and gets no listener;
		// otherwise it becomes an orange, clickable prompt handled in onClick under prompt_action.
		if (sectionsInfo.getFromNav() == NavConstant.END_FROM_NAV || sectionsInfo.getFromNav() == NavConstant.END_FROM_FOLLOW 
				|| sectionsInfo.getFromNav() == NavConstant.END_FROM_NAV_TEST || sectionsInfo.getFromNav() == NavConstant.END_FROM_FOLLOW_TEST) {
			showActionLayout();
			if (sectionsInfo.getHasSubscibe() == NavConstant.NAV_HAS_SUBSCIBE) {
				actionLayout.setClickable(false);
				actionText.setText(R.string.have_clock);
				actionText.setTextColor(getResources().getColor(R.color.color_777777));
			} else {
				actionLayout.setBackgroundResource(R.drawable.bg_score_prompt);
				actionLayout.setClickable(true);
				actionLayout.setOnClickListener(this);
				actionText.setText(R.string.add_clock);
				actionText.setTextColor(getResources().getColor(R.color.color_ff7c00));
			}
		} else {
			hideActionLayout();
		}
		
		// Navigation-entry mode shows a fixed title and turns the button into the weekly-rank
		// entry. List-entry mode titles the page with the formatted end time, skipped when that
		// time is null, and makes the button delete the record.
		if (showDelete == false) {
			backView.setVisibility(View.VISIBLE);
			dateText.setText(scoreTitle);
			deleteButton.setText(R.string.check_result_rank_title);
			backView.setOnClickListener(this);
			deleteButton.setTag(weekRankTag);
		} else {
			if (sectionsInfo.getEnd_time() != null) {
				dateText.setText(forMatEndTime(sectionsInfo.getEnd_time()));
			}
			deleteButton.setText("删除");
			deleteButton.setTag(deleteTag);
			backView.setOnClickListener(this);
		}
		
		if (Integer.parseInt(sectionsInfo.getTotalScore()) <= 60) {
			levelText.setText("求安慰");
		} else {
			levelText.setText("晒一下");
		}
	}
	
	/**
	 * Each bridge name gets its own WebAppInterface instance, so page script can call
	 * clickOnDetail, clickOnGas or clickOnSafe through "detail", "gas" or "safe" alike. FeedBack
	 * is reachable only as "feedback".
	 */
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void setupWebView(){
		final WebSettings settings = webView.getSettings();
        webView.setFocusable(true);
        settings.setJavaScriptEnabled(true); 
        settings.setPluginState(PluginState.ON);
        adapt403(webView);
        settings.setUseWideViewPort(true);
        
        /* remove interfaces exposed by the system WebView */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        
        webView.addJavascriptInterface(new NavConclusionActivity.WebAppInterface(this), "detail");
        webView.addJavascriptInterface(new NavConclusionActivity.FeedBack(this), "feedback");
        webView.addJavascriptInterface(new NavConclusionActivity.WebAppInterface(this), "gas");
        webView.addJavascriptInterface(new NavConclusionActivity.WebAppInterface(this), "safe");
	}
	
	/**
	 * When true, loadWebPage schedules refreshTask, and the subscribe and share clicks send extra
	 * statistics events.
	 */
	boolean shouldRefresh = false;
	/**
	 * Stays -1 in the best-score branch of loadWebPage, so no template-specific share event
	 * matches it in trackScoreClick.
	 */
	int templateType = -1;
	
	private void loadWebPage(){
		String drivingHint = sectionsInfo.getDriving_hint() == null ? "": sectionsInfo.getDriving_hint().toString();
		
        String fileurl = QStorageManager.getInstance().getH5_DrivingSectionsFileDir();
    	String drivingLevel = ""; 
    	String hint_bottomStr = "";
    	try {
			drivingLevel = URLEncoder.encode(sectionsInfo.getDrivingLevel(),"UTF-8");
			hint_bottomStr = URLEncoder.encode(sectionsInfo.getHint_bottom(),"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
    	
		queryParams = "?totalScore="+sectionsInfo.getTotalScore()+"&pp="+sectionsInfo.getFuel_consumption_score()+"&ps="+sectionsInfo.getSafe_score()
				+"&version="+sdkVersion
				+"&info="+drivingHint+"&level="+drivingLevel
				+"&totalTime="+sectionsInfo.getDriving_time()+"&overSpeedNum="+sectionsInfo.getSpeeding_count()
				+"&overPaNum="+sectionsInfo.getAccelerat_count()+"&overPbNum="+sectionsInfo.getBrake_count()
				+"&overTurnNum="+sectionsInfo.getTurning_nouns_count()+"&totalDistance="+sectionsInfo.getDriving_distance()
				+"&averageSpeed="+sectionsInfo.getAverage_speed()+"&maxSpeed="+sectionsInfo.getMaxSpeed()+"&n="+sectionsInfo.getStarLevel();
		
		
		String loadUrl;
		// A best-score record always uses "index" plus hs=1 and gets none of the cover parameters,
		// even if it has a template name.
		if(isBestScore){
			loadUrl = fileurl+"index";
			queryParams += "&hs=1";
		}else{
			
			// Only a record with a template name gets the bottom hint and cover parameters
			// appended, and its template type comes from H5Manager.
			if(!TextUtils.isEmpty(sectionsInfo.getTemplateName())){
				
				loadUrl = fileurl+ sectionsInfo.getTemplateName();
				String coverInfo = "";
				try {
					coverInfo = URLEncoder.encode(sectionsInfo.getCoverInfo(),"UTF-8");
				} catch (UnsupportedEncodingException e) {
				}
				queryParams+="&binfo="+hint_bottomStr+"&coverTotal="+sectionsInfo.getCoverTotal()+"&coverNum="+sectionsInfo.getCoverNum()+"&coverStr="+sectionsInfo.getCoverStr()
								+"&coverInfo="+coverInfo;
				
				templateType = H5Manager.getTemplateType(sectionsInfo.getTemplateName());
				
			}else {
				loadUrl = fileurl+"index";
				templateType = H5Manager.COMMON_TEMPLATE;
			}
		}
		
		// Removing any pending refreshTask first keeps it from being queued twice. The post runs
		// after this method returns, so the JavaScript call is issued after loadUrl below.
		if(shouldRefresh){
			handler.removeCallbacks(refreshTask);
			handler.post(refreshTask);
		}
		
		webView.loadUrl("file:///"+loadUrl+".html"+queryParams);
	}

	private void readIntentExtras() {
		
		// Kept so onBack can forward every original extra to the list screen.
		intent = getIntent();
		
		sectionsInfo = (DrivingSectionsInfo) getIntent().getSerializableExtra("DrivingSectionsInfo");
		drivingWeek = (DrivingWeek) getIntent().getSerializableExtra(DRIVING_WEEK);
		showDelete = getIntent().getBooleanExtra("isshowdel", true);
	}
	
	public static String DRIVING_WEEK = "driving_Week";
	/**
	 * 查询本周最高分是否为当前记录
	 */
	private void queryBestScore(){
			DrivingSectionsDBManager instance = DrivingSectionsDBManager.getInstance();
			
			if(instance!=null){
				DrivingSectionsInfo weekMaxScore = instance.queryCurWeekMaxScore(null);
				
				if(weekMaxScore != null){
					isBestScore = sectionsInfo.getFileurl().equals(weekMaxScore.getFileurl());
				}
			}
	}
	
	/**
	 * Only the record and the delete flag are put in the Intent, so drivingWeek is null in
	 * instances started through this helper.
	 */
	public static Intent getIntent2Me(Context activity,DrivingSectionsInfo sectionsInfo,Boolean isShowDelete){
		Intent intent = new Intent(activity, NavConclusionActivity.class);
		intent.putExtra("DrivingSectionsInfo", sectionsInfo);
		intent.putExtra("isshowdel", isShowDelete);
		return intent;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void showActionLayout() {
		// Changing the weight sum along with visibility keeps the remaining children's share of
		// the prompt row consistent when the action block appears or disappears.
		weightLayout.setWeightSum(20);
		actionLayout.setVisibility(View.VISIBLE);
	}
	
	private void hideActionLayout() {
		weightLayout.setWeightSum(11);
		actionLayout.setVisibility(View.GONE);
	}

	/**
	 * The title arrives encoded from page script and is decoded before being passed to
	 * GasOrSafeActivity with the caller's type. Any exception is printed and swallowed, so a bad
	 * title just opens nothing.
	 */
	public void goToGasOrSafe(String encodedTitle,int type) {
		try {
			String title = StringUtil.fromUTF8(encodedTitle);
			Intent intent = new Intent(NavConclusionActivity.this,GasOrSafeActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("type", type);
			startActivity(intent);
			overridePendingTransition(R.anim.translate_large_2_small, R.anim.activity_anim_stay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The end time is a count of seconds as a string, multiplied by 1000 for Calendar, and
	 * formatted in the device's default time zone. A non-numeric value throws
	 * NumberFormatException.
	 */
	public String forMatEndTime( String endTime ){
		
		Long timestamp = Long.parseLong(endTime) * 1000; 
		Calendar calendar=Calendar.getInstance(); 
		calendar.setTimeInMillis(timestamp);
		
		return new SimpleDateFormat("MM月dd日 HH:mm").format(calendar.getTime());
	}
	
	
	/**
	 * List-entry mode reopens the list screen with the original extras. Navigation-entry mode,
	 * when a map instance exists, asks it to locate, shows its location overlay and resets the
	 * locate button. Otherwise it starts a fresh MapActivity. Each path finishes this activity.
	 */
	public void onBack(){
		if (showDelete) {
			//来自列表
			Intent intent = new Intent(NavConclusionActivity.this, DrivingSectionsActivity.class);
			intent.putExtras(this.intent);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.translate_small_2_large, R.anim.translate_small_2_large_1);
		} else {
			//来自导航
			if (MapActivity.getInstance() != null) {
				MapActivity.getInstance().getLocate();
				
				GLOverlay locationOverlay = MapActivity.getInstance().mapView.getOverlay(GLLocationOverlay.class.getName());
				if (locationOverlay != null) {
					locationOverlay.setVisible(true);
				}
				finish();
				
				//重置定位按钮的位置
    			MapActivity activity = MapActivity.getInstance();
    			if (activity != null) {
    				activity.setButtonLocationShowPosition(R.dimen.map_exit_nav_size);
    			}
    			
			} else {
				startActivity(new Intent(NavConclusionActivity.this, MapActivity.class));
				finish();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check makes a held back key trigger onBack only once. The event is
		// still passed to super afterward.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
			onBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.prompt_action: {
				// The prompt is disabled before the task starts so that repeated taps do not
				// submit the subscription again.
				actionLayout.setEnabled(false);
				
				if(shouldRefresh){
					StatServiceUtil.trackEvent(StatisticsKey.NAV_CONCLUTION_ADD_SUBSCIBE_CUR);
				}
				StatServiceUtil.trackEvent(StatisticsKey.NAV_CONCLUTION_ADD_SUBSCIBE);
				executeSubmitTask();
			}
			break;
			case R.id.back: {
				onBack();
			}
			break;
			case R.id.delete:{
				
	            // The tags are compared by reference with the tag fields, so only the exact
	            // objects set in setupScoreViews select the first two branches. Any other tag
	            // closes the page.
	            if(deleteTag == deleteButton.getTag())
	            {
					StatServiceUtil.trackEvent(NavConclusionActivity.this, "30", "我-驾驶得分-删除", "我的界面点击驾驶得分");
					
	             showDeleteConfirm(NavConclusionActivity.this);
	            }else if(weekRankTag == deleteButton.getTag()){
	            	
	            	StatServiceUtil.trackEvent(StatisticsKey.WEEK_RANK_CLICK);//周排行事件统计
	            	// Without a login, a dialog offering login is shown instead of the rank
	            	// screen, and its buttons are handled by ConclusionDialogListener.
	            	if(UserAccountManager.isLoginedQQ()){//已经登录QQ
	            		Intent intent = new Intent(NavConclusionActivity.this,WeekRankActivity.class);
	            		intent.putExtra("weekMostScoreInfo", DrivingSectionsDBManager.getInstance().queryCurWeekMaxScore(null));
	            		startActivity(intent);
	            	}else {
						ConfirmDialog dlg = new ConfirmDialog(NavConclusionActivity.this);
						dlg.setMsg(R.string.login_for_check_rank);
						dlg.setPositiveButton(R.string.login_qq);
						dlg.setNegativeButton(R.string.register_no);
						dlg.setListener(new ConclusionDialogListener(this, dlg));
						dlg.show();
					}
	            }
	            else {
					StatServiceUtil.trackEvent(NavConclusionActivity.this, "68", "打分结果-关闭", "从导航的入口进入的打分界面点击关闭");
	            	finish();
	            	overridePendingTransition(R.anim.translate_large_2_small, R.anim.activity_anim_stay);
	            }
			}
			break;
			case R.id.score_share:{
				trackScoreClick();
				showShareDialog();
				break;
			}
			case R.id.widgets_dialog_see_cancel:{
				dismissShareDialog();
				break;
			}
		  default:
		  		break;
		}
	}
	
	private void executeSubmitTask() {
		new SetClockTask(NavConclusionActivity.this).execute();
	}
	
	/**
	 * 获取分享的标题
	 * @param sectionsInfo
	 * @return 分享的标题
	 */
	String shareTitleFor(DrivingSectionsInfo sectionsInfo) {
		String shareTitle = "";
		if (sectionsInfo != null) {
			if (isBestScore) {
				int score = Integer.parseInt(sectionsInfo.getTotalScore());
				if (score >= 90) {
					shareTitle = getString(R.string.share_title_90, sectionsInfo.getTotalScore());
				} else if (score >= 80) {
					shareTitle = getString(R.string.share_title_80, sectionsInfo.getTotalScore());
				} else {
					shareTitle = getString(R.string.share_title_60, sectionsInfo.getTotalScore());
				}
					
			} else {
				shareTitle = sectionsInfo.getShare_title();
			}
		}
		return shareTitle;
	}
	
	/**
	 * 构造分享的 url地址
	 */
	final String buildShareUrl() {
		
		String userParams = "";
		
		// User name and icon are added only when the drive did not come from follow mode and the
		// account is logged in. Empty values are skipped.
		if (sectionsInfo.getFromNav() != NavConstant.END_FROM_FOLLOW) {
			UserAccount userAccount = UserAccountManager.getUserAccount();
			if (userAccount != null && userAccount.isLoginedQQ()) {
				
				String iconUrl = userAccount.getUserIconUrl();
				if (!TextUtils.isEmpty(iconUrl)) {
					try {
						userParams += "&url=" + URLEncoder.encode(iconUrl, "UTF-8");

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				}
				
				String nickName  = userAccount.getNickname();
				if (!TextUtils.isEmpty(nickName)) {
					try {
						// 空格编码为 %20
						userParams += "&uname=" + URLEncoder.encode(nickName, "UTF-8").replace("+", "%20");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		}

		String shareTitle = "";
		try {
			shareTitle = URLEncoder
					.encode(shareTitleFor(sectionsInfo), "UTF-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		// The template choice mirrors loadWebPage, so the shared page matches the one shown
		// locally.
		String shareURL = TafServiceConfig.getScoreShareUrl();
		
		if(isBestScore){
			shareURL += "index.html";
		}else{
			if(!TextUtils.isEmpty(sectionsInfo.getTemplateName())){
				shareURL = shareURL+sectionsInfo.getTemplateName()+".html";
				
			}else{
				shareURL += "index.html";
			}
		}
		
		// The title is URL-encoded with the default scheme, so spaces become "+" here, unlike in
		// the nickname.
		shareURL += queryParams + "&shareTitle=" + shareTitle;
		
		if (!TextUtils.isEmpty(userParams)) {
			return shareURL + userParams;
		} else {
			return shareURL;
		}
	}


	/**
	 * 构造行车综述
	 */
	final  String buildDrivingSummary() {
		int times = 0;

		ArrayList<String> normaltimes = new ArrayList<String>();
		ArrayList<String> complaints = new ArrayList<String>();

		// 超速
		if (sectionsInfo.getSpeeding_count() > 0) {
			times = sectionsInfo.getSpeeding_count();
			normaltimes.add("超速" + times + "次");
		} else {
			complaints.add("超速");
		}
		// 急加速
		if (sectionsInfo.getAccelerat_count() > 0) {
			times = sectionsInfo.getAccelerat_count();
			normaltimes.add("急加速" + times + "次");
		} else {
			complaints.add("急加速");
		}
		// 急刹车
		if (sectionsInfo.getBrake_count() > 0) {
			times = sectionsInfo.getBrake_count();
			normaltimes.add("急刹车" + times + "次");
		} else {
			complaints.add("急刹车");
		}
		// 急转弯
		if (sectionsInfo.getTurning_nouns_count() > 0) {
			times = sectionsInfo.getTurning_nouns_count();
			normaltimes.add("急转弯" + times + "次");
		} else {
			complaints.add("急转弯");
		}

		StringBuilder overview = new StringBuilder();

		overview.append("全程");

		int len = normaltimes.size();
		for (int i = 0; i < len; i++) {
			overview.append(normaltimes.get(i));
			// A comma follows every count item except the last one when all four events occurred,
			// so the joined text does not end in a comma when no "没有" part follows.
			if( !(len == 4 && i == len - 1) ){
				overview.append("，");
			}
		}
		StringBuilder complaintss = new StringBuilder();
		complaintss.append("没有");

		for (int i = 0; i < complaints.size(); i++) {
			complaintss.append(complaints.get(i));
			if (i == complaints.size() - 1) {
			} else {
				complaintss.append("、");
			}
		}
		if (complaints.size() > 0) {
			overview.append(complaintss);
		}
		return overview.toString();
	}
	
	
	/**
	 * A null record falls back to the app name, and a best score reuses shareTitleFor. Otherwise
	 * the score decides the wording: 59 takes the consoling line and 60 or more takes the boasting
	 * one.
	 */
	final String buildShareText(){
		String shareText ;
		if(sectionsInfo == null){
			shareText = "#为驾驶而生# "+ getString(R.string.app_name);
		}else if(isBestScore){
			shareText = "#为驾驶而生# " +shareTitleFor(sectionsInfo);
		}else {
			int totalScore = Integer.parseInt(sectionsInfo.getTotalScore());
			if (totalScore < 60) {
				shareText = "#为驾驶而生# " + totalScore + "分，" + sectionsInfo.getDrivingLevel()+"桑心了,求安慰";
			} else {
				shareText = "#为驾驶而生# " + totalScore + "分，" + sectionsInfo.getDrivingLevel()+",低调炫耀一下";
			}
		}
		return shareText;
	}

	
	final Bitmap loadShareBitmap() {
		return BitmapFactory.decodeResource(getResources(), R.drawable.logo_sohu);
    }
	
	/**
	 * The platform's SDK string is parsed into sdkVersion, and overscroll is turned off on API 9
	 * and above. If parsing fails, the warning is logged and the previous sdkVersion, 0 on first
	 * call, is returned from the finally block.
	 */
	@SuppressLint("NewApi")
	public int adapt403(WebView view) {
		try {
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
			if (sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
				view.setOverScrollMode(View.OVER_SCROLL_NEVER);
			}
		} catch (Exception e) {
			Log.w(logTag, "版本低于9版本");
		} finally {
			return sdkVersion;
		}
	}
	
	/**
	 * 显示删除弹窗
	 * 
	 * @param context
	 */
	private void showDeleteConfirm(Context context) {
		final ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.getNegativeButton().setText("取消");
		dialog.getNegativeButton().setOnClickListener(
				new DialogDismissListener(this, dialog));
		dialog.getPositiveButton().setText("删除");
		dialog.getPositiveButton().setOnClickListener(
				new DeleteSectionListener(this, context, dialog));
		dialog.setTitle("提示");
		dialog.setMsg("确定删除吗？ ");
		dialog.show();
	}
	
	@Override
	protected void onDestroy() {
		try {
			if (webView != null) {
				if (webContainer != null) {
					// The WebView is detached from its container before being destroyed, and the
					// field is cleared so later calls see null.
					webContainer.removeView(webView);
				}
				webView.freeMemory();
				webView.destroy();
				webView = null;

			}

			super.onDestroy();
		} catch (Exception e) {
			LogUtil.i(logTag, e.toString());
		}
	}
	
	/**
	 * Created when the activity is constructed on the main thread, so every runnable posted by the
	 * bridges and loadWebPage runs on that thread.
	 */
	Handler handler = new Handler();
	
	Runnable refreshTask = new Runnable() {
		
		@Override
		public void run() {
			// Calls the page's renderHintBottom function with fromFeedback set to 1.
			webView.loadUrl("javascript:renderHintBottom({fromFeedback:1})");
		}
	};
	
	/**
	 * The header is captured while delete and back are hidden and the title shows the score title,
	 * and these are restored right after. The full WebView content is then drawn into its own
	 * bitmap. Header and footer are scaled to the page width and stacked top to bottom. For
	 * example, a 720x100 header beside a 1080-wide page becomes 1080x150.
	 */
	final Bitmap captureScreenshot() {
		deleteButton.setVisibility(View.INVISIBLE);
		backView.setVisibility(View.INVISIBLE);
		CharSequence text = dateText.getText();
		dateText.setText(scoreTitle);
		captureView.setDrawingCacheEnabled(true);
		Bitmap bmp1 = captureView.getDrawingCache();
		LogUtil.i("shotLog", "bmp1.getWidth()---" + bmp1.getWidth());
		
		deleteButton.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		dateText.setText(text);
		Picture pc = webView.capturePicture();
		Bitmap bmp2 = Bitmap.createBitmap(pc.getWidth(), pc.getHeight(), Config.ARGB_8888);
		LogUtil.i("shotLog", "bmp2.getWidth()---" + bmp2.getWidth());
		Canvas cas = new Canvas(bmp2);
		pc.draw(cas);
		int width = bmp2.getWidth();		
		footerView.setDrawingCacheEnabled(true);
		Bitmap bmp3 = footerView.getDrawingCache();
		LogUtil.i("shotLog", "bmp3.getWidth()---" + bmp3.getWidth());
		bmp1 = scaleBitmap(bmp1, width, 0);
		bmp3 = scaleBitmap(bmp3, width, 0);
		Bitmap result = Bitmap.createBitmap(width, bmp1.getHeight() + bmp2.getHeight() + bmp3.getHeight(), Config.ARGB_8888);
		cas = new Canvas(result);
		cas.drawBitmap(bmp1, 0, 0, null);
		cas.drawBitmap(bmp2, 0, bmp1.getHeight(), null);
		cas.drawBitmap(bmp3, 0, bmp1.getHeight() + bmp2.getHeight(), null);
		return result;
	}
	/**
	 * Both zero returns the input unchanged. A zero height scales both axes by width/bw, and a
	 * zero width scales both by height/bh, so the aspect ratio is kept.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (width == 0 && height == 0) {
            return bitmap;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float sx = (width == 0) ? ((float) height) / bh : ((float) width)
                / bw;
        float sy = (height == 0) ? ((float) width) / bw : ((float) height)
                / bh;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
    }
	
	private void trackScoreClick(){
		if(isBestScore){
			StatServiceUtil.trackEvent(StatisticsKey.NAV_SCORE_TOP_SHARE);
		}
		// Follow-mode drives send their own share event, and every other source sends the generic
		// one.
		if(sectionsInfo != null && sectionsInfo.getFromNav() == NavConstant.END_FROM_FOLLOW){
			StatServiceUtil.trackEvent(StatisticsKey.LEADER_CONCLUSION_SHAI);
		}else{
			StatServiceUtil.trackEvent(NavConclusionActivity.this, "69", "打分结果-炫耀", "点击打分页面的炫耀一下");
		}
		if(shouldRefresh){
			if(templateType == H5Manager.COMMON_TEMPLATE){
				StatServiceUtil.trackEvent(StatisticsKey.NAV_COMMON_TEMPLATE_CLICK_SHARE);
			}else if(templateType == H5Manager.CAMERA_NORMAL_SPEED_TEMPLATE){
				StatServiceUtil.trackEvent(StatisticsKey.NAV_NORMAL_SPEED_TEMPLATE_CLICK_SHARE);
			}else if(templateType == H5Manager.CAMERA_OVER_SPEED_TEMPLATE){
				StatServiceUtil.trackEvent(StatisticsKey.NAV_OVER_SPEED_TEMPLATE_CLICK_SHARE);
			}
		}
	}
	
	/**
	 * The listener and manager are created once and reused by later share clicks, and
	 * dismissShareDialog closes the same manager's view.
	 */
	private void showShareDialog() {
		if (shareListener == null) {
			shareListener = new NavShareListener(this);
		}
		if (shareManager == null) {
			shareManager = new ShareManager(this, shareListener);
		}
		shareManager.showShareView(2);
	}
	
	final void dismissShareDialog() {
		if (null != shareManager) {
			shareManager.dismissShareView();
		}
	}
	
	public static final int GAS_TYPE = 1;
	public static final int SAFE_TYPE = 2;
	
	

    /**
     * Bridge methods are called by the WebView off the main thread. Each one only posts a runnable
     * holding this bridge, so UI work happens on the activity's Handler thread.
     */
    public static class WebAppInterface {
    	final NavConclusionActivity activity;

    	public WebAppInterface(NavConclusionActivity activity) {
    		this.activity = activity;
    	}

    	@SuppressWarnings("unused")
    	@JavascriptInterface
    	public void clickOnDetail() {
    		activity.handler.post(new ConclusionRunnable(this));
    	}

    	@SuppressWarnings("unused")
    	@JavascriptInterface
    	public void clickOnGas(final String gasStr) {
    		activity.handler.post(new GoToGasRunnable(this, gasStr));
    	}

    	@SuppressWarnings("unused")
    	@JavascriptInterface
    	public void clickOnSafe(final String safeStr) {
    		activity.handler.post(new GoToSafeRunnable(this, safeStr));
    	}
    }

    /**
     * Follows the same posting pattern as WebAppInterface for the page's feedback action.
     */
    public static class FeedBack {
    	final NavConclusionActivity activity;

    	public FeedBack(NavConclusionActivity activity) {
    		this.activity = activity;
    	}

    	@JavascriptInterface
    	public void clickOnFeedBack() {
    		activity.handler.post(new FeedBackRunnable(this));
    	}
    }
}
