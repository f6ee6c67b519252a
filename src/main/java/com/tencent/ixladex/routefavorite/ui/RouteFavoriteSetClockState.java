/*
 * Drives a screen where the user picks an alarm time, a set of weekdays and an alias for a
 * favorite or subscribed route, then saves it. The constructor seeds the hour, minute and day
 * fields from the previous state or from the current clock, and the arrow buttons step hour and
 * minute with wrap-around. Saving goes one of three ways: updateSubscribeRoute passes the edits
 * back to a MapStateSubscribe screen, addSubscribeRoute builds a request from RouteSearchParams
 * for SubscribeRouteCommand, and addRouteFromNavConclusion sends one through RouteFavoriteCommand.
 * The results arrive in onAddSubRouteResult or onSubRouteResult, which close progressDialog and
 * choose the next state. The flags isModify, isSwitchAlias and fromNavConclusion are shared by
 * populate, onBackKey and the result handlers, so they must be set before the state is shown.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker.OnTimeChangedListener;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.ui.MapStateRoute;
import com.tencent.ixladex.routefavorite.SubscibeFailedDialog;
import com.tencent.ixladex.routefavorite.SubscibeSucessToast;
import com.tencent.ixladex.routefavorite.data.AddressFavoriteData;
import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteInfosDB;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand.IRouteFavoriteCallback;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeRouteCommand.ISubscribeRouteCallback;
import com.tencent.ixladex.routefavorite.util.NavSubscibeUtil;
import com.tencent.ixladex.sns.activity.NavConclusionActivity;
import com.tencent.ixladex.sns.adapter.DrivingSectionsAdapter;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.MathUtil;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.util.ArrayList;
import java.util.Calendar;

import ixladex.add_subr_res_t;
import ixladex.all_sub_res_t;
import ixladex.common_sub_res_t;
import ixladex.route_info_t;
import ixladex.sub_basic_info_t;
import ixladex.sub_com_info_t;
import ixladex.sub_info_t;
import ixladex.sub_list_res_t;
import ixladex.sub_res_info_t;
import ixladex.sub_traffic_req_t;

/**
 * Serves as the state's own arrow-button listener and as the callback for both of its command
 * objects, so server replies come back into this instance.
 */
public class RouteFavoriteSetClockState extends MapState implements
        OnClickListener, IRouteFavoriteCallback, ISubscribeRouteCallback {

    /**
     * Inflated once in initViews and returned for every index by inflateContentView; the
     * soft-input helpers do nothing while it is null.
     */
    View contentView;
    /**
     * Comma-separated day numbers, defaulting to all seven; an empty string makes the saved alarm
     * off (on_off 0).
     */
    String alarmDay = "1,2,3,4,5,6,7";
    // 上一页面，用于回退
    MapState previousState;
    /**
     * Used after a successful add in place of previousState when previousState is a MapStateRoute.
     */
    private MapState backState;
    /**
     * Created in the constructor with this as its callback.
     */
    private RouteFavoriteCommand routeCommand = null;
    private SubscribeRouteCommand subscribeCommand = null;
    TextView hourText;
    private TextView weekText;
    TextView minuteText;
    EditText nameEdit;
    /**
     * Set by setRouteToMod; updateSubscribeRoute reads sub_id and the sub fields from it, so it
     * must be set before that runs.
     */
    private RouteInfosDB.SubRouteInfo routeInfo;
    private ImageView hourUpButton;
    private ImageView minuteUpButton;
    private ImageView hourDownButton;
    private ImageView minuteDownButton;
    /**
     * Passed as an intent extra when returning to NavConclusionActivity, if present.
     */
    com.tencent.ixladex.sns.db.DrivingSectionsInfo drivingSectionsInfo;
    String fileUrl;
    sub_com_info_t subComInfo;
    ArrayList<route_info_t> routeInfos;
    /**
     * Shown only while a save request is pending; every result path hides it and sets it back to
     * null so it is not hidden twice.
     */
    CustomerProgressDialog progressDialog = null;
    /**
     * Target state for onAddSubRouteResult when the previous state is a MapStateRoute.
     */
    public void setBackAfterAdd(MapState backState) {
    	this.backState = backState;
    }
    boolean isModify = false;
    boolean isSwitchAlias = false;
    boolean fromNavConclusion = false;
    /**
     * Must be called before setIsModify(true), because setIsModify only fills the fields when
     * routeInfo is already set.
     */
    public void setRouteToMod(RouteInfosDB.SubRouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }
    private boolean fromMapRouteNav=false;
    
    public void setFromMapRouteNav(boolean fromMapRouteNav) {
		this.fromMapRouteNav = fromMapRouteNav;
	}

	/**
	 * With routeInfo present, copies its alias, days and "H:M" time into the views; for "7:30" the
	 * hour becomes "7" and the minute "30", and a time with no colon sets only the hour.
	 */
	public void setIsModify(boolean isModify) {
        this.isModify = isModify;
        if (isModify && routeInfo != null) {
            nameEdit.setText(routeInfo.sub.bak_name);
            setWeek(routeInfo.sub.alarm_day);
            String[] times = routeInfo.sub.alarm_time.split(":");
            if (times.length > 0) {
                hourText.setText(times[0]);
            }
            if (times.length > 1) {
                minuteText.setText(times[1]);
            }
        }
    }
    
    /**
     * Makes populate open alias-editing mode and makes updateSubscribeRoute keep the stored day
     * and time.
     */
    public void setIsSwitchAlias(boolean isSwitchAlias) {
        this.isSwitchAlias = isSwitchAlias;
    }
    
    public void setFromNavConlusion(boolean lc) {
    	this.fromNavConclusion = lc;
    }
    
    /**
     * Field initializers run after the super call and before the rest of the constructor body, so
     * these listeners already exist when initViews attaches them.
     */
    private TextWatcher nameWatcher = new ClockTextWatcher(this);

    private OnTimeChangedListener timeListener = new ClockTimeChangedListener(
            this);

    private OnClickListener buttonListener = new SetClockStateClickListener(
            this);

    /**
     * Builds the views first, because setWeek and the time texts below write into them.
     */
    public RouteFavoriteSetClockState(MapActivity activity,MapState previousState) {
        super(activity);
        this.previousState = previousState;
        initViews();
        routeCommand = new RouteFavoriteCommand(this);
        subscribeCommand = new SubscribeRouteCommand(this);
        // For the two favorite screens the stored day and time are reused; any other previous
        // state gets the current clock time and a day string derived from the current time.
        if (this.previousState instanceof RouteFavoriteState || this.previousState instanceof AddressFavoriteState) {
            String alarmTime;
            if (this.previousState instanceof RouteFavoriteState) {
                alarmTime = ((RouteFavoriteState)this.previousState).getRouteData().alarm_time;
                alarmDay = ((RouteFavoriteState)this.previousState).getRouteData().alarm_day;
            } else {
                alarmDay = ((AddressFavoriteState)this.previousState).getData().alarm_day;
                alarmTime = ((AddressFavoriteState)this.previousState).getData().alarm_time;
            }
            setWeek(alarmDay);
            // A stored time must split into exactly two parts, as in "8:05"; any other shape
            // leaves the texts as inflated.
            if(!TextUtils.isEmpty(alarmTime)){
	            String[] times = alarmTime.split(":");
	            if (2 == times.length) {
	                hourText.setText(times[0]);
	                minuteText.setText(times[1]);
	            }
            }else{
                Calendar now = Calendar.getInstance();
                // The hour is written without padding while the minute is padded, so 9:05 shows as
                // "9" and "05".
                hourText.setText(now.get(Calendar.HOUR_OF_DAY) + "");
                int minute = now.get(Calendar.MINUTE);
                setMinuteText(minute);
            }
        } else {
            Calendar now = Calendar.getInstance();
            hourText.setText(now.get(Calendar.HOUR_OF_DAY) + "");
            int minute = now.get(Calendar.MINUTE);
            setMinuteText(minute);
            alarmDay = NavSubscibeUtil.getAlarmDay(System.currentTimeMillis());
            setWeek(alarmDay);
        }
    }
    
    // 分钟不足两位时补0
    private void setMinuteText(int minutes) {
    	// For 7 the text becomes "07"; two-digit values are written unchanged.
    	if (minutes < 10) {
    		minuteText.setText("0" + minutes);
    	}else {
    		minuteText.setText(minutes + "");
    	}
    }

    /**
     * Inflates with no parent view; the complete, week, back and name buttons go to
     * buttonListener, while the four arrow buttons go to this object's onClick.
     */
    private void initViews() {
        View view = mMapActivity.getLayoutInflater().inflate(
                R.layout.route_favorite_set_clock_state, null, false);
        ((TextView) view.findViewById(R.id.route_favorite_setstate_title))
                .setText(R.string.route_favorite_setstate_title);
        view.findViewById(R.id.route_favorite_setstate_complete).setOnClickListener(
                buttonListener);
        weekText = (TextView) view.findViewById(R.id.route_favorite_week);
        weekText.setOnClickListener(buttonListener);
        view.findViewById(R.id.route_favorite_setstate_back).setOnClickListener(
                buttonListener);

        nameEdit = (EditText) view.findViewById(R.id.trip_name_edt);
        view.findViewById(R.id.clock_name_editbtn).setOnClickListener(
                buttonListener);
        // The name edit button is wired but hidden right away.
        view.findViewById(R.id.clock_name_editbtn).setVisibility(View.GONE);
        view.findViewById(R.id.clock_name_complete).setOnClickListener(
                buttonListener);
        view.findViewById(R.id.route_favorite_setstate_cancel).setVisibility(
                View.INVISIBLE);
        nameEdit.addTextChangedListener(nameWatcher);
        contentView = view;

        // 配置小时、分钟up-down button
        hourUpButton = (ImageView) view.findViewById(R.id.hour_up_button);
        minuteUpButton = (ImageView) view.findViewById(R.id.minute_up_button);
        hourDownButton = (ImageView) view.findViewById(R.id.hour_down_button);
        minuteDownButton = (ImageView) view.findViewById(R.id.minute_down_button);
        hourText = (TextView) view.findViewById(R.id.hour_text);
        minuteText = (TextView) view.findViewById(R.id.minute_text);
        hourUpButton.setOnClickListener(this);
        minuteUpButton.setOnClickListener(this);
        hourDownButton.setOnClickListener(this);
        minuteDownButton.setOnClickListener(this);
        
        // When this MobileIssueSettings flag is set, focus is cleared from the whole view after
        // setup.
        if (MobileIssueSettings.isSetClockStateAgainCanNotShowSoftInput) {
        	view.clearFocus();
        }
    }

    /**
     * Stores the day string and picks a label: the exact strings "1,2,3,4,5,6,7" and "1,2,3,4,5"
     * get fixed labels, null or empty gets the "none" label, and any other string is spelled out
     * day by day. Matching is by exact text, so "2,1" or "1,2,3,4,5,6" goes the long way.
     */
    public void setWeek(String day) {
        alarmDay = day;
        if ("1,2,3,4,5,6,7".equals(alarmDay)) {
            weekText.setText(R.string.route_favorite_day_all);
        } else if (TextUtils.isEmpty(alarmDay)) {
            weekText.setText(R.string.route_favorite_day_none);
        } else if ("1,2,3,4,5".equals(alarmDay)) {
            weekText.setText(R.string.route_favorite_day_week);
        } else {
            // Each number n looks up the string resource "state_route_favorite_day_n", drops that
            // name's first character and joins the results with spaces; for "1,3" the label holds
            // two shortened names. Empty items, as from a trailing comma, are skipped, and each
            // number needs a matching resource.
            String[] days = alarmDay.split(",");
            StringBuffer sb = new StringBuffer();
            for (String s : days) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                Integer day1 = MathUtil.StringToInt(s);
                int id = mMapActivity
                        .getResources()
                        .getIdentifier(
                                String.format("state_route_favorite_day_%d",
                                        day1), "string",
                                mMapActivity.getPackageName());
                String name = mMapActivity.getResources().getString(id);
                sb.append(name.substring(1)).append(" ");
            }
            weekText.setText(sb.toString().trim());
        }
    }

    private void showSoftInput() {
        if (contentView != null) {
            InputMethodManager imm = (InputMethodManager) mMapActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Clears the edit's focus before asking the input manager to hide the keyboard for its window.
     */
    final void hideSoftInput() {
        if (contentView != null) {
            nameEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Alias-editing mode shows the name row, hides the time layout, changes the title, and focuses
     * the edit with the keyboard.
     */
    public void switchAlias() {
        contentView.findViewById(R.id.clock_name_textbtn).setVisibility(
                View.VISIBLE);
        contentView.findViewById(R.id.clock_time_layout)
                .setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.route_favorite_setstate_title))
                .setText(R.string.route_favorite_splan_title);
        nameEdit.requestFocus();
        showSoftInput();
    }

    /**
     * The name-complete button is disabled first; only the failure branches of the result
     * callbacks turn it back on. Apart from this, the method acts only when the previous state is
     * a MapStateSubscribe.
     */
    final void updateSubscribeRoute() {
        contentView.findViewById(R.id.clock_name_complete).setEnabled(
                false);
        if (previousState instanceof MapStateSubscribe) {
            String userName = nameEdit.getText().toString();
            sub_info_t subinfo = new sub_info_t();
            subinfo.sub_id = routeInfo.sub_id;
            subinfo.basic_info = new sub_basic_info_t();
            // In alias mode the stored day and time are kept and only the name changes; otherwise
            // the day string and the "H:MM" text from the views are used.
            if (isSwitchAlias) {//修改别名
                subinfo.basic_info.alarm_day = routeInfo.sub.alarm_day;
                subinfo.basic_info.alarm_time = routeInfo.sub.alarm_time;
            } else {//选择星期时间
                subinfo.basic_info.alarm_day = alarmDay;
                subinfo.basic_info.alarm_time = hourText.getText() + ":" + minuteText.getText();
            }            
            // An empty day string saves the alarm as off.
            if (subinfo.basic_info.alarm_day.length() == 0) {
                subinfo.basic_info.on_off = 0;//不生效OFF
            }else{
            	subinfo.basic_info.on_off = 1;//生效ON
            }            
            // The typed name is used only in alias mode and only when it is not empty; otherwise
            // the stored alias is kept.
            if (userName.length() != 0 && isSwitchAlias) {//修改别名 
                subinfo.basic_info.bak_name = userName;
            }else{
            	subinfo.basic_info.bak_name = routeInfo.sub.bak_name;
            }
            ((MapStateSubscribe) previousState).updateRoute(
                    subinfo.sub_id,
                    subinfo.basic_info.bak_name,
                    subinfo.basic_info.alarm_day,
                    subinfo.basic_info.alarm_time);
            // Hides the keyboard for whatever view has focus before switching back.
            InputMethodManager imm = (InputMethodManager) mMapActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        	if (imm.isActive() && mMapActivity.getCurrentFocus()!=null)
        	{
        		imm.hideSoftInputFromWindow(mMapActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        	}
            if (progressDialog != null) {
                progressDialog.hide();
                progressDialog = null;
            }
            
            mMapActivity.setState(previousState);
        }
    }
    
    //传过来添加行程
    public void addRouteFromNavConclusion(sub_com_info_t subinfo,
			ArrayList<route_info_t> lineinfo,String fileUrl) {
    	RouteFavoriteCommand routeFavCommand = new RouteFavoriteCommand(new RouteSubscribeCallback(this));
    	subinfo.bak_name = nameEdit.getText().toString();
    	progressDialog = new CustomerProgressDialog(mMapActivity);
        progressDialog.setMessage("正在收藏路线");
        progressDialog.show();
    	routeFavCommand.subRoute(subinfo, lineinfo, fileUrl);
	}
    //返回NavConclusion界面
    final void backToNavConclusion() {
        Intent intent = new Intent(mMapActivity, NavConclusionActivity.class);
		if (drivingSectionsInfo!=null) {
			intent.putExtra("DrivingSectionsInfo", drivingSectionsInfo);
		}
		intent.putExtra(DrivingSectionsAdapter.ISSHOWDEL_INTENT, true);
		mMapActivity.startActivity(intent);
		contentView.postDelayed(new ReturnToClockStateRunnable(this), 500);
    }
    
    /**
     * Builds a sub_basic_info_t from the shared RouteSearchParams origin and destination and the
     * chosen time, days and alias, then sends it. The reply arrives in onAddSubRouteResult.
     */
    final void addSubscribeRoute() {
        sub_basic_info_t param = new sub_basic_info_t();
        // 起点，终点名称
        if (RouteSearchParams.getInstance().getFrom().point == null
                || RouteSearchParams.getInstance().getFrom().name.equals(mMapActivity
                        .getResources().getString(R.string.route_search_my_pos))) {// 起点为空或为我的位置时，使用当前定位结果
            // A missing origin point, or an origin named "my location", is replaced by the last
            // location fix. A null fix, a zero latitude or longitude, or a nonzero status hides
            // the dialog, shows a "locating" toast and returns without sending anything.
            LocationResult myLocation = LocationHelper.getInstance()
                    .getLastestResult();
            if (myLocation == null || myLocation.latitude == 0 || myLocation.longitude==0 || myLocation.status!=0) {
            	if (progressDialog != null) {
                    progressDialog.hide();
                    progressDialog = null;
                }
                ToastHelper
                        .showCustomToast(mMapActivity, mMapActivity.getResources()
                                .getString(R.string.gps_is_locating));
                return;
            } else {
                Poi p = new Poi();
                Log.d("jdoe", "我的位置：" + myLocation.locName);
                // A fix with no name takes the "my location" string; coordinates are stored as
                // integer millionths of a degree, so 39.9 becomes 39900000.
                p.name = StringUtil.isEmpty(myLocation.locName)?mMapActivity.getString(R.string.route_search_my_pos):myLocation.locName;
                p.addr = myLocation.locAddr;
                p.point = new GeoPoint((int) (myLocation.latitude * 1E6),(int) (myLocation.longitude * 1E6));
                // Written back into RouteSearchParams so that the name and point reads below see
                // the new origin.
                RouteSearchParams.getInstance().changeFromInfo(
                        0, p);
            }
        }
        param.start_name = RouteSearchParams.getInstance().getFrom().name;
        param.dest_name = RouteSearchParams.getInstance().getTo().name;
        // 起点对服务器的坐标系转换
        Point broadPoint = TransformUtil
                .geoPointToServerPoint(RouteSearchParams.getInstance().getFrom().point);
        param.startx = broadPoint.x;
        param.starty = broadPoint.y;
        // 终点对服务器的坐标转换
        Point endPoint = TransformUtil
                .geoPointToServerPoint(RouteSearchParams.getInstance().getTo().point);
        param.destx = endPoint.x;
        param.desty = endPoint.y;
        // 终点poiid
        param.dest_poi_id = RouteSearchParams.getInstance().getTo().uid;
        // 时间转换

        param.alarm_time = hourText.getText()+ ":"+ minuteText.getText();
        Log.i("jdoe", " " + alarmDay);
        // A null day string is sent as empty, which turns the alarm off.
        if (alarmDay == null) {
            alarmDay = "";
        }
        param.alarm_day = alarmDay;
        if (param.alarm_day.length() == 0) {
            param.on_off = 0;
        } else{
            param.on_off = 1;
        }
        // 别名
        param.bak_name = nameEdit.getText().toString().trim();
        if (param.bak_name.length() == 0) {
            param.bak_name = mMapActivity.getResources().getString(R.string.route_favorite_trip) 
            				+ (param.start_name.equals("Unknown")?mMapActivity.getResources().getString(R.string.route_favorite_unknown_place):param.start_name)
            				+ mMapActivity.getResources().getString(R.string.route_favorite_trip_to) 
            				+(param.dest_name.equals("Unknown")?mMapActivity.getResources().getString(R.string.route_favorite_unknown_place):param.dest_name);
            				
        }
        
       param.city = "1";
       
         subscribeCommand.doAddSubRoute(param);
    }


    /**
     * The same pre-built view is returned for every index.
     */
    @Override
    public View inflateContentView(int index) {
        return contentView;
    }

    /**
     * Alias mode hides the time controls; otherwise the time controls are shown and the complete
     * button reads "modify" or "complete" according to isModify. The alias is then refilled from
     * the previous favorite screen.
     */
    @Override
    public void populate() {
        if (isSwitchAlias) {
            switchAlias();
        } else {
            contentView.findViewById(R.id.clock_name_textbtn).setVisibility(
                    View.GONE);
            contentView.findViewById(R.id.clock_time_layout).setVisibility(
                    View.VISIBLE);
            TextView completeButton = (TextView) contentView
                    .findViewById(R.id.route_favorite_setstate_complete);
            if (isModify) {
                completeButton.setText(R.string.route_favorite_setting_modify);
            }else{
                completeButton.setText(R.string.complete);
            }
        }
        fillRouteName();
    }

    /**
     * Copies the favorite's name into the edit and puts the caret at its end; other previous
     * states leave the edit untouched.
     */
    private void fillRouteName() {
        if (previousState instanceof RouteFavoriteState) {
            RouteFavoriteData data = ((RouteFavoriteState) previousState)
                    .getRouteData();
            if (data != null) {
                nameEdit.setText(data.name);
                if (!TextUtils.isEmpty(data.name)) {
                    nameEdit.setSelection(data.name.length());
                }
                if (data.name != null) {
                    nameEdit.setSelection(data.name.length());
                }
            }
        } else if (previousState instanceof AddressFavoriteState) {
            AddressFavoriteData data = ((AddressFavoriteState) previousState)
                    .getAddreeeData();
            if (data != null) {
                nameEdit.setText(data.name);
                if (data.name != null) {
                    nameEdit.setSelection(data.name.length());
                }
            }
        }
    }

    /**
     * Reads the shown number, steps it by one and wraps: hour 23 up becomes 0 and 0 down becomes
     * 23, while minute 59 up becomes "00" and 0 down becomes "59". The texts must hold plain
     * integers, and "07" parses as 7.
     */
    @Override
    public void onClick(View v) {
        if (v == hourUpButton) {
            String curString = hourText.getText().toString().trim();
            int cur = Integer.parseInt(curString);
            int newValue = (cur + 1) <= 23 ? (cur + 1) : 0;
            hourText.setText(String.valueOf(newValue));
        }else if (v == minuteUpButton) {
            String curString = minuteText.getText().toString().trim();
            int cur = Integer.parseInt(curString);
            int newValue = (cur + 1) <= 59 ? (cur + 1) : 0;
            setMinuteText(newValue);
        }else if (v == hourDownButton) {
            String curString = hourText.getText().toString().trim();
            int cur = Integer.parseInt(curString);
            int newValue = (cur - 1) >= 0 ? (cur - 1) : 23;
            hourText.setText(String.valueOf(newValue));
        }else if (v == minuteDownButton) {
            String curString = minuteText.getText().toString().trim();
            int cur = Integer.parseInt(curString);
            int newValue = (cur - 1) >= 0 ? (cur - 1) : 59;
            setMinuteText(newValue);
        }
    }

    /**
     * Checks in order: modify mode returns to the previous state, NavConclusion entry reopens that
     * activity, alias mode returns to the previous state, and otherwise an open name row is closed
     * back to the time view before any leaving. The keyboard is hidden in every case.
     */
    @Override
    public void onBackKey() {
        if (isModify) {
            mMapActivity.setState(previousState);
        } else if (fromNavConclusion) {
        	// 从NavConclusion界面进入时，返回跳转到NavConclusion界面
        	backToNavConclusion();
        	// Called right after the startActivity in backToNavConclusion so the slide animation
        	// applies to that transition.
        	mMapActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}else if (isSwitchAlias) {
            if (previousState != null) {
                mMapActivity.setState(previousState);
            }
        } else {
            View clockNameView = contentView
                    .findViewById(R.id.clock_name_textbtn);
            if (clockNameView.getVisibility() == View.VISIBLE) {
                ((TextView) contentView
                        .findViewById(R.id.route_favorite_setstate_title))
                        .setText(R.string.route_favorite_setstate_title);
                clockNameView.setVisibility(View.GONE);
                contentView.findViewById(R.id.clock_time_layout).setVisibility(
                        View.VISIBLE);
                contentView.findViewById(R.id.route_favorite_setstate_complete).setEnabled(
                        true);
            } else {
                if (previousState != null) {
                    mMapActivity.setState(previousState);
                }
            }
        }

        hideSoftInput();
    }

    /**
     * Keeps this state out of full-screen mode.
     */
    @Override
    public boolean switchFullScreen() {
        return false;
    }

    /**
     * This state takes no action on the full list result.
     */
    @Override
    public void onAllRouteResult(int result, ArrayList<FavoriteData> arrays) {
    }

    /**
     * Handles the reply to a favorite-route save. On success it removes the route favorite overlay
     * and goes back to a MapStateRoute previous state unless fromMapRouteNav is set; otherwise it
     * opens the favorites list with a new or modified message. On failure it re-enables both
     * complete buttons and shows the failure dialog, with mode 1 in modify mode and 0 otherwise.
     */
    @Override
    public void onSubRouteResult(int result, FavoriteData data) {

        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog = null;
        }
        if (result == 0 && data != null) {
            GLRouteFavoriteOverlay overlay = (GLRouteFavoriteOverlay) mMapActivity.mapView
                    .getOverlay(GLRouteFavoriteOverlay.class.getName());
            if (overlay != null) {
                mMapActivity.mapView.removeOverlay(overlay);
            }
            if (previousState != null && previousState instanceof MapStateRoute && !fromMapRouteNav) {
                mMapActivity.setState(previousState);
                SubscibeSucessToast.showCustomToast(mMapActivity, alarmDay);
            } else {
                RouteFavoriteActivity favoriteActivity = new RouteFavoriteActivity(mMapActivity, null, true);
                favoriteActivity.setDefaultToLatestPage(true);
                if (!isModify) {
                    favoriteActivity.setDefaultToLatestPage(true);
                    SubscibeSucessToast.showCustomToast(mMapActivity, alarmDay);
                }else{
                    favoriteActivity.setGotoCurrentPage(true);
                    ToastHelper.showCustomToast(mMapActivity, "修改成功");
                }
                mMapActivity.setState(favoriteActivity);
                // This command's callback is the new favorites screen, so the traffic reply for
                // data.routeId goes there rather than here.
                RouteFavoriteCommand command = new RouteFavoriteCommand(
                        favoriteActivity);
                command.getRouteTraffic(data.routeId,
                        0);
                mMapActivity.mapView.setIsShowMap(true);
            }

        } else {
            contentView.findViewById(R.id.route_favorite_setstate_complete).setEnabled(true);
            contentView.findViewById(R.id.clock_name_complete).setEnabled(true);
            new SubscibeFailedDialog(mMapActivity, result,isModify?1:0).show();
        }
    }

    /**
     * Deletions are not handled in this state.
     */
    @Override
	public void onDelRoute(int result, long id) {
		
	}

    @Override
    public void onRouteTrafficResult(int result, FavoriteData data, int type,
            long id) {
    }

	/**
	 * Stores the route data for the NavConclusion path; d must not be null because its file URL is
	 * read here.
	 */
	public void setRouteInfo(sub_com_info_t subComInfo, ArrayList<route_info_t> routeInfos,
			DrivingSectionsInfo d) {
		this.subComInfo = subComInfo;
		this.routeInfos = routeInfos;
		this.drivingSectionsInfo = d;
		this.fileUrl = d.getFileurl();
	}

	/**
	 * This state takes no action on traffic list replies.
	 */
	@Override
	public void onGetSubRouteTrafficsResult(int reqType, sub_list_res_t data) {
		
	}

	@Override
	public void onGetSubRouteTrafficResult(int reqType, sub_res_info_t data,
			long subId) {
		
	}

	@Override
	public void onGetAllSubRouteResult(int reqType,
			all_sub_res_t all_sub_res_t1) {
		
	}

	@Override
	public void onModSubRouteResult(int reqType, common_sub_res_t id,
			long subId) {
		
	}

	@Override
	public void onDelSubRouteResult(int reqType, common_sub_res_t del_sub_res_t1,
			long subId) {
		
	}

	/**
	 * Handles the reply to addSubscribeRoute. The progress dialog is always closed, but the rest
	 * runs only while MapActivity.sRouteAddFavorite is set.
	 */
	@Override
	public void onAddSubRouteResult(int reqType, add_subr_res_t data) {
		Log.i("jdoe", "on add result " + this.previousState.getClass().toString());
		
		

		if (progressDialog != null) {
			progressDialog.hide();
			progressDialog = null;
		}

		if (MapActivity.sRouteAddFavorite) {
			if (reqType == 0 && data != null) {
				GLRouteFavoriteOverlay overlay = (GLRouteFavoriteOverlay) mMapActivity.mapView
						.getOverlay(GLRouteFavoriteOverlay.class.getName());
				if (overlay != null) {
					mMapActivity.mapView.removeOverlay(overlay);
				}
				
				Log.i("RouteFavoriteSetClockState", this.previousState.getClass().toString());
				
				// The order matters: a MapStateRoute is first swapped for backState, and if that
				// turns out to be a RouteAddFavoriteState it is then skipped to that state's own
				// back state.
				if (previousState != null && previousState instanceof MapStateRoute) {
					previousState = backState;
				}
				// 跳过添加收藏页面，回到其上一页面
				if (previousState instanceof RouteAddFavoriteState) {
					previousState = ((RouteAddFavoriteState)previousState).getBackState();
				}
				// An existing subscription list is told the new sub_id and a success toast is
				// shown.
				if (previousState instanceof MapStateSubscribe) {
					MapStateSubscribe mapStateSubscribe = (MapStateSubscribe) previousState;
					SubscibeSucessToast.showCustomToast(mMapActivity, alarmDay);
					mapStateSubscribe.addRouteData(data.sub_id);
				}
				
				// Coming back to a POI list opens a new subscription screen instead of the list.
				if (previousState instanceof MapStatePoiList) {
					MapStateSubscribe subscribe2 = new MapStateSubscribe(mMapActivity, null);
					mMapActivity.setState(subscribe2);
				} else {
					mMapActivity.setState(previousState);
				}
				
				// Traffic for the new subscription is requested after the state switch.
				subscribeCommand.doGetSubRouteTraffic(new sub_traffic_req_t(
						data.sub_id));
				mMapActivity.mapView.setIsShowMap(true);
			} else if (reqType == -7) {
				contentView.findViewById(R.id.route_favorite_setstate_complete).setEnabled(true);
				contentView.findViewById(R.id.clock_name_complete).setEnabled(true);
				new SubscibeFailedDialog(mMapActivity, -12,0).show();
			} else {
				contentView.findViewById(R.id.route_favorite_setstate_complete).setEnabled(true);
				contentView.findViewById(R.id.clock_name_complete).setEnabled(true);
				new SubscibeFailedDialog(mMapActivity, reqType,isModify?1:0).show();
			}
		}
		
	}

	/**
	 * No action is taken for merge results here.
	 */
	@Override
	public void onMergeAllResult(int resultCode) {
		
	}

	/**
	 * No action is taken for upgrade results here.
	 */
	@Override
	public void onUpgradeSubResult(int resultCode) {
		
	}

}
