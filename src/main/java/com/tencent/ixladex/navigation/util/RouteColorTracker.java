/*
 * Builds color runs for the detail route from successive navigation positions. Each run is a Pair
 * of accumulated distance and color value, kept with the lowest tracked speed value and its color.
 * updateSegment maps a point index to NavData's segment list and calls closeSegment when it moves
 * to a later segment. closeSegment writes the finished runs into the current DetailShowRoute
 * segment, holding them back across merged segments. applyRouteColors writes whatever is still
 * open.
 */
package com.tencent.ixladex.navigation.util;

import android.util.Pair;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.NavCarRouteSegment;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.route.data.DetailShowRoute;
import com.tencent.ixladex.route.data.RouteSegment;

import java.util.ArrayList;

class RouteColorTracker {



    public RouteColorTracker(GeoPoint graypoint) {
        lastPoint = graypoint;
        lastSegmentIndex = 0;
    }

    private int findSegmentIndex(int startIndex, int pointindex,
            ArrayList<RouteSegment> a_RouteSegment) {
        if (a_RouteSegment == null || a_RouteSegment.size() == 0) {
            return -1;
        }
        for (int i = startIndex; i < a_RouteSegment.size(); i++) {
            NavCarRouteSegment carRoutesegment = (NavCarRouteSegment) a_RouteSegment
                    .get(i);
            // Segments whose action is 起点 or 终点 are skipped, and every element is cast to
            // NavCarRouteSegment. The first segment whose range holds pointindex wins, e.g.
            // startNum 10 with pointCount 5 covers indices 10 to 14.
            if (carRoutesegment.action.equals("起点")
                    || carRoutesegment.action.equals("终点")) {
                continue;
            }
            int startNum = carRoutesegment.startNum;
            int pointCount = carRoutesegment.pointCount;
            if (pointindex >= startNum && pointindex < startNum + pointCount) {
                return i;
            }
        }
        return -1;
    }

    
    public void setPosition(double lat,double lon){
    	GeoPoint tempPoint=NavUtil.createGeoPoint(lat,lon);
    	lastPoint=tempPoint;
    }

	public void updateSegment(int pointIndex, GeoPoint gp,int vt,int routeColor) {
		int segmentIndex = findSegmentIndex(lastSegmentIndex, pointIndex,
				NavData.getInstance().getSegmentList());
		if (segmentIndex == -1) {
			return;
		} else {
			// Moving to a later segment closes the old one first, so the distance below opens a
			// fresh run in the new segment.
			if (segmentIndex > lastSegmentIndex) {
				closeSegment(segmentIndex);
			}
			int distance = NavUtil.distanceTwoPoint(lastPoint, gp);
			if (distance != 0) {
				if (currentColor == -1) {
					currentColor = vt;
					currentDistance = distance;
					if(isTrackedAction(routeColor,vt)){
						minSpeed=routeColor;
						minSpeedColor=vt;
					}
				} else {
					// A color change pushes the finished run: steps of 30 and 20 at color 2 and
					// then 40 at color 5 store (50, 2) and open a run of 40 at color 5.
					if (currentColor != vt) {
						Pair<Integer, Integer> pair = new Pair<Integer, Integer>(
								currentDistance, Integer.valueOf(currentColor));
						colorSegments.add(pair);
						currentColor = vt;
						currentDistance = distance;
					} else {
						currentDistance += distance;
					}
					// The minimum is replaced when this action is tracked and one of three holds:
					// NavUtil calls the color pair special, the color matches with a lower value,
					// or no minimum is held yet (minSpeed 0).
					if(isTrackedAction(routeColor,vt)&&((NavUtil.isSpecialColorPair(minSpeedColor,vt))||(minSpeedColor==vt &&minSpeed>routeColor)||minSpeed==0)){
						minSpeed=routeColor;
						minSpeedColor=vt;
					}
				}
				lastPoint = gp;
			}
		}
	}

	/**
	 * 判断作为线路颜色的动作类型
	 * 
	 * @param speed
	 *            行驶速度
	 * @param nav_action
	 *            导航动作类型
	 * @return 是否将这种动作类型作为路线颜色
	 */
	private boolean isTrackedAction(int speed, int nav_action) {
		return speed > 0
				&& (nav_action == 5
						|| nav_action == 2 || nav_action == 6);
	}


	/**
	 * The parameter is the position in NavData's segment list and becomes lastSegmentIndex;
	 * this.segmentIndex is the position in the detail route list being filled.
	 */
	private void closeSegment(int segmentIndex) {
		if (currentDistance > 0) {
			Pair<Integer, Integer> pair = new Pair<Integer, Integer>(
					currentDistance, Integer.valueOf(currentColor));
			colorSegments.add(pair);
		}
		// mergeCount -1 means no merge is open. A detail segment with mMergeNum 2 takes three
		// closes: the first sets mergeCount to 1, the second to 0, and the third writes the runs,
		// resets the minimum and advances this.segmentIndex.
		if (mergeCount == -1) {
			DetailShowRoute.DetailSegment dss = NavData.getInstance()
					.getDetailShowRoute().routeList.get(this.segmentIndex);
			if (dss.mMergeNum > 0) {
				mergeCount = dss.mMergeNum;
				mergedSegment = dss;
				mergeCount = mergeCount - 1;
			} else {
				dss.aRouteColor = colorSegments;
				dss.iMinSpeed = minSpeed;
				dss.iMinSpeedColor = minSpeedColor;
				colorSegments = new ArrayList<Pair<Integer, Integer>>();
				minSpeed = 0;
				minSpeedColor = -1;
				this.segmentIndex++;
			}
		} else if (mergeCount > 0) {
			mergeCount = mergeCount - 1;
		} else if (mergeCount == 0) {
			mergedSegment.aRouteColor = colorSegments;
			mergedSegment.iMinSpeed = minSpeed;
			mergedSegment.iMinSpeedColor = minSpeedColor;
			colorSegments = new ArrayList<Pair<Integer, Integer>>();
			mergeCount = -1;
			minSpeed=0;
			minSpeedColor=-1;
			this.segmentIndex++;
		}
		lastSegmentIndex = segmentIndex;
		currentDistance = 0;
		currentColor = -1;
	}

    public void updateColor(GeoPoint gp,int vt,int routeColor) {
        int distance = NavUtil.distanceTwoPoint(lastPoint, gp);
        // Follows the same run and minimum rules as updateSegment, with no segment lookup and no
        // skip on zero distance. lastPoint is left unchanged; only setPosition and updateSegment
        // move it.
        if (currentColor == -1) {
            currentColor = vt;
            currentDistance = distance;
			if (isTrackedAction(routeColor, vt)) {
				minSpeed = routeColor;
				minSpeedColor = vt;
			}
        } else {
            if (currentColor != vt) {
                Pair pair = new Pair(Integer.valueOf(currentDistance),
                        Integer.valueOf(currentColor));
                colorSegments.add(pair);
                currentColor = vt;
                currentDistance = distance;
            } else {
                currentDistance = distance + currentDistance;
            }
			if (isTrackedAction(routeColor, vt)
					&& ((NavUtil.isSpecialColorPair(minSpeedColor, vt))
							|| (minSpeedColor == vt && minSpeed > routeColor) || minSpeed == 0)) {
				minSpeed = routeColor;
				minSpeedColor = vt;
			}
        }
    }

    public void applyRouteColors() {
        // Flushes the open run, then writes the runs and the minimum only when a detail route
        // exists and segmentIndex is inside its list; no state is reset here.
        if (currentDistance > 0) {
            Pair pair = new Pair(Integer.valueOf(currentDistance),
                    Integer.valueOf(currentColor));
            colorSegments.add(pair);
        }
        DetailShowRoute detailShowRoute = NavData.getInstance()
                .getDetailShowRoute();
        if (detailShowRoute != null) {
            int size = NavData.getInstance().getDetailShowRoute().routeList
                    .size();
            
            if (segmentIndex < size) {                
                DetailShowRoute.DetailSegment detailSegment =
                		NavData.getInstance().getDetailShowRoute().routeList
                		.get(segmentIndex);
                detailSegment.aRouteColor = colorSegments;
                detailSegment.iMinSpeed = minSpeed;
                detailSegment.iMinSpeedColor = minSpeedColor;
            }

        }
    }

    private GeoPoint lastPoint = null;
    /**
     * -1 means no run is open; currentDistance is that run's length so far.
     */
    private int currentColor = -1;
    private int currentDistance = 0;
    private ArrayList<Pair<Integer, Integer>> colorSegments = new ArrayList<Pair<Integer, Integer>>();
    private int segmentIndex = 0;
    int mergeCount = -1;
    private DetailShowRoute.DetailSegment mergedSegment = null;
    private int lastSegmentIndex = 0;
    private int minSpeed = 0;
    private int minSpeedColor = -1;
}
