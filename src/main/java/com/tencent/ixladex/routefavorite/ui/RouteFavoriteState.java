/*
 * Shows one saved route on the map with its travel time, distance, traffic status and update time,
 * and lets the user navigate, set a reminder, rename the route or go back. The route arrives
 * directly from the caller, or is picked by id from the favorites loaded from the local database,
 * or is requested through a command when that list is empty. populate fills the views, rebuilds
 * the route overlay through refreshOverlay and refreshRouteInfo, frames the route, and schedules a
 * traffic refresh and the alarm-button check on one shared Handler. Zoom and scroll checks keep
 * the camera around the route border, and onPause and onBackKey remove the overlay and restore the
 * base map. inflateContentView must run before populate, because populate writes into the views it
 * looks up.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapScreentTransform;
import com.tencent.ixladex.core.MercatorTransform;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.GLHoldMarkOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteDb;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.MathUtil;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Map state for a single favorite route; it is also the click listener for all of its buttons, and
 * onClick dispatches on the view id.
 */
public class RouteFavoriteState extends MapState implements View.OnClickListener
{
    private static final String TAG = RouteFavoriteState.class.getSimpleName();

    private View         rootView;
    private Button       backButton = null;//返回按钮

    private LinearLayout defaultRouteLayout;//默认路线时隐藏的布局

    /**
     * Tapping it opens the clock-setting state in modify mode; it is made INVISIBLE while the
     * guide mask shows, and visible again when the mask is hidden or traffic is refreshed for a
     * non-default route.
     */
    private LinearLayout holdMarkLayout;

    private RelativeLayout guideMaskLayout;//引导蒙层
    private ImageView      guideMaskImage;

    private Button navigateButton  = null;

    Button alarmButton       = null;

    /**
     * Replaced by a new instance on every refreshOverlay and null before the first one; while it
     * is null, canZoomIn and canZoomOut return true and dealWithScrollOrFling blocks nothing.
     */
    private GLRouteFavoriteOverlay routeOverlay     = null;

    /**
     * May stay null when the id-based constructor finds no matching entry; populate then shows a
     * toast and returns before touching any view.
     */
    RouteFavoriteData routeData       = null;

    private int  unusedCount     = 0;

    private double     unusedScale         = 0;

    /**
     * ARGB colors for the traffic status text; TRAFFIC_NONE is the fallback that getTrafficColor
     * returns for any status outside 0 to 3.
     */
    public static final int      TRAFFIC_NONE           = 0xFF70BDFF;

    public static final int   TRAFFIC_SMOOTH_COLOR   = 0xFF06D328; // 绿色

    public static final int   TRAFFIC_LITTLE_SLOW_COLOR = 0xFFFCA32F; // 黄色

    public static final int   TRAFFIC_SLOW_COLOR     = 0xFFFF3202; // 红色

    public static final int   TRAFFIC_BLOCK_COLOR    = 0xFFAD0000;

    private LinearLayout routeInfoLayout      = null;//路线信息布局

    private LinearLayout trafficLayout        = null;//路况信息布局

    private TextView     leftTimeText         = null;//剩余时间

    private TextView     distanceText         = null;//路线距离

    private TextView     distanceUnitText     = null;

    private TextView     trafficStatusText    = null;//路况状态

    private TextView     updateTimeText       = null;//路况更新时间

    private TextView     alarmTimeText        = null;//路况提醒时间

    private TextView     descText             = null;//路线描述

    private ImageView    trafficIconFirst     = null;

    private ImageView    trafficIconSecond    = null;

    /**
     * Set only by the id-based constructor and matched against FavoriteData.routeId in
     * setFavoriteDataList; it stays 0 when the route is passed in directly.
     */
    private long routeId;

    TextView      tipText     = null;

    /**
     * Created with the state and shared by the refresh, alarm-enable, rect-update and restore
     * runnables; onBackKey removes only refreshRunnable from it.
     */
    Handler handler = new Handler();

    /**
     * Set in populate to 170 dp, and bottomLimitPixel to 150 dp; both are 0 until then and are
     * read only by dealWithScrollOrFling.
     */
    private int topLimitPixel = 0;

    private int bottomLimitPixel = 0;

    /**
     * Both constructors set 0 and onPause sets 1, which onResume ignores; nothing in this class
     * sets 2, and onResume resets the value to 0 after it refreshes.
     */
    int resumeAction = 0;//2表示恢复时刷新路况

    /**
     * Cached from the overlay each time canZoomIn or canZoomOut runs, and handed to the newly
     * built overlay in onResume through setBaseLevelOnResume.
     */
    private Pair<Integer, Double> baseScaleLevel = null;

    /**
     * When true, refreshTraffic hides the traffic layout and the tip instead of showing them.
     */
    private boolean isDefault = false;

    /**
     * True only for the id-based constructor; it makes zoomToRouteBorder defer the framing by 300
     * ms, and lets onBackKey re-check the menu and locate when going back to an empty state.
     */
    private boolean isFromList = false;
    //之前的界面
    private MapState previousState;

    /**
     * Takes the route as given; resumeAction starts at 0, so the first onResume does not force a
     * traffic refresh.
     */
    public RouteFavoriteState(MapActivity mapActivity, MapState previousState, Intent context, RouteFavoriteData data)
    {
        super(mapActivity);
        this.isFromList = false;
        this.previousState = previousState;
        this.routeData = data;

        this.resumeAction = 0;
    }

    /**
     * 从列表界面进入
     */
    public RouteFavoriteState(MapActivity mapActivity, MapState previousState, Intent context, String routeIdStr)
    {
        super(mapActivity);
        this.isFromList = true;
        this.previousState = previousState;

        // The id string becomes a long that setFavoriteDataList compares against each entry's
        // routeId.
        this.routeId = MathUtil.stringToLong(routeIdStr);

        // The command and favoriteList field initializers have already run at this point, since
        // field initializers run before the constructor body. If the database holds entries, the
        // matching one becomes routeData; otherwise getAllRoute is sent and routeData stays null
        // until setFavoriteDataList is called with a list that holds the id.
        favoriteList = RouteFavoriteDb.getInstance().loadAllData();
        if(!favoriteList.isEmpty())
        {
            this.setFavoriteDataList(favoriteList);
        }
        else
        {
            command.getAllRoute();
        }
        resumeAction = 0;
    }

    public void setIsDefault(boolean isDefault)
    {
        this.isDefault = isDefault;
    }

    /**
     * Linear scan where the first entry with the same routeId wins; routeData is left as it was
     * when nothing matches, and the cast requires the matching entry to be a RouteFavoriteData.
     */
    public void setFavoriteDataList(ArrayList<FavoriteData> favoriteList)
    {
        this.favoriteList = favoriteList;
        for(FavoriteData data : favoriteList)
        {
            if(data.routeId == routeId)
            {
                routeData = (RouteFavoriteData) data;
                break;
            }
        }
    }

    @Override
    public View inflateContentView(int state)
    {
        Log.d(TAG, "inflateContentView");
        View contentView = mMapActivity.inflate(R.layout.fragment_route_favorite);

        // 顶部
        backButton = (Button) contentView.findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        View editView = contentView.findViewById(R.id.button_name);
        editView.setOnClickListener(this);

        // 中部
        routeInfoLayout = (LinearLayout) contentView.findViewById(R.id.route_favorite_routeinfo_layout);
        trafficLayout = (LinearLayout) contentView.findViewById(R.id.route_favorite_traffic_layout);
        leftTimeText = (TextView) contentView.findViewById(R.id.route_favorite_left_time);
        distanceText = (TextView) contentView.findViewById(R.id.route_favorite_distance);
        distanceUnitText = (TextView) contentView.findViewById(R.id.route_favorite_distance_unit);
        trafficStatusText = (TextView) contentView.findViewById(R.id.route_favorite_traffic_status);
        updateTimeText = (TextView) contentView.findViewById(R.id.route_favorite_route_update_time);
        alarmTimeText = (TextView) contentView.findViewById(R.id.route_favorite_alarm_time);
        descText = (TextView) contentView.findViewById(R.id.route_favorite_description);
        trafficIconFirst = (ImageView) contentView.findViewById(R.id.traffic_icon_first);
        trafficIconSecond = (ImageView) contentView.findViewById(R.id.traffic_icon_second);

        defaultRouteLayout = (LinearLayout) contentView.findViewById(R.id.default_route_layout);

        // 底部
        navigateButton = (Button) contentView.findViewById(R.id.route_favorite_navigate);
        navigateButton.setOnClickListener(this);
        alarmButton = (Button) contentView.findViewById(R.id.route_favorite_alarm);
        alarmButton.setOnClickListener(this);

        guideMaskLayout = (RelativeLayout) contentView.findViewById(R.id.guide_mask);
        guideMaskImage = (ImageView) contentView.findViewById(R.id.guide_mask_image);
        guideMaskImage.setOnClickListener(this);

        tipText = (TextView) contentView.findViewById(R.id.route_favorite_tip);

        holdMarkLayout = (LinearLayout) contentView.findViewById(R.id.route_favorite_holdmark_layout);
        holdMarkLayout.setOnClickListener(this);

        // Both buttons are measured with UNSPECIFIED specs to get their natural widths, so the
        // title can be padded by the difference; for example, an edit button 200 px wide and a
        // back button 120 px wide give an 80 px left padding, which offsets the title so it sits
        // centered between the two buttons.
        editView.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        backButton.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        int editWidth = editView.getMeasuredWidth();
        int backWidth = backButton.getMeasuredWidth();

        View centerView = contentView.findViewById(R.id.center_txt);
        centerView.setPadding(editWidth - backWidth, 0, 0, 0);

        // Runs during inflation, so it sees routeData only when the constructor has already set
        // it.
        showGuideMask();

        rootView = contentView;
        return contentView;
    }

    /**
     * 路况文字
     */
    private String getTrafficText(int trafficStatus)
    {
        Resources res = mMapActivity.getResources();
        String trafficStatusDesc = res.getString(R.string.route_favorite_traffic_status_unknown);
        switch (trafficStatus) {
        case 1:
            trafficStatusDesc = res.getString(R.string.route_favorite_traffic_status_smooth);
            break;

        case 3:
            trafficStatusDesc = res.getString(R.string.route_favorite_traffic_status_jam);
            break;

        case 12:
            trafficStatusDesc = res.getString(R.string.route_favorite_traffic_status_block);
            break;

        default:
            break;
        }
        return trafficStatusDesc;
    }

    /**
     * 路况颜色
     */
    private int getTrafficColor(int status)
    {
        //路况颜色
        int trafficColor = TRAFFIC_NONE;
        switch (status) {
            case 0:
            {
                trafficColor = TRAFFIC_SMOOTH_COLOR;
            }break;
            case 1:
            {
                trafficColor = TRAFFIC_LITTLE_SLOW_COLOR;
            }break;
            case 2:
            {
                trafficColor = TRAFFIC_SLOW_COLOR;
            }break;
            case 3:
            {
                trafficColor = TRAFFIC_BLOCK_COLOR;
            }break;
            default:
            {

            }
            break;
        }
        return trafficColor;
    }

    /**
     * 设置路线距离
     */
    private void setDistanceText(int distance, TextView distanceText, TextView unitText)
    {
        String text = "--";
        String unitStr = "公里";
        if(distance > 0)
        {
            if(1000 > distance)
            {
                text = String.valueOf(distance);
                unitStr = "米";
            }
            else
            {
                DecimalFormat df = new DecimalFormat("#.#");
                double data = distance / (double)1000;
                if(100 <= data)
                {
                    text = String.valueOf(Math.round(data)); //四舍五入
                }
                else
                {
                    text = df.format(data);
                }
            }
        }
        distanceText.setText(text);
        unitText.setText(unitStr);

    }

    @Override
    public void populate()
    {
        Log.d(TAG, "populate");
        mMapActivity.stopMapViewMove();
        // Without data the screen cannot be filled. When no previous state exists the activity
        // switches to a new RouteFavoriteActivity; when one does exist, the method only returns
        // and leaves this state in place.
        if(null == routeData)
        {
            ToastHelper.ShowStandardToast("数据错误");
            if(null == previousState)
            {
                previousState = new RouteFavoriteActivity(mMapActivity, this);
                if(previousState instanceof MapStateNavigation)
                {
                    ((MapStateNavigation) previousState).setReturn();
                }
                mMapActivity.setState(previousState);
            }
            return;
        }
        if(routeData.isDefaultRoute)
        {
            defaultRouteLayout.setVisibility(View.GONE);
        }
        mMapActivity.normalizeLocation();
        mMapActivity.hideMenuReport();
        MapActivity.sIsUseMyLocalStart = false;
        BubbleManager.getInstance().removeBubble();

        // leftTime is in seconds and shown in whole minutes, with any positive value under a
        // minute raised to 1: 45 s shows 1 and 125 s shows 2. Zero shows "--".
        if(routeData.leftTime == 0)
        {
            leftTimeText.setText("--");
        }
        else
        {
            int minute = routeData.leftTime / 60;
            if(minute == 0 && routeData.leftTime > 0)
            {
                minute = 1;
            }
            leftTimeText.setText(String.valueOf(minute));
        }

        if(routeData.totalDistance == 0)
        {
            distanceText.setText("--");
        }
        else
        {
            setDistanceText(routeData.totalDistance, distanceText, distanceUnitText);
        }
        alarmTimeText.setText(routeData.alarm_time);

        // With no alias the button offers to set one and the title shows the default name;
        // otherwise the button offers to modify it and the title shows the alias.
        if(TextUtils.isEmpty(routeData.name))
        {
            ((TextView) rootView.findViewById(R.id.button_name)).setText(R.string.route_favorite_set_alias);
            ((TextView) rootView.findViewById(R.id.center_txt)).setText(R.string.route_favorite_default_name);
        }
        else
        {
            ((TextView) rootView.findViewById(R.id.button_name)).setText(R.string.route_favorite_modify_thinks);
            ((TextView) rootView.findViewById(R.id.center_txt)).setText(routeData.name);
        }

        trafficStatusText.setText(getTrafficText(routeData.traffic_status));

        trafficStatusText.setTextColor(getTrafficColor(routeData.traffic_status));

        if(!TextUtils.isEmpty(routeData.desc))
        {
            descText.setText(routeData.desc);
        }
        else
        {
            rootView.findViewById(R.id.route_favorite_description_layout).setVisibility(View.GONE);
        }

        alarmTimeText.setText(routeData.alarm_time);

        // Icons are set only when traffic_ctl holds at least two codes, and only the first two are
        // used; a code that getTrafficIconRes does not know (-1) leaves whatever image the icon
        // already has.
        if(null != routeData.traffic_ctl && routeData.traffic_ctl.size() > 1)
        {
            int icon = getTrafficIconRes(routeData.traffic_ctl.get(0));
            if(icon != -1)
            {
                trafficIconFirst.setImageResource(icon);
            }
            icon = getTrafficIconRes(routeData.traffic_ctl.get(1));
            if(icon != -1)
            {
                trafficIconSecond.setImageResource(icon);
            }
        }
        // The overlay is rebuilt and populated before zoomToRouteBorder, so it is already on the
        // map when the camera moves to the route.
        refreshOverlay();
        if(routeOverlay != null)
        {
            routeOverlay.populate();
        }
        zoomToRouteBorder();
        // The location and hold-mark overlays are hidden while the route is shown; the hold-mark
        // click makes that overlay visible again before it leaves.
        GLOverlay obj = mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
        if(obj != null)
        {
            obj.setVisible(false);
        }
        obj = mMapActivity.mapView.getOverlay(GLHoldMarkOverlay.class.getName());
        if(obj != null)
        {
            obj.setVisible(false);
        }

        // Long press stays disabled while this state is active; onBackKey, the navigate button and
        // the hold-mark button turn it back on.
        mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(false);
        mMapActivity.setButtonLocationShowPosition(R.dimen.nav_conclusion_setup_task_run_size);

        topLimitPixel = DisplayUtil.dip2px(mMapActivity, 170);
        bottomLimitPixel = DisplayUtil.dip2px(mMapActivity, 150);

        // refreshTime holds seconds since the epoch as a string, so gap is in seconds. At 180 s or
        // more the traffic is refreshed at once; otherwise the refresh waits out the rest, so a
        // refresh 100 s ago posts refreshRunnable after 80,000 ms.
        long refreshTime = MathUtil.stringToLong(routeData.refreshTime);
        long currentTime = System.currentTimeMillis() / 1000;
        long gap = currentTime - refreshTime;

        if(gap >= 3 * 60)//超过3分钟刷新路况
        {
            refreshTraffic();
        }
        else
        {
            handler.postDelayed(refreshRunnable, 1000 * (3 * 60 - gap));//其余的3分钟倒计时
        }

        long currentTimestamp = System.currentTimeMillis();
        //检测定时提醒频率
        final long REMIND_INTERVAL_MILLISECOND = 10 * 60 * 1000;

        // The last reminder time is stored per route id. When none is stored the default is now,
        // so the difference is 0, the button is disabled and the runnable is posted with a delay
        // of 0. With a stored time 4 minutes ago the difference is 240,000 ms, and the button is
        // re-enabled after 360,000 ms.
        long lastNotifyTime = GlobalConfigHelper.getLong(String.valueOf(routeData.routeId), currentTimestamp);
        if(REMIND_INTERVAL_MILLISECOND > currentTimestamp - lastNotifyTime)//如果当前时间与上次定时提醒结束的时间之间的时间差小于10分钟，则当前定时提醒保持按钮不可以，反之可用
        {
            alarmButton.setEnabled(false);

            long delay = currentTimestamp - lastNotifyTime;//上次定时提醒结束时间和当前时间之间的时间差
            if(0 < delay)
            {
                delay		= REMIND_INTERVAL_MILLISECOND - delay;//再过（600秒-超过的时间）的时间才能提醒
            }
            handler.postDelayed(enableAlarmRunnable, delay);//开启handler
        }
        else
        {
            alarmButton.setEnabled(true);
        }
    }

    /**
     * 刷新路况、
     */
    final void refreshTraffic()
    {
        RouteFavoriteCommand command = new RouteFavoriteCommand(callback);
        command.getRouteTraffic(routeData.routeId, 0);//刷新路况

        if(isDefault)
        {
            trafficLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }
        else
        {
            trafficLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            holdMarkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 计时刷新路况定时器
     */
    Runnable refreshRunnable = new RouteFavoriteRefreshRunnable(this);

    /**
     * 路况小图标
     */
    private int getTrafficIconRes(int ctl)
    {
        int icon = -1;
        switch (ctl) {
            case 0:
                icon = R.drawable.route_traffic_icon_0;
                break;
            case 1:
                icon = R.drawable.route_traffic_icon_1;
                break;
            case 2:
                icon = R.drawable.route_traffic_icon_2;
                break;
            case 3:
                icon = R.drawable.route_traffic_icon_3;
                break;
            case 4:
                icon = R.drawable.route_traffic_icon_4;
                break;
            case 5:
                icon = R.drawable.route_traffic_icon_5;
                break;
            case 6:
                icon = R.drawable.route_traffic_icon_6;
                break;
            case 7:
                icon = R.drawable.route_traffic_icon_7;
                break;
            case 8:
                icon = R.drawable.route_traffic_icon_8;
                break;
            case 9:
                icon = R.drawable.route_traffic_icon_9;
                break;

            default:
                icon = -1;
                break;
        }
        return icon;
    }

    /**
     * 展示整条路线
     */
    void zoomToRoute(Rect rect, int screenWidth, int screenHeight)
    {
        float topHeight = DisplayUtil.dip2px(mMapActivity, 130);
        float bottomHeight = DisplayUtil.dip2px(mMapActivity, 100);

        mMapActivity.mapView.controller.zoomToSpan(rect.left / 1e6,
                rect.top / 1e6, rect.right / 1e6, rect.bottom / 1e6,
                screenWidth - 100, screenHeight-topHeight-bottomHeight-100);

        //转换出路线中心点应该放在屏幕中的位置
        com.tencent.ixladex.sns.util.Pair<Double, Double> center = MapScreentTransform.calculateCenterForPointOnScreen(
                mMapActivity.mapView.controller.getScaleLevel(), mMapActivity.mapView.controller.getGlScale(),
                mMapActivity.mapView.controller.getSkewAngle(), mMapActivity.mapView.controller.getRotateAngle(),
                rect.centerX() / 1e6, rect.centerY() / 1e6, screenWidth / 2, topHeight + 50 + (screenHeight - topHeight -bottomHeight - 100)/2);
        // center.second goes first and center.first second, each scaled back by 1e6, in the same
        // y-then-x order afterZoom gives setCenter.
        mMapActivity.mapView.controller.setCenter((int) (center.second * 1e6), (int) (center.first * 1e6));

    }

    /**
     * 地图展示
     */
    private void zoomToRouteBorder()
    {
        if(routeData != null && routeData.border != null && routeData.border.left > 0)
        {
            Rect baseRect = routeData.border;
            Pair<Integer, Integer> sizePair = SystemUtil.getScreenSize(mMapActivity);
            int screenWidth = sizePair.first;
            int screenHeight = sizePair.second;
            if(isFromList)//从列表界面进入
            {
                handler.postDelayed(new RectUpdateRunnable(this, baseRect, screenWidth, screenHeight), 300);
            }
            else
            {
                zoomToRoute(baseRect, screenWidth, screenHeight);
            }
        }
    }

    /**
     * Returning true blocks the gesture. An offset of more than 60 on either blank counts as a
     * fling and is blocked outright. Otherwise both border corners are projected to GL screen
     * coordinates, and a drag is refused when the route would leave the view: a drag right once
     * its left edge is within 50 px of the right screen edge, a drag down once its bottom passes
     * SCREEN_HEIGHT minus bottomLimitPixel, a drag left once its right edge is under 50 px, and a
     * drag up once its top is above topLimitPixel. For example, moveX of +30 with screenLeft.x at
     * SCREEN_WIDTH - 40 is blocked.
     */
    public boolean dealWithScrollOrFling(MotionEvent e1, MotionEvent e2, float topBlank, float bottomBlank)
    {
        if(routeOverlay != null)
        {
            //判断是fling操作，直接返回
            if(Math.abs(topBlank) > 60 || Math.abs(bottomBlank) > 60)
            {
                return true;
            }

            GeoPoint topLeft = new GeoPoint(routeData.border.top, routeData.border.left);
            GeoPoint bottomRight = new GeoPoint(routeData.border.bottom, routeData.border.right);

            DoublePoint temp = mMapActivity.mapView.controller.geoToPixel(topLeft, null);
            DoublePoint screenLeft = mMapActivity.mapView.controller.pixel2GlScreen(temp, temp);
            temp = mMapActivity.mapView.controller.geoToPixel(bottomRight, null);
            DoublePoint screenRight = mMapActivity.mapView.controller.pixel2GlScreen(temp, temp);

            int moveX = (int) (e2.getX() - e1.getX());
            int moveY = (int) (e2.getY() - e1.getY());

            if((moveX > 0 && screenLeft.x > GLRenderUtil.SCREEN_WIDTH - 50)
                    ||(moveY > 0 && screenRight.y >  GLRenderUtil.SCREEN_HEIGHT - bottomLimitPixel)
                    ||(moveX < 0 && screenRight.x < 50d)
            ||(moveY < 0 && screenLeft.y < topLimitPixel))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Zooming out is allowed while the current level is above the overlay's base level, or at the
     * same level while the GL scale exceeds the base scale by more than 0.001, a tolerance against
     * float noise. It also refreshes the baseScaleLevel cache that onResume reuses.
     */
    public boolean canZoomOut()
    {
        if(routeOverlay != null)
        {
            baseScaleLevel = routeOverlay.getSacleLevel();
            int level = mMapActivity.mapView.controller.getScaleLevel();
            if(level > baseScaleLevel.first || (level == baseScaleLevel.first && mMapActivity.mapView.controller.getGlScale() > baseScaleLevel.second + 0.001d))
            {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Zooming in is allowed up to four levels above the base. With a base of (12, 1.0), level 15
     * passes, level 16 with GL scale 0.9 passes, and level 16 with GL scale 1.0 stops.
     */
    public boolean canZoomIn()
    {
        if(routeOverlay != null)
        {
            baseScaleLevel = routeOverlay.getSacleLevel();
            int level = mMapActivity.mapView.controller.getScaleLevel();
            if(level < baseScaleLevel.first + 4 || (level == baseScaleLevel.first + 4 && mMapActivity.mapView.controller.getGlScale() < baseScaleLevel.second - 0.001d))
            {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Recenters on the middle of the route border after a zoom, passing centerY then centerX; it
     * does nothing without a valid border.
     */
    public void afterZoom()
    {
        if(routeData != null && routeData.border != null && routeData.border.left > 0)
        {
            mMapActivity.mapView.controller.setCenter(routeData.border.centerY(), routeData.border.centerX());
        }
    }

    /**
     * routeOverlay must be non-null here. The current (level, GL scale) and the overlay's base are
     * wrapped in the other Pair type that MercatorTransform takes, and it computes the multiple
     * between the two.
     */
    public double getZoomOutScale()
    {
        Pair<Integer, Double> base = routeOverlay.getSacleLevel();
        int curLev = mMapActivity.mapView.controller.getScaleLevel();
        double curDouble = mMapActivity.mapView.controller.getGlScale();
        return MercatorTransform.multipleOfTwoScaleLevels(new com.tencent.ixladex.sns.util.Pair<Integer, Double>(curLev, curDouble), new com.tencent.ixladex.sns.util.Pair<Integer, Double>(base.first, base.second));
    }

    /**
     * Declared before the command field, so that field's initializer receives this callback and
     * not null.
     */
    private RouteFavoriteCommand.IRouteFavoriteCallback callback = new RouteTrafficCallback(this);

    /**
     * The callback is cleared and the pending refresh removed first. Then the target state is
     * chosen: a new list state when none exists, setReturn for a navigation state, and for any
     * other state the map is restored, after 100 ms when going back to RouteFavoriteActivity.
     * Entering from the list and returning to an empty state also unchecks the menu and locates
     * the user. Finally the state switches and long press is enabled again.
     */
    @Override
    public void onBackKey()
    {
        callback = null;
        handler.removeCallbacks(refreshRunnable);
        if(previousState == null)
        {
            previousState = new RouteFavoriteActivity(
                    mMapActivity, this);
        }
        else if(previousState instanceof MapStateNavigation)
        {
            ((MapStateNavigation) previousState).setReturn();
        }
        else
        {
            restoreMapAfterDelay(previousState instanceof RouteFavoriteActivity);
            if(isFromList && (previousState instanceof MapStateEmpty))
            {
                mMapActivity.menuCheckedChanged(0, false);
                mMapActivity.getLocate();
            }
        }
        mMapActivity.setState(previousState);
        mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(true);
    }

    /**
     * Returning false keeps this screen from switching to full screen.
     */
    @Override
    public boolean switchFullScreen()
    {
        return false;
    }

    /**
     * 重铸路线
     */
    private void refreshOverlay()
    {
        if (routeData == null)
        {
            Log.e("smart", "routeData == null");
            return;
        }
        mMapActivity.mapView.setIsShowMap(false);
        mMapActivity.mapView.clearContentButKeepRoute();
        //隐藏定位图层
        GLOverlay obj = mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
        if (obj != null)
        {
            obj.setVisible(false);
        }
        BubbleManager.getInstance().removeBubble();
        GLRouteFavoriteOverlay oldOverlay = (GLRouteFavoriteOverlay) mMapActivity.mapView.getOverlay(GLRouteFavoriteOverlay.class.getName());
        if (oldOverlay != null)
        {
            oldOverlay.releaseData();
        }
        routeOverlay = new GLRouteFavoriteOverlay(mMapActivity.mapView, this);
        refreshRouteInfo();
        mMapActivity.mapView.addOverlay(routeOverlay);
    }
    /**
     * 刷新路况
     */
    final void refreshRouteInfo()
    {
        // The field holds seconds since the epoch as a string; 0 is treated as having no traffic
        // data.
        long refreshTime = MathUtil.stringToLong(routeData.refreshTime);

        // A zero time writes the placeholder texts. The time is then put into a Calendar, shown as
        // HH:mm when it falls today or as yyyy-MM-dd for an earlier day. A zero time becomes the
        // 1970 epoch, which is never today and fails the refreshTime > 0 check, so the placeholder
        // stays.
        if(!TextUtils.isEmpty(routeData.refreshTime))
        {
            if(refreshTime == 0)
            {
                trafficStatusText.setText("暂无路况");
                updateTimeText.setText("--:--更新");
            }
            Calendar lastFixTime = Calendar.getInstance();
            lastFixTime.setTimeInMillis(refreshTime * 1000);
            if(DateUtils.isToday(lastFixTime.getTimeInMillis()))
            {
                // 两位整数
                String hour = String.format("%02d", lastFixTime.get(Calendar.HOUR_OF_DAY));
                String minute = String.format("%02d", lastFixTime.get(Calendar.MINUTE));
                if(updateTimeText != null)
                {
                    updateTimeText.setText(hour+ ":" + minute + "更新");
                }
            }
            else if(refreshTime > 0 && updateTimeText != null)
            {
                SimpleDateFormat fixedFormat = new SimpleDateFormat(
                        "yyyy-MM-dd");
                if(updateTimeText != null)
                {
                    updateTimeText.setText(fixedFormat.format(lastFixTime.getTime()));
                }
            }
        }
        else if(updateTimeText != null)
        {
            updateTimeText.setText("--:--更新");
        }
        // The status text is overwritten only for a real refresh time, so "暂无路况" stays when the
        // time is 0.
        if(refreshTime > 0)
        {
            trafficStatusText.setText(getTrafficText(routeData.traffic_status));
        }
        if(!TextUtils.isEmpty(routeData.desc))
        {
            descText.setText(routeData.desc);
        }
        int icon;
        if(null != routeData.traffic_ctl && routeData.traffic_ctl.size() > 1)
        {
            icon = getTrafficIconRes(routeData.traffic_ctl.get(0));
            if(icon != -1)
            {
                trafficIconFirst.setImageResource(icon);
            }
            icon = getTrafficIconRes(routeData.traffic_ctl.get(1));
            if(icon != -1)
            {
                trafficIconSecond.setImageResource(icon);
            }
        }
        if(routeData != null)
        {
            if(leftTimeText != null)
            {
                if(routeData.leftTime == 0)
                {
                    leftTimeText.setText("--");
                }
                else
                {
                    int minute = routeData.leftTime / 60;
                    if(minute == 0 && routeData.leftTime > 0)
                    {
                        minute = 1;
                    }
                    leftTimeText.setText(String.valueOf(minute));
                }
            }
            if(distanceText != null)
            {
                if(routeData.totalDistance == 0)
                {
                    distanceText.setText("--");
                }
                else
                {
                    setDistanceText(routeData.totalDistance, distanceText, distanceUnitText);
                }
            }
        }
        // The overlay gets the traffic-segmented route when it holds at least two points.
        // Otherwise it falls back to the plain route (which must then be non-null) with one status
        // list of three values, 7, 0 and the last point index, which for a 50-point route is [7,
        // 0, 49].
        if(routeOverlay != null)
        {
            ArrayList<GeoPoint> routes = routeData.trafficRoute;
            ArrayList<Integer> status = routeData.traffic;
            if(routes == null || routes.size() < 2)
            {
                routes = routeData.route;
                status = new ArrayList<Integer>();
                status.add(7);
                status.add(0);
                status.add(routes.size() - 1);
            }
            routeOverlay.setPoints(routes, status);
            routeOverlay.setNameList(routeData.routeName);
            routeOverlay.populate();
        }
    }

    /**
     * onPause removed the overlay, so it is built again on each resume. The cached base scale is
     * handed to the new overlay so the zoom limits match the earlier ones.
     */
    @Override
    public void onResume()
    {
        Log.d("smart", "on resume ..");
        refreshOverlay();
        if(routeOverlay != null)
        {
            routeOverlay.populate();
        }

        if(resumeAction == 2)
        {
            refreshTraffic();
            resumeAction = 0;
        }

        if(baseScaleLevel != null && routeOverlay != null)
        {
            routeOverlay.setBaseLevelOnResume(baseScaleLevel);
        }
    }

    /**
     * True when there is no previous state, or when it is neither another route detail state nor
     * the route list; restoreMapView shows the base map only in that case.
     */
    private boolean isPreviousNotRoute()
    {
        if(previousState == null)
        {
            return true;
        }
        return !((previousState instanceof RouteFavoriteState) || (previousState instanceof RouteFavoriteActivity));
    }

    /**
     * Removes the overlay and may show the base map; resumeAction 1 means onResume will not force
     * a traffic refresh.
     */
    @Override
    public void onPause()
    {
        restoreMapView();
        resumeAction = 1;
    }

    /**
     * 恢复地图展示--延时100毫秒
     */
    private void restoreMapAfterDelay(boolean isDelay)
    {
        // The delayed path posts restoreMapRunnable on the shared handler; the other path restores
        // the map at once.
        if(isDelay)
        {
            handler.postDelayed(restoreMapRunnable, 100);
        }
        else
        {
            restoreMapView();
        }
    }

    /**
     * 恢复地图展示
     */
    final void restoreMapView()
    {
        if(isPreviousNotRoute())
        {
            mMapActivity.mapView.setIsShowMap(true);
        }
        if(routeOverlay != null)
        {
            mMapActivity.mapView.removeOverlay(routeOverlay);
        }
    }

    /**
     * 设置闹钟间隔10分钟定时
     */
    Runnable enableAlarmRunnable = new ClearFavoriteRunnable(this);
    /**
     * 恢复地图展示Runnalbe
     */
    private Runnable restoreMapRunnable = new StateUpdateRunnable(this);

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.route_favorite_navigate:
            {
                // 导航
                Poi end = new Poi();
                // desty goes into the first GeoPoint argument and destx into the second, each
                // scaled by 1e6 to an integer, so 39.9 becomes 39900000.
                end.point = new GeoPoint((int) (routeData.desty * 1e6), (int) (routeData.destx * 1e6));
                end.name = routeData.to;
                MapActivity.sIsUseMyLocalStart = false;
                mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(true);
                RouteUtil.directRouteSearchFromOverlay(end, mMapActivity, 1, false);
                mMapActivity.showBaseView();
                break;
            }
            case R.id.route_favorite_alarm:
            {
                // 创建提醒
                RouteFavoriteCommand command = new RouteFavoriteCommand(new SubscribeResultCallback(this));
                if(null != routeData)
                {
                    String alarm = getAlarmTimeText();
                    if(!TextUtils.isEmpty(alarm))
                    {
                        command.modifyAlarm(routeData.routeId, alarm);
                    }
                }
                break;
            }
            case R.id.route_favorite_holdmark_layout:
            {
                GLOverlay obj = mMapActivity.mapView.getOverlay(GLHoldMarkOverlay.class.getName());
                if(obj != null)
                {
                    obj.setVisible(true);
                }
                mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(true);
                // Opens the clock-setting state in modify mode for this route; the hold-mark
                // overlay and long press are turned back on first.
                RouteFavoriteSetClockState stateAdd = new RouteFavoriteSetClockState(mMapActivity, this);
                stateAdd.setIsModify(true);
                mMapActivity.setState(stateAdd);
                break;
            }
            case R.id.button_back:
            {
                onBackKey();
                break;
            }
            case R.id.button_name:
            {
                // Opens the same clock-setting state, switched to alias editing.
                RouteFavoriteSetClockState stateAdd = new RouteFavoriteSetClockState(mMapActivity, this);
                stateAdd.setIsSwitchAlias(true);
                stateAdd.setIsModify(true);
                mMapActivity.setState(stateAdd);
                break;
            }
            case R.id.guide_mask_image:
            {
                hideGuideMask();
                break;
            }
        }
    }

    /**
     * 获取提醒时间
     */
    private String getAlarmTimeText()
    {
        String alarm = null;
        try {
            long timestamp = System.currentTimeMillis() + 600 * 1000;
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            alarm = format.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alarm;
    }

    /**
     * 展示默认路线蒙层提示
     */
    public void showGuideMask()
    {
        // Only default routes get the guide. The flag is written with commit as the mask is shown,
        // so the mask appears once; every later visit just hides it.
        if(routeData == null  || !routeData.isDefaultRoute)
        {
            return;
        }
        SharedPreferences sharedPreferences = mMapActivity.getSharedPreferences("sub_route_guide", MapActivity.MODE_PRIVATE);
        if(sharedPreferences.getBoolean("sub_route_guide_know", false))
        {
            hideGuideMask();
        }
        else
        {
            sharedPreferences.edit().putBoolean("sub_route_guide_know", true).commit();
            // The guide image is placed at three quarters of the visible screen height, so 1800 px
            // gives a 1350 px top margin.
            int y = (int) (DisplayUtil.getScreenShowHeight(mMapActivity) * 0.75);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideMaskImage.getLayoutParams();
            layoutParams.topMargin = y;
            guideMaskLayout.setVisibility(View.VISIBLE);
            holdMarkLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the guide mask and shows the hold-mark entry again; it is called both from
     * showGuideMask and from a tap on the guide image.
     */
    public void hideGuideMask()
    {
        guideMaskLayout.setVisibility(View.GONE);
        holdMarkLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Used only by the id-based constructor to request all routes when the database returns none.
     */
    private RouteFavoriteCommand command = new RouteFavoriteCommand(callback);

    private ArrayList<FavoriteData> favoriteList = null;

    /**
     * Returns the result of routeData.clone() cast back to RouteFavoriteData; routeData must be
     * non-null here.
     */
    public RouteFavoriteData getRouteData()
    {
        return (RouteFavoriteData) routeData.clone();
    }
}
