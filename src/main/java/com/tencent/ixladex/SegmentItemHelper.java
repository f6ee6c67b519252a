/*
 * Builds and fills one row of a route or navigation step list. createView inflates a layout chosen
 * by type, binds the row's child views into fields and tags the row with this helper, so each
 * helper drives one row and createView must run before RenderItemView. RenderItemView then sets
 * connector lines, colors and the current-position marker from the row's position relative to
 * currentPos, and writes the road name, icons and formatted distance. It also sizes a multi-color
 * bar whose width is interpolated between two dimension bounds from how the segment's colored
 * length compares with the remaining route distance.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.route.data.DetailShowRoute;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.util.MultiColorBar;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.IxlaDexLog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class SegmentItemHelper {
    private final String                        TAG = SegmentItemHelper.class.getSimpleName();
    public final int                            TYPE_ROUTE_DETAIL = 100;
    public final int                            TYPE_NAV_DETAIL = 101;
    /**
     * Only selects the palette in applyStatusColors; any status other than STATUS_PASSED gets the
     * gray pending colors.
     */
    private final int                           STATUS_PASSED = 1000;
    private final int                           STATUS_PENDING = 1001;

    private TextView                            distanceText;
    private TextView                            nameText;
    private ImageView                           iconView;
    private TextView                            speedText;
    private MultiColorBar                       colorBar;

    private ImageView                           topLine;
    private ImageView                           bottomLine;
    private ImageView                           sideLine;
    private ImageView                           currentMarker;
    private ImageView baseLine;
    /**
     * Pixel bounds for the color bar's width, loaded in createView from dimensions whose names say
     * height; updateSpeedAndBar interpolates between them.
     */
    private int                           minBarWidth;
    private int                           maxBarWidth;
    /**
     * Read by the four line show/hide helpers to choose which connector views they change.
     */
    private int                                 viewType;

    /**
     * Each call reloads the bar bounds and rebinds every view field, so calling it twice on one
     * helper detaches the helper from the first row. Inflating with a null parent means the layout
     * root's XML layout params are not applied here. The tag lets a caller get this helper back
     * from the row with getTag.
     */
    public View createView(Context context,int type){
        minBarWidth = context.getResources().getDimensionPixelSize(R.dimen.min_segment_colorbar_height);
        maxBarWidth = context.getResources().getDimensionPixelSize(R.dimen.max_segment_colorbar_height);
        View itemleftView = LayoutInflater.from(context).inflate(getLayoutId(type), null);
        //下边
        distanceText = (TextView)itemleftView.findViewById(R.id.nav_segment_distance);
        //路段名
        nameText = (TextView)itemleftView.findViewById(R.id.nav_detail_road_name);
        //图标
        iconView = (ImageView)itemleftView.findViewById(R.id.detail_icon_left);
        colorBar = (MultiColorBar)itemleftView.findViewById(R.id.nav_segment_colorbar);
        //上边
        speedText = (TextView)itemleftView.findViewById(R.id.bus_slow_speed);
        topLine = (ImageView)itemleftView.findViewById(R.id.detail_item_top_linenav);
        bottomLine = (ImageView)itemleftView.findViewById(R.id.detail_item_bottom_line);
        sideLine = (ImageView)itemleftView.findViewById(R.id.segment_side_line);
        currentMarker = (ImageView)itemleftView.findViewById(R.id.nav_detail_current_marker);
        baseLine = (ImageView)itemleftView.findViewById(R.id.base_line);
        itemleftView.setTag(this);
        return itemleftView;
    }

    /**
     * Any type other than TYPE_ROUTE_DETAIL, including unknown values, gets the panel layout.
     */
    protected int getLayoutId(int type){
        if (TYPE_ROUTE_DETAIL == type){
            return R.layout.nav_detail_item_new;
        }else{
            return R.layout.nav_panel_detail_item;
        }
    }

    public void RenderItemView(final DetailShowRoute.DetailSegment segmentData,int position,int totalNum,
                               int distanceRemain,int totalDistance){
        // With Integer.MAX_VALUE as currentPos every real position is below it, so every row gets
        // the passed colors and pass-colored base line, and no row shows the marker.
        RenderItemView(segmentData, position, totalNum, distanceRemain, totalDistance, Integer.MAX_VALUE);
    }

    /**
     * A null segment leaves the row exactly as it was last rendered. The first row hides its top
     * line and the last row its bottom line; with totalNum 1 both are hidden. Order matters: later
     * steps override visibility set by earlier ones.
     */
    public void RenderItemView(final DetailShowRoute.DetailSegment segmentData,int position,int totalNum,
            int distanceRemain,int totalDistance,int currentPos){
        IxlaDexLog.d(TAG, "RenderItemView::position = " + position);
        if (null != segmentData){
            //上边
            if (0 == position){
                hideTopLine();
            }else{
                showTopLine();
            }
            //下边
            if (position == totalNum - 1){
                hideBottomLine();
            }else{
                showBottomLine();
            }
            //图标
            iconView.setImageResource(RouteUtil.getRouteDetailIcon(segmentData.intersection));
            //线路颜色
            if (position >= currentPos){
                applyStatusColors(STATUS_PENDING);
            }else{
                applyStatusColors(STATUS_PASSED);
            }
            //分割线
            if (position <= currentPos) {
                baseLine.setBackgroundColor(MapApplication.getContext().getResources().getColor(R.color.color_main_pass_line));
            }
            else {
                baseLine.setBackgroundColor(MapApplication.getContext().getResources().getColor(R.color.color_gray_m));
            }
            //当前位置指示器
            if (position == currentPos) {
                currentMarker.setVisibility(View.VISIBLE);
            }
            else {
                currentMarker.setVisibility(View.GONE);
            }
            //路段名称和图标
            updateNameAndIcon(segmentData);
            //视图显隐处理
            updateTypeVisibility(segmentData);
            distanceText.setText(formatDistance(segmentData.iDistance));
            // Runs last, so it has the final say on speedText visibility, overriding the VISIBLE
            // set by updateTypeVisibility.
            updateSpeedAndBar(segmentData, distanceRemain, totalDistance);
        }
    }

    /**
     * In nav-detail mode only the top line is hidden; otherwise the side line is hidden too.
     * INVISIBLE keeps the space so the row's layout does not shift.
     */
    private void hideTopLine() {
        if (TYPE_NAV_DETAIL == viewType) {
            topLine.setVisibility(View.INVISIBLE);
        } else {
            topLine.setVisibility(View.INVISIBLE);
            sideLine.setVisibility(View.INVISIBLE);
        }
    }

    private void showTopLine() {
        if (TYPE_NAV_DETAIL == viewType) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.VISIBLE);
            sideLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after the top-line helper, so on the last row in non-route mode this hides the side
     * line even if showTopLine just showed it.
     */
    private void hideBottomLine() {
        if (TYPE_ROUTE_DETAIL == viewType) {
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            bottomLine.setVisibility(View.INVISIBLE);
            sideLine.setVisibility(View.INVISIBLE);
            baseLine.setVisibility(View.INVISIBLE);
        }
    }

    private void showBottomLine() {
        if (TYPE_ROUTE_DETAIL == viewType) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
            sideLine.setVisibility(View.VISIBLE);
            baseLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passed rows take the pass line color and pass icon border; every other status takes gray and
     * the pending border.
     */
    private void applyStatusColors(int status) {
        if (STATUS_PASSED == status) {
            topLine.setBackgroundColor(MapApplication.getContext().getResources().getColor(R.color.color_main_pass_line));
            bottomLine.setBackgroundColor(MapApplication.getContext().getResources().getColor(R.color.color_main_pass_line));
            iconView.setBackgroundResource(R.drawable.round_detail_icon_border_pass);
            sideLine.setBackgroundColor(MapApplication.getContext().getResources().getColor(R.color.color_main_pass_line));
        } else {
            topLine.setBackgroundColor(MapApplication.getContext().getResources().getColor(R.color.color_gray_m));
            bottomLine.setBackgroundColor(MapApplication.getContext().getResources().getColor(R.color.color_gray_m));
            sideLine.setBackgroundColor(MapApplication.getContext().getResources().getColor(R.color.color_gray_m));
            iconView.setBackgroundResource(R.drawable.round_detail_icon_border_pend);
        }
    }

    /**
     * For TO segments the distance text goes INVISIBLE and keeps its space, while the bar and
     * speed text are GONE and collapse.
     */
    private void updateTypeVisibility(final DetailShowRoute.DetailSegment segmentData) {
        if (segmentData.iType == DetailShowRoute.DetailSegmentType.TO) {
            colorBar.setVisibility(View.GONE);
            distanceText.setVisibility(View.INVISIBLE);
            speedText.setVisibility(View.GONE);
            sideLine.setVisibility(View.INVISIBLE);
            baseLine.setVisibility(View.INVISIBLE);
        }
        else {
            colorBar.setVisibility(View.VISIBLE);
            distanceText.setVisibility(View.VISIBLE);
            speedText.setVisibility(View.VISIBLE);
            sideLine.setVisibility(View.VISIBLE);
            baseLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Falls back to the nolinename string when Utils.isNull reports the name as missing. FROM
     * segments always show the nav_from_qqmap string instead of strName. Every other branch sets
     * or clears the left drawable so a drawable from an earlier render of the same TextView does
     * not persist.
     */
    private void updateNameAndIcon(final DetailShowRoute.DetailSegment segmentData) {
        //路段名
        if (Utils.isNull(segmentData.strName)) {
            nameText.setText(MapApplication.getContext().getText(R.string.nolinename));
        }
        else {
            nameText.setText(segmentData.strName);
        }
        //图标
        if (segmentData.iType == DetailShowRoute.DetailSegmentType.IN) {
            nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.segment_to_in_icon, 0, 0, 0);
        }
        else if (segmentData.iType == DetailShowRoute.DetailSegmentType.OUT) {
            nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.segment_to_out_icon, 0, 0, 0);
        }
        else if (segmentData.iType == DetailShowRoute.DetailSegmentType.FROM) {
            nameText.setText(MapApplication.getContext().getResources().getString(R.string.nav_from_qqmap));
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            iconView.setImageResource(R.drawable.detail_start_icon);
        }
        else if (segmentData.iType == DetailShowRoute.DetailSegmentType.TO) {
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            iconView.setImageResource(R.drawable.detail_end_icon);
        }
        else {
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void updateSpeedAndBar(final DetailShowRoute.DetailSegment segmentData,
            int distanceRemain, int totalDistance) {
        // The speed label is shown only for a positive minimum speed whose color code is not 4;
        // otherwise it is emptied and collapsed.
        if (segmentData.iMinSpeed > 0 && 4 != segmentData.iMinSpeedColor) {
            speedText.setText(buildSpeedText(segmentData.iMinSpeed, getRouteColorResId(segmentData.iMinSpeedColor)));
            speedText.setVisibility(View.VISIBLE);
        }
        else{
            speedText.setText("");
            speedText.setVisibility(View.GONE);
        }
        // Each aRouteColor pair is read as length then color code; lengths are summed into
        // segmentDistanceRemain. Without color data the bar gets one green piece (code 7 falls to
        // the default) spanning iDistance, and segmentDistanceRemain stays 0.
        final ArrayList<Pair<Integer, Integer>> weightPairs = new ArrayList<Pair<Integer, Integer>>();
        int segmentDistanceRemain = 0;
        if (null != segmentData.aRouteColor && !segmentData.aRouteColor.isEmpty()) {
            for(Pair<Integer, Integer> colorPair : segmentData.aRouteColor) {
                segmentDistanceRemain += colorPair.first;
                weightPairs.add(new Pair<Integer, Integer>(colorPair.first, getRouteColor(colorPair.second)));
            }
        }
        else {
            weightPairs.add(new Pair<Integer, Integer>(segmentData.iDistance, getRouteColor(7)));
        }
        // Width rules: remain equal to total gives max, remain above total gives min. Otherwise
        // the colored length is clamped into the range from distanceRemain to totalDistance and
        // mapped linearly, with integer division truncating. Example: min 10, max 50, total 10000,
        // remain 4000, colored 7000 gives 10 + 40 * 3000 / 6000 = 30. The divisor is positive
        // because this branch needs total above remain.
        int barWidth = 0;
        if (totalDistance == distanceRemain) {
            barWidth = maxBarWidth;
        }
        else if (totalDistance > distanceRemain) {
            if (segmentDistanceRemain > totalDistance) {
                barWidth = maxBarWidth;
            }
            else if (segmentDistanceRemain < distanceRemain) {
                barWidth = minBarWidth;
            }
            else {
                barWidth = minBarWidth + (maxBarWidth - minBarWidth) * (segmentDistanceRemain - distanceRemain) / (totalDistance - distanceRemain);
            }
        }
        else {
            barWidth = minBarWidth;
        }
        // The cast requires the color bar's parent to be a RelativeLayout in both layouts; setting
        // the params back requests a new layout with the new width.
        final RelativeLayout.LayoutParams colorBarParams = (RelativeLayout.LayoutParams)colorBar.getLayoutParams();
        colorBarParams.width = barWidth;
        colorBar.setLayoutParams(colorBarParams);
        colorBar.setWeightColorPairs(weightPairs);
    }

    /**
     * Codes 2, 4, 5 and 6 get their own colors; every other code, including 7, gets green.
     */
    private int getRouteColor(int color) {
        int routeColor;
        switch(color) {
            case 2:
                routeColor = MapApplication.getContext().getResources().getColor(R.color.route_color_red);
                break;
            case 4:
                routeColor = MapApplication.getContext().getResources().getColor(R.color.route_color_black);
                break;
            case 5:
                routeColor = MapApplication.getContext().getResources().getColor(R.color.route_color_purple);
                break;
            case 6:
                routeColor = MapApplication.getContext().getResources().getColor(R.color.route_color_yellow);
                break;
            default:
                routeColor = MapApplication.getContext().getResources().getColor(R.color.route_color_green);
                break;
        }
        return routeColor;
    }

    /**
     * Uses the same codes as getRouteColor but returns resource ids for buildSpannable, and code 5
     * maps to a different resource than getRouteColor uses.
     */
    private int getRouteColorResId(int color) {
        int routeColor;
        switch(color) {
            case 2:
                routeColor = R.color.route_color_red;
                break;
            case 4:
                routeColor = R.color.route_color_black;
                break;
            case 5:
                routeColor = R.color.segment_item_route_color_5_color;
                break;
            case 6:
                routeColor = R.color.route_color_yellow;
                break;
            default:
                routeColor = R.color.route_color_green;
                break;
        }
        return routeColor;
    }

    /**
     * The number and the unit string are joined. The number's length only sets where
     * buildSpannable splits sizes, and both parts get 14 dip in the gray color.
     */
    private CharSequence formatDistance(int distance){
        // 例如：显示：1 k m
        Pair<String, String> distanceItems = splitDistance(distance);
        final String bigText = distanceItems.first;// "1";
        final String smallText = distanceItems.second;// "km";
        Pair<Integer, Integer> fitTextSizePair = fitTextSizes(bigText, smallText);
        final int bigTextSize = fitTextSizePair.first;
        final int smallTextSize = fitTextSizePair.second;
        final String displayText = bigText + smallText;
        return buildSpannable(displayText, bigText.length(), 14, 14, R.color.color_gray_s);
    }

    /**
     * Starts at 18 and 12 dip and lowers bigTextSize by one until the measured width fits
     * segment_distance_item_show_width. Once bigTextSize drops below smallTextSize, smallTextSize
     * is lowered with it. The loop ends only when the text fits.
     */
    private Pair<Integer, Integer> fitTextSizes(final String bigText, final String smallText) {
        int bigTextSize = 18;
        int smallTextSize = 12;

        Paint paint = new Paint();
        Context context = MapApplication.getContext();
        float sumWidth = 0;
        int expectWidth = context.getResources().getDimensionPixelSize(R.dimen.segment_distance_item_show_width);
        for (;;) {
            // Both strings are measured at bigTextSize, so smallTextSize never affects sumWidth.
            paint.setTextSize(DisplayUtil.dip2px(context, bigTextSize));
            sumWidth = paint.measureText(bigText);
            paint.setTextSize(DisplayUtil.dip2px(context, bigTextSize));
            sumWidth += paint.measureText(smallText);
            IxlaDexLog.d(TAG, "formatDistance::sumWidth = " + sumWidth);
            if (sumWidth > expectWidth) {
                --bigTextSize;
                if (bigTextSize < smallTextSize) {
                    --smallTextSize;
                }
            }
            else {
                break;
            }
        }
        return new Pair<Integer, Integer>(bigTextSize, smallTextSize);
    }

    /**
     * Values below 1, negatives included, give "0" in meters, and 1 to 999 give whole meters. From
     * 100000 up the result is whole kilometers. Values in between use one optional decimal, e.g.
     * 1500 gives "1.5" and 2000 gives "2".
     */
    private Pair<String, String> splitDistance(int distance){
        String bigText, smallText;
        smallText = MapApplication.getContext().getResources().getString(R.string.distance_meter);
        String km = MapApplication.getContext().getResources().getString(R.string.distance_km);
        if (1 > distance) {
            bigText = "0";
        }
        else if(1000 > distance) {//小于1千米
            bigText = String.valueOf(distance);
        }
        else if(distance < 1000 || distance >= 100000) {
            // Integer division truncates, e.g. 123456 gives "123".
            bigText = String.valueOf(distance / 1000);
            smallText = km;
        }
        else{
            // DecimalFormat uses the default locale, so the decimal separator follows the device
            // setting.
            DecimalFormat df = new DecimalFormat("#.#");
            bigText = df.format(distance / 1000.0);
            smallText = km;
        }
        return new Pair<String, String>(bigText, smallText);
    }

    /**
     * The whole string, label included, is drawn at 14 dip in colorId; the split index falls
     * inside the leading label, and with equal sizes it has no visible effect.
     */
    private CharSequence buildSpeedText(int speed, int colorId) {
        final String rawSpeed = String.valueOf(speed);
        final String displayText = "拥堵路段时速:" + rawSpeed + MapApplication.getContext().getResources().getString(R.string.speed_per_hour);
        return buildSpannable(displayText, rawSpeed.length(), 14, 14, colorId);
    }

    /**
     * Sizes are in dip because the AbsoluteSizeSpan flag is true. sizeSplitIndex must lie between
     * 0 and text length or setSpan throws. colorId is a resource id resolved through the
     * application context.
     */
    private CharSequence buildSpannable(String text, int sizeSplitIndex, int bigTextSize, int smallTextSize, int colorId) {
        final SpannableString sp = new SpannableString(text);
        sp.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字号
        sp.setSpan(new AbsoluteSizeSpan(bigTextSize, true), 0, sizeSplitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(smallTextSize, true), sizeSplitIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置颜色
        sp.setSpan(new ForegroundColorSpan(MapApplication.getContext().getResources().getColor(colorId)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
