/*
 * Turns raw touch events on the map into pans, pinch zooms and a quick two-finger tap that zooms
 * out. BubbleManager sees each event first. Single-finger events go to a GestureDetector driven by
 * MapGestureListener, while two-finger events are handled here. A second finger's press records
 * both positions as a baseline and stops feeding the detector; each move then reads both pointers
 * through reflection, and handleZoomOrPan compares them with the baseline. The first step that
 * crosses a threshold locks the gesture to zoom or pan until the next second-finger press.
 */
package com.tencent.ixladex.core;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.statistics.UserOpDataManager;

import java.lang.reflect.Method;

/**
 * {@link MapTouchEventHandler} is used to handle touch event of screen. It
 * transforms a serial of touch event into move and scale event.
 * 
 */
public class MapTouchEventHandler {
    public static final String TAG = MapTouchEventHandler.class
            .getSimpleName();
    private static final float COS_TENTH_DEGREE = (float) Math.cos(0.0017453292780017621);
    /**
     * Gesture lock for two-finger input. IDLE lasts until a threshold is crossed; after that a
     * ZOOM gesture never pans and a MOVE gesture never zooms, until ACTION_POINTER_DOWN sets IDLE
     * again.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_MOVE = 4;
    private static final int STATE_ZOOM = 3;

    MapController controller;
    /**
     * wether touch event is enable. Only if touch event is enable
     * {@link GestureDetector} can deal with touch event, or dispatch it to
     * other components.
     */
    boolean touchEnabled = true;

    /**
     * 是否处于多指触控状态
     */
    private boolean multiTouch = false;
    /**
     * 屏幕是否正在被拖动
     */
    boolean moving = false;

    PointF startPoint = new PointF();
    PointF endPoint = new PointF();
    double scaleDelta = 0.0;
    boolean pendingFlag = false;
    boolean longPressEnable = true;

    private int gestureState;
    /**
     * Positions of pointers 0 and 1 from the latest move.
     */
    private PointF currentPoint1 = new PointF();
    private PointF currentPoint2 = new PointF();
    /**
     * Baseline positions, set when the second finger presses. They move to the current positions
     * only when a zoom or pan step is applied, so small moves below the thresholds add up across
     * events.
     */
    private PointF lastPoint1 = new PointF();
    private PointF lastPoint2 = new PointF();
    /**
     * Wall-clock time of the last second-finger press, reset to 0 by ACTION_DOWN. With 0, the
     * difference at lift-off is far above 200 ms, so a one-finger tap never triggers the
     * two-finger zoom-out.
     */
    private long downTime = 0;
    /**
     * Pointer-indexed getX and getY, looked up once by reflection and then reused.
     */
    private Method getXMethod;
    private Method getYMethod;
    private QMapStateSelectPoint.QMapEventListener mapEventListener;

    GestureDetector gestureDetector = new GestureDetector(
            new MapGestureListener(this));

    public MapTouchEventHandler(MapController controller) {
        this.controller = controller;
    }

    /**
     * Always returns true, so every event counts as consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // If a bubble consumes the event or holds focus, the map does not react at all.
        if (BubbleManager.getInstance().onTouchEvent(event) || BubbleManager.getInstance().isFocused()) {
            return true;
        }

        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // A new gesture clears the tap timer and turns back on the detector that the previous
            // two-finger gesture switched off.
            downTime = 0;
            touchEnabled = true;
            if (mapEventListener != null) {
                this.mapEventListener.onDown(SystemClock.uptimeMillis());
            }
            onTouchStart();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if(MapActivity.getInstance() != null)
            {
                if(MapActivity.getInstance().getCurrentTabID() == R.id.tab_route )
                {
                    StatServiceUtil.trackEventOnceSingleDay(StatisticsKey.HOME_PAGE_MOVE_MAP);
                }
            }
            
            // double tap
            long delt = System.currentTimeMillis() - downTime;
            // Two-finger tap zoom-out runs only when no zoom or pan step was taken, the lift comes
            // within 200 ms of the second finger's press, the baseline fingers are more than 50 px
            // apart and the map can still zoom out. A zoom-out scale below 0.5 is raised to 0.5,
            // so 0.3 becomes 0.5.
            if (gestureState == STATE_IDLE && delt > 0L && delt < 200L
                && isFingerSpanLarge() && controller.mapView.canZoomOut()) {
                double s = controller.mapView.getZoomOutScale();
                Log.d("smart", "s:"+s);
                if (s < 0.5) s = 0.5;
                controller.postZoomOut( s);
                controller.mapView.afterZoom();
                // Reports code 9, the same value the pinch zoom-out path reports.
                controller.mapView.specialEventObservable.onResult(
                        9, null);
            }
            if (mapEventListener != null) {
                mapEventListener.onUp(controller.getCenter(), SystemClock
                        .uptimeMillis());
            }
            controller.checkCity();
            // 抬起时同样结束多指状态
        case MotionEvent.ACTION_POINTER_UP:
            // ACTION_UP and ACTION_CANCEL fall through to here. Leaving multi-touch returns before
            // the detector, so the detector never sees the end of a two-finger gesture.
            if (multiTouch) {
                multiTouch = false;
                return true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // During multi-touch, moves go only to handleZoomOrPan and never to the detector.
            if (multiTouch) {
                readPointerCoords(currentPoint1, currentPoint2, event);
                handleZoomOrPan();
                return true;
            }
            break;
        // Multi-finger press
        case MotionEvent.ACTION_POINTER_DOWN:
            // A third finger also lands here; it resets the baseline to pointers 0 and 1 and the
            // state to IDLE.
            downTime = System.currentTimeMillis();
            multiTouch = true;
            gestureState = STATE_IDLE;
            // The detector stays off until the next ACTION_DOWN, so a finger left down after the
            // other lifts is not passed to it.
            touchEnabled = false;
            readPointerCoords(lastPoint1, lastPoint2, event);
            return true;
        default:
            break;
        }
        if (touchEnabled) {
            gestureDetector.onTouchEvent(event);
        }
        return true;

    }

    /**
     * Euclidean distance from point to (x, y): (0, 0) to (3, 4) gives 5.
     */
    double distanceToPoint(PointF point, float x, float y) {
        double dx = x - point.x;
        double dy = y - point.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Enable long press event
     * 
     * @param enable
     */
    public void setLongPressEnable(boolean enable) {
        longPressEnable = enable;
    }

    /**
     * x1/y1 and x2/y2 hold each finger's movement since the baseline. lastSlope/lastDist and
     * currentSlope/currentDist hold the x and y parts of the vector between the fingers, and their
     * lengths give the pinch spans.
     */
    private void handleZoomOrPan() {
        double x1 = currentPoint1.x - lastPoint1.x;
        double y1 = currentPoint1.y - lastPoint1.y;
        double x2 = currentPoint2.x - lastPoint2.x;
        double y2 = currentPoint2.y - lastPoint2.y;

        double lastSlope = lastPoint2.x - lastPoint1.x;
        double lastDist = lastPoint2.y - lastPoint1.y;
        double currentSlope = currentPoint2.x - currentPoint1.x;
        double currentDist = currentPoint2.y - currentPoint1.y;
        double lastDistance = Math.sqrt(lastSlope * lastSlope + lastDist
                * lastDist);
        double currentDistance = Math.sqrt(currentSlope * currentSlope
                + currentDist * currentDist);

        // 进入缩放模式
        if ((gestureState == STATE_IDLE || gestureState == STATE_ZOOM)
                && lastDistance > 0) {
            // lastDistance > 0 keeps this division defined when both baseline fingers share a
            // spot. A zoom needs a span change over 10% to start and over 5% to continue. For
            // example, a span going from 200 px to 230 px gives 1.15 and zooms; while already
            // zooming, 200 to 208 gives 1.04 and waits until the change grows.
            double ratio = currentDistance / lastDistance;
            double s;
            if (gestureState == STATE_IDLE) {
                s = 0.100;
            } else {
                s = 0.050;
            }
            if (Math.abs(ratio - 1.000) > s) {
                gestureState = STATE_ZOOM;

                // Both the controller and the map view must allow the zoom direction.
                boolean isScalePermit = false;
                if (1.0 < ratio) {
                    isScalePermit = (controller.canZoomIn() && controller.mapView.canZoomIn());
                } else {
                    isScalePermit = (controller.canZoomOut() && controller.mapView.canZoomOut());
                }

                if (isScalePermit) {
                    // When either baseline finger or their midpoint is near the center, the plain
                    // scale is used; otherwise postScaleFix also gets the old and new finger
                    // midpoints.
                    if (isGestureNearCenter()) {
                        controller.postScale(ratio);
                    } else {
                        controller.postScaleFix(ratio, (lastPoint1.x + lastPoint2.x)/2.0F, (lastPoint1.y + lastPoint2.y)/2.0F, (currentPoint1.x + currentPoint2.x)/2.0F, (currentPoint1.y + currentPoint2.y)/2.0F);
                    }
                    // The baseline moves only when the zoom is applied. A refused zoom keeps the
                    // baseline and still returns, so the event is not used for panning.
                    lastPoint1.set(currentPoint1.x, currentPoint1.y);
                    lastPoint2.set(currentPoint2.x, currentPoint2.y);
                    if(ratio > 1.0)
                    {
                        controller.mapView.specialEventObservable.onResult(
                                10, null);

                        UserOpDataManager.accumulate("A_MAP_G_Z_IN");
                    }
                    else
                    {
                        controller.mapView.specialEventObservable.onResult(
                                9, null);

                        UserOpDataManager.accumulate("A_MAP_G_Z_OUT");
                    }
                }
                return;
            }
        }

        // 进入移动模式
        if (gestureState == STATE_IDLE || gestureState == STATE_MOVE) {
            // Panning starts once any finger moves more than 80 px on one axis and continues at 8
            // px once panning. The map moves by the average of the two fingers: fingers moving
            // (90, 0) and (70, 10) pan by (80, 5).
            double prop = 8;
            if (gestureState == STATE_IDLE) {
                prop = 10 * prop;
            }
            if (Math.abs(x1) > prop || Math.abs(y1) > prop
                    || Math.abs(x2) > prop || Math.abs(y2) > prop) {
                gestureState = STATE_MOVE;

                controller.postMoveByPixel((x1 + x2) / 2, (y1 + y2) / 2);
                lastPoint1.set(currentPoint1.x, currentPoint1.y);
                lastPoint2.set(currentPoint2.x, currentPoint2.y);
            }
            return;
        }
    }
    
    /**
     * True when the point lies within a third of the screen width and a third of the screen height
     * of (SCREEN_WIDTH2, SCREEN_HEIGHT2). On a 1080 px wide screen, the x distance must be under
     * 360.
     */
    private boolean isNearScreenCenter(float x, float y)
    {
        float x1=GLRenderUtil.SCREEN_WIDTH/3.0F;
        float y1=GLRenderUtil.SCREEN_HEIGHT/3.0F;

        if((Math.abs(x-GLRenderUtil.SCREEN_WIDTH2)<x1)&&(Math.abs(y-GLRenderUtil.SCREEN_HEIGHT2)<y1))
            return true;
        else
            return false;

    }

    /**
     * Gives package-level access to the same center test.
     */
    final boolean isPointNearCenter(float x, float y)
    {
        return isNearScreenCenter(x,y);
    }
    
    /**
     * Tests the baseline points, not the current ones.
     */
    private boolean isGestureNearCenter() {
        return isNearScreenCenter(lastPoint1.x, lastPoint1.y)
                || isNearScreenCenter(lastPoint2.x, lastPoint2.y)
                || isNearScreenCenter((lastPoint1.x + lastPoint2.x) / 2,
                        (lastPoint1.y + lastPoint2.y) / 2);
    }

    /**
     * Compares squared lengths to avoid a square root. Fingers (30, 40) apart give 2500, which is
     * not above 2500, so the span counts as large only beyond 50 px.
     */
    private boolean isFingerSpanLarge() {
        double xDist = lastPoint1.x - lastPoint2.x;
        double yDist = lastPoint1.y - lastPoint2.y;
        double span = xDist * xDist + yDist * yDist;
        double width = 50.0;
        return span > width * width;
    }

    /**
     * Reads pointer 0 into point1 and pointer 1 into point2. Both points are set only after all
     * four reads succeed, so any failure leaves both unchanged and is ignored.
     */
    private void readPointerCoords(PointF point1, PointF point2, MotionEvent event) {
        try {
            // Only getXMethod is tested, because both methods are looked up together.
            if (getXMethod == null) {
                getXMethod = getMotionEventXMethod();
                getYMethod = getMotionEventYMethod();
            }
            float x1 = (Float) getXMethod.invoke(event, 0);
            float x2 = (Float) getXMethod.invoke(event, 1);
            float y1 = (Float) getYMethod.invoke(event, 0);
            float y2 = (Float) getYMethod.invoke(event, 1);
            point1.set(x1, y1);
            point2.set(x2, y2);
        } catch (Exception e) {
            // ignore;
        }
    }

    private Method getMotionEventXMethod() throws NoSuchMethodException {
        return MotionEvent.class.getMethod("getX", int.class);
    }

    private Method getMotionEventYMethod() throws NoSuchMethodException {
        return MotionEvent.class.getMethod("getY", int.class);
    }

    /**
     * 设置地图事件监听器
     * 
     * @param mapEventListener
     */
    public void setMapEventListener(
            QMapStateSelectPoint.QMapEventListener mapEventListener) {
        this.mapEventListener = mapEventListener;
    }

    private void onTouchStart() {
        Log.d(TAG, "onTouchStart");
        if (SettingActivity.isShowRealtimeTraffic) {
            controller.startTraffic();
        }
    }
}
