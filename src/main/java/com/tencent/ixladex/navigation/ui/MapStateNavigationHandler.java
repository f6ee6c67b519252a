/*
 * Applies navigation engine updates to the navigation map state on the thread that owns this
 * handler, dispatching on msg.what. Each case reads its payload from obj, arg1 or arg2. It then
 * drives the view controller, the route or follow overlay, and the enlarge-image and camera-street
 * helpers that MapStateNavigation holds. The state is held weakly, so messages that arrive after
 * it has been collected are dropped. Any exception thrown by a case is logged and swallowed, so
 * one bad message does not stop later ones.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.R;
import android.os.Handler;
import android.os.Message;

import com.tencent.map.navigation.data.CallbackData;
import com.tencent.map.navigation.data.RouteGuidanceGPSPoint;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.data.DistanceAndTime;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.TransformUtil;

import java.lang.ref.WeakReference;

class MapStateNavigationHandler extends Handler {
    /**
     * Weak so that queued messages do not keep the navigation state, and everything it references,
     * reachable.
     */
    private WeakReference<MapStateNavigation> navigationRef;

    public MapStateNavigationHandler(MapStateNavigation navigation) {
        navigationRef = new WeakReference<MapStateNavigation>(navigation);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            MapStateNavigation navigation = this.navigationRef.get();
            if (navigation == null)
                return;
            // nav point updates only apply while the map is not user controlled and the GPS state is 0
            if (msg.what == 14
                    && (navigation.mapUserControlled || navigation.verifiedGpsState != 0)) {
                // Filtering before the switch means case 14 only sees point updates when neither
                // condition holds. For example, verifiedGpsState 1 discards every point update
                // until it returns to 0.
                return;
            }

            switch (msg.what) {
            case 1: // hide the enlarged image
                navigation.viewController.setEnlargeImageVisible(false);
                navigation.viewController.setEnlargeImage(null);
                // clear cache
                navigation.enlargeImageUtil.clearLast();
                break;
            case 2: // show the enlarged image, obj holds "background;arrow"
                // Follow mode and user simulation never show the enlarged image. Breaking here
                // also skips the next-bitmap download at the end of this case.
                if (navigation.followMode || NavData.getInstance().getUserSimulate()) {
                    break;
                }
                // Both fields are cleared first so that a failed lookup below cannot leave the
                // previous message's bitmaps in place.
                navigation.enlargeBitmap1 = null;
                navigation.enlargeBitmap2 = null;
                String imgPath = (String) msg.obj;
                // path_arrs[0] is used as the background and [1] as the arrow, so "bg;arrow"
                // splits into those two paths. A string without ';' makes the [1] access throw;
                // the outer catch logs it and the download below is skipped.
                String[] path_arrs = imgPath.split(";");
                navigation.enlargeBitmap1 = navigation.enlargeImageUtil
                        .getImage(path_arrs[0]);
                navigation.enlargeBitmap2 = navigation.enlargeImageUtil
                        .getImage(path_arrs[1]);
                Log.d("panzz", "back  == >"
                        + (navigation.enlargeBitmap1 == null ? "null"
                                : navigation.enlargeBitmap1.toString())
                        + ",arrow:"
                        + (navigation.enlargeBitmap2 == null ? "null"
                                : navigation.enlargeBitmap2.toString()));
                // The view is updated only when both bitmaps are usable; otherwise it keeps
                // whatever it showed before.
                if (navigation.enlargeBitmap1 != null
                        && navigation.enlargeBitmap2 != null
                        &&!navigation.enlargeBitmap1.isRecycled()
                        &&!navigation.enlargeBitmap2.isRecycled()) {
                    navigation.viewController.setEnlargeImageVisible(true);
                    navigation.viewController.setEnlargeImage(
                            navigation.enlargeBitmap1,
                            navigation.enlargeBitmap2);
                    // -1 records that no camera street image owns the view, so a later
                    // MSG_HIDE_CAMERA_STREET for any camera id other than -1 leaves this image up.
                    navigation.cameraStreetUtil.setCurCameraId(-1);
                }
                // Runs whether or not the current images loaded.
                navigation.enlargeImageUtil.downLoadNextBitmap();
                break;
            case NavUiCallback.MSG_SHOW_CAMERA_STREET: // show the camera street image
                // Skipped under the same follow-mode and simulation rule as case 2.
                if (navigation.followMode || NavData.getInstance().getUserSimulate()) {
                    break;
                }
                // The payload carries the image path in strText1 and the camera id in index.
                CallbackData enlargeCallbackData2 = (CallbackData) msg.obj;
                String imagePath = enlargeCallbackData2.strText1;
                int cameraId = enlargeCallbackData2.index;
                navigation.enlargeBitmap1 = navigation.cameraStreetUtil.getCameraBitmap(imagePath);
                Log.d("panzz", "camera street img:"
                        + (navigation.enlargeBitmap1 == null ? "null" : "ok"));
                // Success and failure are counted under separate statistics keys. On failure, the
                // view and the current camera id are left as they were.
                if (navigation.enlargeBitmap1 != null&&!navigation.enlargeBitmap1.isRecycled()) {
                	StatServiceUtil.trackEvent(StatisticsKey.NAVIGATION_STREET_CAMERA_SUCCESS);
                    navigation.viewController.setEnlargeImage(navigation.enlargeBitmap1);
                    navigation.viewController.setEnlargeImageVisible(true);
                    // Remembering the id lets the hide message remove only the image this camera
                    // showed.
                    navigation.cameraStreetUtil.setCurCameraId(cameraId);
                }
                else {
                	StatServiceUtil.trackEvent(StatisticsKey.NAVIGATION_STREET_CAMERA_FAIL);
				}
                break;
            case NavUiCallback.MSG_HIDE_CAMERA_STREET: // hide the camera street image if it belongs to the given camera
                int cur_camera_id = navigation.cameraStreetUtil.getCurCameraId();
                // A hide for another camera, or while a case 2 image holds id -1, does nothing;
                // for example, current id 7 with arg1 9 leaves the image shown. The cache is keyed
                // by the id as a string.
                if (cur_camera_id == msg.arg1) {
                    navigation.viewController.setEnlargeImageVisible(false);
                    navigation.cameraStreetUtil.removeCache(String.valueOf(cur_camera_id));
                    navigation.viewController.setEnlargeImage(null);
                    navigation.cameraStreetUtil.setCurCameraId(-1);
                }
                break;
            case NavUiCallback.MSG_ARRIVE_DESTINATION: // arrived at the destination
                // A null or empty destination name is replaced by the localized destination string
                // before it is shown as the road name.
                String endAddr = NavData.getInstance().getTo().name;
                if (endAddr == null || endAddr.length() == 0)
                    endAddr = MapApplication.getContext().getString(R.string.destination);
                navigation.viewController.setRoadName(endAddr);
                navigation.handleArrival();
                break;
            case NavUiCallback.MSG_SET_ARROW_SEGMENT: // arrow image
                int resId = (Integer) msg.obj;
                // The route overlay takes priority. The follow overlay gets the arrow only when
                // there is no route overlay, and with neither the message has no effect.
                if (navigation.routeOverlay != null) {
                    navigation.routeOverlay.setGLArrow(resId);
                } else if (navigation.followOverlay != null) {
                    navigation.followOverlay.setGLArrow(resId);
                }
                break;
            case NavUiCallback.MSG_SET_LEFT_DISTANCE_TIME_INFO: // remaining distance and time
                DistanceAndTime curLegDisAndTime = (DistanceAndTime) msg.obj;
                navigation.viewController.setLeftDistanceAndTime(curLegDisAndTime);
                // The same value feeds both the label and the state's updateDistanceInfo.
                navigation.updateDistanceInfo(curLegDisAndTime);
                break;
            case NavUiCallback.MSG_SET_CROSSING_INFO: // next crossing
                CrossingInfo guidance = (CrossingInfo) msg.obj;
                navigation.viewController.navDataChanged(guidance);
                navigation.refreshDetailList();
                break;
            case NavUiCallback.MSG_RE_COMPUTE_ROAD: // left the route
                Log.d("nav", "outway .. ..");
                // Leaving the route marks it not ready and clears the speed limit and the stored
                // speed (set to -1). It then asks for a new route, with search type 2 in follow
                // mode and 0 otherwise.
                navigation.routeReady = false;
                navigation.getNavHelper().clearSpeedLimit();
                NavData.getInstance().setSpeed(-1.0f);
                if (navigation.followMode) {
                    navigation.searchNavRoute(2);
                } else {
                    navigation.searchNavRoute(0);
                }
                break;
            case 14: // update the nav point
                // arg1 of 1 requests animation and any other value requests none; arg2 is passed
                // through as the mode.
                boolean animation = (msg.arg1 == 1) ? true : false;
                int mode = msg.arg2;
                RouteGuidanceGPSPoint gpsInfo = (RouteGuidanceGPSPoint) msg.obj;
                navigation.updateNavPoint(animation, gpsInfo, mode);
                break;
            case NavUiCallback.MSG_REFRESH_TOLL_SAPA_PANE: { // add toll / service area
                CallbackData data = (CallbackData) msg.obj;
                // Server coordinates are converted to a GeoPoint before reaching an overlay.
                GeoPoint tollPoint = TransformUtil.serverPointToGeoPoint(
                        data.pointX, data.pointY);
                int viewId = msg.arg2;
                // In follow mode with a follow overlay, the item goes to the follow overlay. In
                // every other case it goes to the route overlay if one exists, and is otherwise
                // dropped.
                if (navigation.followMode && navigation.followOverlay != null) {
                    navigation.followOverlay.addTollSapaInfo(tollPoint,
                            data.type, data.index, data.value);
                } else {
                    if (navigation.routeOverlay != null)
                        navigation.routeOverlay.addTollSapaInfo(tollPoint,
                                data.type, data.index, data.value);
                }
                break;
            }
            case NavUiCallback.MSG_HIDE_TOLL_SAPA_PANE: { // remove toll / service area
                // arg1 is the item type and obj the point to remove; the overlay is chosen as in
                // the add case.
                int type = msg.arg1;
                GeoPoint tollPoint = (GeoPoint)msg.obj;
                if (navigation.followMode && navigation.followOverlay != null) {
                    navigation.followOverlay.delTollSapa(type,tollPoint);
                } else {
                    if (navigation.routeOverlay != null)
                        navigation.routeOverlay.delTollSapa(type,tollPoint);
                }
                break;
            }
            case NavUiCallback.MSG_SET_TOTAL_DISTANCE_INFO: {
                // arg1 becomes the total distance left, paired with the time left from the
                // helper's current route event; the other fields keep their defaults.
                int nLight = msg.arg1;
                DistanceAndTime disandtime = new DistanceAndTime();
                disandtime.totalDisLeft = nLight;
                disandtime.timeLeft = navigation.getNavHelper().getRouteEvent().totalTimeLeft;
                navigation.viewController.setLeftDistanceAndTime(disandtime);
                break;
            }
            case NavUiCallback.MSG_SHOW_HIDE_ROAD_LINE: { // add (arg1 == 1) or remove (arg1 == -1) lane info
                CallbackData data = (CallbackData) msg.obj;
                GeoPoint point = null;
                // Only 1 and -1 are handled; any other arg1 leaves the lane info as it is.
                int type = msg.arg1;
                if (type == 1) {
                    // strText1 holds one char per lane flag, '1' for true and anything else for
                    // false; for example, "101" gives true, false, true.
                    char[] direction_strs = data.strText1.toCharArray();
                    boolean[] directions = new boolean[direction_strs.length];
                    for (int i = 0;i < direction_strs.length;i++) {
                        directions[i] = direction_strs[i] == '1' ? true : false;
                    }
                    point = new GeoPoint();
                    point = TransformUtil.serverPointToGeoPoint(data.pointX, data.pointY);
                    navigation.routeOverlay.addLineInfo(data.strText2.toCharArray(),directions,point,"roadline",data.index);
                    // roadLineHeightEnabled tracks whether lane info is currently added to the
                    // route overlay.
                    navigation.roadLineHeightEnabled=true;
                }
                else if (type == -1) {
                    navigation.routeOverlay.delLineInfo();
                    navigation.roadLineHeightEnabled=false;
                }
                break;
            }
            case NavUiCallback.MSG_UPDATE_SPEED: { // current speed, arg1 in hundredths
                // For example, arg1 3650 becomes 36.5; arg2 goes to setCurrentSpeed unchanged.
                double speedKM = msg.arg1 / 100.0d;
                int speed = msg.arg2;
                navigation.setCurrentSpeed(speedKM, speed);
                break;
            }
            default:
                break;
            }
        } catch (Exception e) {
            Log.e("MapStateNavigation",Log.getStackTraceString(e));
        }
    }
}
