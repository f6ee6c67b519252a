/*
 * Lets the user give an alias to a place passed in as a QRouteFastEntryInfo extra. The place's
 * name is prefilled and edited, then checked when saved. On save, if MapActivity.sRouteAddFavorite
 * is set, the place becomes a route subscription sent through RouteFavoriteCommand and the screen
 * stays open. Otherwise it is stored via QRouteFastEntryManager and the screen finishes. Three
 * static flags, set by whichever screen opened this one, choose what happens to the map and its
 * current state after saving. They are cleared after each save that had an entry.
 */
package com.tencent.ixladex.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.icarlive.provider.FeedsProviderHelper;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand;
import com.tencent.ixladex.routefavorite.util.NavSubscibeUtil;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.StringUtil;

import ixladex.sub_com_info_t;

public class SaveCommonPlaceActivity extends SnsBaseActivity implements
		View.OnClickListener {
	private EditText aliasInput = null;
	View saveButton;
	private QRouteFastEntryView.QRouteFastEntryInfo entryInfo;

	private InputMethodManager inputManager;
	
	/**
	 * Read on save to pick the follow-up navigation; reset to false after any save with a non-null
	 * entry.
	 */
	public static boolean sFromQMapStateSeePoint = false;
	public static boolean sFromMapStatePoiList = false;
	public static boolean sFromMapStatePoiDetail = false;
	
	private FeedsProviderHelper favoriteHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.save_common_place);
		// Uses the application context, so the helper does not hold this activity.
		favoriteHelper = new FeedsProviderHelper(getApplicationContext());

		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		View titleBar = findViewById(R.id.navtoolbar);
		TextView title = (TextView) titleBar.findViewById(R.id.tv_title);
		titleBar.findViewById(R.id.right_close_btn).setVisibility(View.INVISIBLE);
		title.setText(R.string.nav_title_add_alias);
		View backButton = titleBar.findViewById(R.id.left_back_btn);
		backButton.setOnClickListener(this);

		saveButton = findViewById(R.id.id_save);
		saveButton.setOnClickListener(this);
		
		aliasInput = (EditText) findViewById(R.id.id_input);
		View clear= findViewById(R.id.id_clear);
		clear.setOnClickListener(this);
		
		Intent intent = getIntent();
		if (intent != null) {
			// entryInfo is used without a null check just below, so callers must supply this
			// extra, e.g. via getIntent2Me.
			entryInfo = intent.getParcelableExtra("QRouteFastEntryInfo");
		}
		if (!TextUtils.isEmpty(entryInfo.poi.name)) {
			String position="";
			// poiType 1 adds the company label and 2 adds the home label; any other type leaves
			// position "", which every name contains, so the name is unchanged.
			if(1== entryInfo.poi.poiType){
				position=getString(R.string.text_fastentry_seepoint_company);
			}else if(2 == entryInfo.poi.poiType){
				position=getString(R.string.text_fastentry_seepoint_home);
			}
				// The label is appended only if the name does not already contain it, so reopening
				// does not stack it twice.
				if(!entryInfo.poi.name.contains(position))
			entryInfo.poi.name=entryInfo.poi.name +position;
			
			// Only when a label applies are all square brackets removed from the whole name,
			// including any in the label.
			if(!TextUtils.isEmpty(position)){
			entryInfo.poi.name = entryInfo.poi.name.replace("[", "");
			entryInfo.poi.name = entryInfo.poi.name.replace("]", "");
			}
			aliasInput.setText(entryInfo.poi.name);
			// Places the cursor after the prefilled name.
			aliasInput.setSelection(entryInfo.poi.name.length());
		}
		// Posted 150 ms later on the input view rather than run at once.
		aliasInput.postDelayed(new ShowInputRunnable(this), 150);
		addAliasWatcher(aliasInput);
	}

	private void addAliasWatcher(EditText aliasname) {
		aliasname.addTextChangedListener(new CommonPlaceTextWatcher(this));// 添加监听
	}

	/**
	 * The intent is built from the MapActivity instance.
	 */
	public static Intent getIntent2Me(QRouteFastEntryView.QRouteFastEntryInfo entryInfo) {
		Intent intent = new Intent(MapActivity.getInstance(),
				SaveCommonPlaceActivity.class);
		intent.putExtra("QRouteFastEntryInfo", entryInfo);
		return intent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_back_btn:// 返回按钮
			hideInput();
			finish();
			break;
			
		case R.id.id_clear:
			aliasInput.setText("");
			break;
		case R.id.id_save: {
			// Both checks use the trimmed text; on failure a toast is shown and the screen stays
			// open for correction.
			if (TextUtils.isEmpty(aliasInput.getText().toString().trim())) {// 名称为空
				Utils.showToast("备注名不能为空" , this);
				break;
			}
			
			if (!StringUtil.isAssignChar(aliasInput.getText().toString().trim())) {// 名称含有非法字符
				Utils.showToast("备注名应由中英文字符和数字组成" , this);
				break;
			}
			
			if (entryInfo != null) {
				// Disabled once the input passes both checks.
				saveButton.setEnabled(false);
				entryInfo.alias_name = aliasInput.getText().toString().trim(); // 给名称重新赋值
				// 订阅路线中添加常用地点
				if(MapActivity.sRouteAddFavorite) {
					//订阅路线中添加，会发送消息
					sub_com_info_t tempPoiInfo = new sub_com_info_t();
					// The subscription record takes the alias, the place name, its longitude and
					// latitude, and its uid.
					tempPoiInfo.bak_name = entryInfo.alias_name;  //别名
					tempPoiInfo.start_name = entryInfo.poi.name; //ex：百度大厦
					tempPoiInfo.startx = entryInfo.poi.point.getLng();
					tempPoiInfo.starty = entryInfo.poi.point.getLat();
					tempPoiInfo.dest_poi_id = entryInfo.poi.uid;
					//提醒时间点取当前时间的前一分钟
					tempPoiInfo.alarm_day = NavSubscibeUtil.getAlarmDay(System.currentTimeMillis() - 60000L);
					// Both alarm fields are computed from the current time minus 60000 ms, i.e.
					// one minute earlier.
					tempPoiInfo.alarm_time = NavSubscibeUtil.getAlarmTime(System.currentTimeMillis() - 60000L);
					MapActivity mapAct = MapActivity.getInstance();
					if(mapAct!=null){
						// The level comes from the map's current scale. If the place's city has no
						// traffic data, on_off is set to 0 and alarm_day is cleared. With no map
						// instance, the level defaults to 14.
						tempPoiInfo.level = mapAct.mapView.controller.getScaleLevel();
						if(!mapAct.mapView.controller.checkCityHasTraffic(entryInfo.poi.point)) {
							tempPoiInfo.on_off = 0;
							tempPoiInfo.alarm_day = "";
						}
					} else {
						tempPoiInfo.level = 14;
					}
					
					// The result comes back through RouteFavoriteCallback; this branch does not
					// finish the screen.
					RouteFavoriteCommand command = new RouteFavoriteCommand(new RouteFavoriteCallback(this));
					command.subPoint(tempPoiInfo);
				} else {				
					// Stores the entry and shows a success toast. A place from the point screen is
					// also added as a favourite location with its name and address. Otherwise,
					// unless it came from a POI detail, CompanyHomeSettingActivity is opened.
					QRouteFastEntryManager.saveData(entryInfo);
					ToastHelper.showCustomToast(this, getString(R.string.nav_toast_save_common_success), Toast.LENGTH_SHORT);
					if(sFromQMapStateSeePoint ){
						// 把poi作为收藏地点保存
						favoriteHelper.insertFavoriteLocation(entryInfo.poi.name, entryInfo.poi.addr);
					}
					else if(!sFromMapStatePoiDetail){
						Intent intent = new Intent(SaveCommonPlaceActivity.this,CompanyHomeSettingActivity.class );
						startActivity(intent);
					}
				}
				// When not coming from the point screen, the exit transition is set and the map
				// returns to its base view.
				if (!sFromQMapStateSeePoint) {
					overridePendingTransition(R.anim.activity_left_out, R.anim.activity_left_in) ;
					MapActivity map = MapActivity.getInstance();
					if(map!=null) {
						map.showBaseView();
					}
										
				}
				// When coming from the point screen, the map's current state decides the exit. A
				// QMapStateSelectPoint is forced out and backed out of. A MapStatePoiList either
				// opens CompanyHomeSettingActivity, when sFromMapStatePoiList is set, or sends
				// back to the list's own back state.
				if(sFromQMapStateSeePoint){
					//返回MapState进行处理
					MapActivity map = MapActivity.getInstance();
					if(map!=null){
						MapState seeState = map.getState();
						if(seeState!=null){
							if(seeState instanceof QMapStateSelectPoint){
								//退出MapState
								((QMapStateSelectPoint)seeState).mForceExit = true ;
								seeState.onBackKey();
							}else if(seeState instanceof MapStatePoiList){
								if(sFromMapStatePoiList){
									Intent intent = new Intent(SaveCommonPlaceActivity.this, CompanyHomeSettingActivity.class);
									startActivity(intent);
								}else{
									MapState poiListBackState = ((MapStatePoiList)seeState).getBackState();
									if (poiListBackState != null) {
										poiListBackState.onBackKey();
									}
								}
							}
						}
					}
				}
				// The keyboard is hidden while the input view is still attached, before any
				// finish.
				hideInput();
				//在路线中添加，保存后不需要关闭界面，会发送消息，不调用finish
				if(!MapActivity.sRouteAddFavorite) {
					finish();
				}
				// Clearing the flags means the next opening starts with none of them set.
				sFromQMapStateSeePoint = false;
				sFromMapStatePoiDetail = false;
				sFromMapStatePoiList = false;
			}
			break;
		}
		}
	}

	public void showInput(){
		// SHOW_IMPLICIT shows the keyboard as an implicit request rather than a forced one.
		inputManager.showSoftInput(aliasInput, InputMethodManager.SHOW_IMPLICIT);	
	}
	
	public void hideInput(){
		    // Skips the call when the input manager is missing or not active.
		    if (inputManager != null && inputManager.isActive()) { // 输入法显示
		    	inputManager.hideSoftInputFromWindow(aliasInput.getWindowToken(), 0);
		    }		
	}
	
	@Override
	protected void onBackKey() {
		hideInput();
		finish();
		
	}
}
