/*
 * Drives the account tab's actions: most goto/to methods open an activity from the host, casting
 * context to Activity, so the context must be one. Pages that need an account first check the QQ
 * login and otherwise show a login dialog or the login page. Login starts from a popup offering
 * WeChat (only when installed) and QQ, whose listeners and the UserLoginCommand callback are built
 * with a reference to this controller. userLogin, captured in gotoLoginPage before the login
 * screen opens, is the shared state that onLoginSuccess later hands to the sync and merge
 * commands. The one-tap home and company actions read fast-entry slots 1 and 2, convert their E6
 * coordinates to degrees and send a travel-time request.
 */
package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.ui.OffMapManagerActivity;
import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.common.MyRedDotStateReceiver;
import com.tencent.ixladex.common.MyRedDotStateReceiver.MyRedDotStateChangedListener;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.data.ReportDriverDistanceCommand;
import com.tencent.ixladex.oilprices.net.SynchronizeAccountCommand;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.peccancy.data.UserPeccantManager;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.radio.net.MergeRadioFavoriteCommend;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.routefavorite.UserRouteFavoriteManager;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand;
import com.tencent.ixladex.sns.activity.AllMyReportsActivity;
import com.tencent.ixladex.sns.activity.DrivingSectionsActivity;
import com.tencent.ixladex.sns.activity.ExitAccountActivity;
import com.tencent.ixladex.sns.activity.MapStateMyAccount;
import com.tencent.ixladex.sns.activity.ThanksFromOthersActivity;
import com.tencent.ixladex.sns.activity.UserLoginActivity;
import com.tencent.ixladex.sns.model.FavoritePoiSync;
import com.tencent.ixladex.sns.model.common.HttpJsonRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.GetCountInfoCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserLoginCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.QqOpenSdkHelper;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.WeixinOpenSdkHelper;
import com.tencent.ixladex.sns.util.events.EventListener;
import com.tencent.ixladex.sns.view.MyAccountMainView;
import com.tencent.ixladex.sns.view.PleaseLoginDialog;
import com.tencent.ixladex.sns.view.ShowLoginWindow;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.activity.CarCareActivity;
import com.tencent.obd.activity.ObdHistoryListActivity;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.List;

import ixladex.merge_req_t;
import ixladex.user_login_t;

/**
 * Controller for the account tab. It builds its view, opens the account-related pages and runs the
 * login and sync commands. It registers for red-dot changes as soon as it is constructed and
 * again on each onResume, and drops that registration on onPause (which the tab's state also
 * calls when it is destroyed).
 */
public class MyAccountMainController implements MyRedDotStateChangedListener{
	static final String logTag = MyAccountMainController.class.getSimpleName();
	MyAccountMainView view;
	Context context;
	private MapStateMyAccount mapState;
	/**
	 * Built once per controller and reused by every SubscribeRouteCommand that syncAccount
	 * creates.
	 */
	SubscribeRouteCommand.ISubscribeRouteCallback subscribeRouteCallback = new SubscribeRouteCallback(this);
	
	public MyAccountMainController(Context context, MapStateMyAccount mapState) {
		this.context = context;
		view = new MyAccountMainView(context, this);
		view.createView();
		this.mapState = mapState;
		MyRedDotStateReceiver.getInstance().addListener(this);
	}

	/**
	 * Returns through the owning map state; does nothing when no state was passed in.
	 */
	public void back() {
		if(mapState != null) {
			mapState.onBackKey();
		}
	}
	
	public View getView() {
		return view;
	}
	
	/**
	 * 初始化/登录/退出的管理页
	 */
	public void gotoLoginPage(){
		
		// A logged-in user goes to the exit-account page; otherwise the login page is started for
		// a result with request code 0, which comes back through onActivityResult.
		if(UserAccountManager.isLoginedQQ()){
			Intent intent1 = new Intent(context,ExitAccountActivity.class);
			((Activity)context).startActivity(intent1);
		}else{
			// The account in use before the login, whose data the login merges (as LoginCallback keeps it).
			userLogin = UserAccountManager.getUserLogin(UserAccountManager.getUserAccount());
			Intent intent2 = new Intent(context,UserLoginActivity.class);
			((Activity)context).startActivityForResult(intent2, 0);
		}
	}
	
	/**
	 * 所有报告的列表
	 */
	public void gotoMyReportsPage(){
		// The stat event fires only after the login check passes, so only logged-in visits are
		// counted.
		if(ensureLoggedIn()){
			StatServiceUtil.trackEvent(context, "91", "我-我的上报","我-我的上报");
			Intent intent = new Intent(context,AllMyReportsActivity.class);
			((Activity)context).startActivity(intent);
		}
	}
	
	/**
	 * Returns false after showing the please-login dialog, and callers then skip opening their
	 * page.
	 */
	private boolean ensureLoggedIn(){
		boolean ret = true;
		if(!UserAccountManager.isLoginedQQ()){
			PleaseLoginDialog loginDailog = new PleaseLoginDialog(context);
			loginDailog.show();
			ret = false;
		}
		return ret;
	}
	
	/**
	 * 采纳
	 */
	public void gotoThanksFromOthersPage(){
		
		// Unlike pages guarded by ensureLoggedIn, this one sends a logged-out user straight to the
		// login flow instead of a dialog.
		if(!UserAccountManager.isLoginedQQ()){
			gotoLoginPage();
		}else{
			Intent intent = new Intent(context,ThanksFromOthersActivity.class);
			((Activity)context).startActivity(intent);
		}
		
	}
	
	/**
	 * 打开常用地点（家/单位）设置页
	 */
	public void gotoFrequentlyUsedPoiSettingPage(){
		Intent intent = new Intent(context,CompanyHomeSettingActivity.class);
		((Activity)context).startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * 打开“爱车体检”
	 */
	public void gotoCarCarePage() {
		if(ensureLoggedIn()) {
			Intent intent = new Intent(context,CarCareActivity.class);
			((Activity)context).startActivity(intent);
			((Activity)context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
	
	/**
	 * Every result is logged and forwarded to the view whatever its codes; the login,
	 * driving-sections and settings pages all use request code 0, so the code cannot tell them
	 * apart.
	 */
	public void onActivityResult(int requestCode ,int resultCode, Intent data){
		Log.d(logTag, "login success");
		if(view != null) {
			view.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * With the listener removed, red-dot changes made while paused are not delivered; onResume
	 * re-registers and refreshes the icon to catch up.
	 */
	public void onPause() {
		MyRedDotStateReceiver.getInstance().removeListener(this);
		if(view != null) {
			view.onPause();
		}
	}
	
	public void onResume() {
		IxlaDexLog.d("onViewResume", "MyAccountMainController::onResume() begin");
		// Re-registers before the view refreshes, so a change arriving during the refresh is still
		// delivered.
		MyRedDotStateReceiver.getInstance().addListener(this);
		if(view != null) {
			view.onResume();
			view.refreshRedDotIconShow();
			// Marked as shown only once the view has redrawn its red dots.
			MyRedDotStateConfig.getInstance().setSecondRedHasShowForMe();
		}
		// Cached account details are drawn first and fresh counts are requested after, so the
		// screen is filled before the network reply arrives.
		displayUserAccountInfo();
		updateUserAccountInfo();
	}
	
	@Override
	public void onRedDotStateChanged(int moduleType, boolean isShowRedDot) {
		// Changes for modules outside this tab are ignored.
		if(MyRedDotStateConfig.getInstance().isBelongToTabMe(moduleType)){
			LogUtil.i("MyRedDotStateConfig", logTag + " onRedDotStateChanged() ：moduleType = " + moduleType + " , isShowRedDot = " + isShowRedDot);
			if(view != null) {
				view.refreshRedDotIconShow();
			}
		}
		
	}
	
	/**
	 * Account in use before login; stays null if login did not start from gotoLoginPage.
	 * syncAccount skips on null, while mergeRadioFavorites and syncPeccancyCar receive the value
	 * as it is.
	 */
	user_login_t userLogin;
	
	/**
	 * 登录后的操作
	 */
	public void onLoginSuccess(){
		
		RouteFavoriteCommand commend = new RouteFavoriteCommand(null);
		commend.getAllRoute();
		
		syncFavoritePoiBetweenLocalAndServer() ;//同步本地与服务器上的poi
		
		ReportDriverDistanceCommand.instace.reportDistance();
		
		UserPeccantManager.getInstance().syncPeccancyCar(userLogin);

		UserRouteFavoriteManager.getInstance().syncDeleteOldSub();
		
		//如果登陆成功，后台需要进行，列表合并的操作
		syncAccount();
		mergeRadioFavorites();
	}
	
	private void mergeRadioFavorites(){
		MergeRadioFavoriteCommend commend = new MergeRadioFavoriteCommend(userLogin);
		commend.setCallback(new MergeFavoriteCallback(this));
		commend.execute();
	}
	

	/**
	 * Sends two requests for the previous account: an account synchronize command, then a merge of
	 * all route subscriptions.
	 */
	private void syncAccount() {
		if (userLogin != null) {
			SynchronizeAccountCommand command = new SynchronizeAccountCommand(userLogin);
			command.setCallback(new SyncCallback(this));
			command.execute();
			
			SubscribeRouteCommand cmd = new SubscribeRouteCommand(subscribeRouteCallback);			
			merge_req_t merge_req_t = new merge_req_t();
			// The merge request carries only the previous account's id as the old user.
			merge_req_t.old_user_id = userLogin.user_id;			
			cmd.doMergeAll(merge_req_t);
		}
	}	

	/**
	 * 同步poi
	 */
	private static EventListener syncListener = new SyncEventListener();
	
	/**
	 * 同步本地与服务器上的收藏poi，并拉取所有收藏路线
	 */
	public static void syncFavoritePoiBetweenLocalAndServer() {
		// Any exception while building or starting the sync is caught and dropped, so the caller
		// carries on.
		try{
			FavoritePoiSync poisync = new FavoritePoiSync();
			poisync.addListener("SYNC_BETWEEN_LOCAL_AND_SERVER_SUCCESS", syncListener);
			poisync.syncFavoritePoiBetweenLocalAndServer();
			
			
			// The same full route fetch is also issued by onLoginSuccess before calling this
			// method.
			RouteFavoriteCommand commend = new RouteFavoriteCommand(null);
			commend.getAllRoute();
		}catch(Exception e){
			
		}
	}
	
	public void displayUserAccountInfo(){
		view.displayUserAccountShow();
	}
	
	/**
	 * 对登录后的账号数据进行更新
	 */
	public void updateUserAccountInfo(){
		// Does nothing when logged out; the count layout is prepared before the request so it is
		// ready when the callback fills it.
		if(UserAccountManager.isLoginedQQ()){
			view.prepareShowDataCountLayout();
			GetCountInfoCommand command = new GetCountInfoCommand();
			command.setCallback(new AccountInfoCallback(this));
			command.execute();
		}
		
	}
	
	
	/**
	 * 一键回家
	 */
	public void updateGoHomeNav(){
		// A null last location stops here with a toast; no request is sent.
		LocationResult loc = LocationShareMgr.getInstance().getMyLastLocationResult();
		if(loc == null)
		{
			//定位失败
			ToastHelper.ShowStandardToast("定位失败，无法确定您当前的位置");
		}
		else
		{
			//定位成功
			Double curLog = loc.longitude;
			Double curLat = loc.latitude;
			Pair<Double,Double> homePos = getHomePosition();
			// No valid home entry sends the user to the home/company setting page instead of
			// requesting a route time.
			if(homePos == null)
			{
				//还么没有设置家的位置
				ToastHelper.ShowStandardToast("您没有设置家的地点");
				//进入常用地点设置界面
				gotoFrequentlyUsedPoiSettingPage();
			}
			else
			{
				HttpJsonRemoteCommand cmd = new HttpJsonRemoteCommand("http://test.map.example/navtemp/");
				cmd.addParameter("s", "3");
				cmd.addParameter("qt","navtime");
				// Coordinates go longitude first: a location of longitude 116.3 and latitude 39.9
				// becomes start "116.3,39.9".
				cmd.addParameter("start", curLog.toString() + "," + curLat.toString());
				cmd.addParameter("dest", homePos.first.toString() + "," + homePos.second.toString());
				cmd.addParameter("cond", "0");
				cmd.addParameter("tmc", "1");
				cmd.setCallback(new GoHomeNavCallback(this));
				cmd.execute();
			}
		}
	}
	
	/**
	 * 一键到公司
	 */
	public void updateToCompanyNav(){
		LocationResult loc = LocationShareMgr.getInstance().getMyLastLocationResult();
		if(loc == null)
		{
			//定位失败
			ToastHelper.ShowStandardToast("定位失败，无法确定您当前的位置");
		}
		else
		{
			//定位成功
			Double curLog = loc.longitude;
			Double curLat = loc.latitude;
			Pair<Double,Double> comPos = getCompanyPosition();
			if(comPos == null)
			{
				//还么没有设置公司的位置
				ToastHelper.ShowStandardToast("您没有设置单位的地点");
				//进入常用地点设置界面
				gotoFrequentlyUsedPoiSettingPage();
			}
			else
			{
				// Same request as updateGoHomeNav; only the destination and the callback differ.
				HttpJsonRemoteCommand cmd = new HttpJsonRemoteCommand("http://test.map.example/navtemp/");
				cmd.addParameter("s", "3");
				cmd.addParameter("qt","navtime");
				cmd.addParameter("start", curLog.toString() + "," + curLat.toString());
				Double desLog = comPos.first;
				Double desLat = comPos.second;
				cmd.addParameter("dest", desLog.toString() + "," + desLat.toString());
				cmd.addParameter("cond", "0");
				cmd.addParameter("tmc", "1");
				cmd.setCallback(new ToCompanyNavCallback(this));
				cmd.execute();
			}
		}
	}
	
	public void goHome(){
		// getHomePoi does not check the entry's valid flag, unlike getHomePosition, so a stored
		// but invalid entry still yields a Poi here.
		Poi home = getHomePoi();
		if(home == null){
			ToastHelper.ShowStandardToast("获取家的位置错误");
			return;
		}
		RouteUtil.directRouteSearchFromOverlay(home, context, 1);
	}
	
	public void toCompany(){
		Poi company = getCompanyPoi();
		if(company == null){
			ToastHelper.ShowStandardToast("获取单位的位置错误");
			return;
		}
		RouteUtil.directRouteSearchFromOverlay(company, context, 1);
	}
	
	public Pair<Double,Double> getHomePosition()
	{
		// Slot 1 is the entry this class treats as home; slot 2 is used for the company.
		QRouteFastEntryInfo homeEntryInfo = QRouteFastEntryManager
				.getData(1);
		// Null entry, invalid entry and entry without a Poi all return null, which callers treat
		// as not set.
		if (homeEntryInfo == null || !homeEntryInfo.valid
				|| homeEntryInfo.poi == null) {
    		return null;
    	} 
		// Dividing the integer E6 value by the double 1E6 gives degrees, e.g. 116397428 becomes
		// 116.397428.
		Double log = homeEntryInfo.poi.point.getLongitudeE6()/1E6;
		Double lat = homeEntryInfo.poi.point.getLatitudeE6()/1E6;
		Pair<Double,Double> pair = new Pair<Double, Double>(log,lat);
		return pair;
	}
	public Pair<Double,Double> getCompanyPosition()
	{
		QRouteFastEntryInfo companyEntryInfo = QRouteFastEntryManager
				.getData(2);
		if (companyEntryInfo == null || !companyEntryInfo.valid
				|| companyEntryInfo.poi == null) {
    		return null;
    	} 
		// Same E6-to-degree conversion as getHomePosition, applied to slot 2.
		Double log = companyEntryInfo.poi.point.getLongitudeE6()/1E6;
		Double lat = companyEntryInfo.poi.point.getLatitudeE6()/1E6;
		Pair<Double,Double> pair = new Pair<Double, Double>(log,lat);
		return pair;
	}
	
	private Poi getHomePoi(){
		QRouteFastEntryInfo homeEntryInfo = QRouteFastEntryManager
				.getData(1);
		if (homeEntryInfo != null)
			return homeEntryInfo.poi;
		return null;
	}
	
	private Poi getCompanyPoi(){
		QRouteFastEntryInfo companyEntryInfo = QRouteFastEntryManager
				.getData(2);
		if (companyEntryInfo != null)
			return companyEntryInfo.poi;
		return null;
	}
	
	public void toOfflineMap(){
		// Before the city data manager has initialised, the tap does nothing and shows no message.
		if(CityDataManager.getInstance().hasInited){
			Intent it = OffMapManagerActivity.getIntentToMe(context);
			context.startActivity(it);
		}
	}
	
	/** 违章查询 */
	public void toPeccancyInquiry(){
		// Opening the page is left to the peccancy manager, which receives this controller's
		// context.
		PeccantActivityManager.getInstance().fromTabIToPeccantPage(context);
	}
	
	/**
	 * 驾驶里程 
	 */
	public void toDrivingSections()
	{
		// Uses request code 0, the same as the login page, so its result also reaches
		// onActivityResult.
		Intent intent = new Intent(context, DrivingSectionsActivity.class);
		((Activity)context).startActivityForResult(intent, 0);
	}
	
	/**
	 * 进入设置界面
	 */
	public void toSetting() {
		Intent intent = new Intent(context,SettingActivity.class);
		((Activity)context).startActivityForResult(intent, 0);
	}
	
	/**
	 * 微信授权登录
	 */
	public void gotoWeixinLoginPage(){
		// The token listener is set before login starts so the token callback reaches this
		// controller.
		WeixinOpenSdkHelper.getInstance().setOnGetAccesTokenListener(new WeixinTokenListener(this));
		WeixinOpenSdkHelper.getInstance().login();
	}
	
	/** QQ授权登录监听 */
	private IUiListener qqLoginListener = new QqLoginListener(this);
	
	/** 去往QQ授权登录页 */
	public void gotoQqLoginPage() {
		QqOpenSdkHelper.getInstance().login((Activity)context, qqLoginListener);
	}
	
	/**
	 * 使用QQ、或、微信的账号登陆
	 * @param loginType 账户的类型
	 * @param openid 授权登录成功后返回的open ID
	 * @param accessToken 登录token
	 * @param refreshToken refresh token， 更新token使用
	 */
	final void loginUser(int loginType, String openid, String accessToken, String refreshToken) {
		LogUtil.i(logTag, "loginLuBao() :: loginType=" + loginType + ", openId=" + openid);
		// The result is handled by LoginCallback, which holds this controller.
		UserLoginCommand command = new UserLoginCommand(loginType, openid, accessToken, refreshToken);
		command.setCallBack(new LoginCallback(this));
		command.execute();
	}
	public void gotoObdHistory()
	{
		Intent intent=new Intent(context,ObdHistoryListActivity.class);
		((Activity)context).startActivity(intent);
	}
	public void toStationConcernedView() {
		// Unlike back, this does not check mapState for null.
		mapState.setMapStateStationConcerned();
	}
	
	/**
	 * 显示浮窗
	 */
	public void showLoginPopoupWindow() {
		LogUtil.i(logTag, "执行showLoginPopoupWindow");
		// WeChat is listed first only when its app is installed; QQ is always offered, so the list
		// has one or two entries.
		List<Integer> list = new ArrayList<Integer>();
		if(WeixinOpenSdkHelper.getInstance().isWXAppInstalled()){
			list.add(R.string.login_by_weixin);
		}
		list.add(R.string.login_by_qq);
		
		// The popup is anchored to the account view, and the choice goes to LoginPopupListener.
		new ShowLoginWindow(context).OpenPopup(view, list, new LoginPopupListener(this));
	}
}
