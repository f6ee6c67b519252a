/*
 * Static helpers for a navigation screen: compass bearings and "already passed" tests on
 * coordinates, point-equality, distance and range checks, conversion of route events into a
 * colored, thinned polyline, and building and coloring a turn-by-turn detail list. calculateRoute
 * walks the polyline and the events in one pass, inserting event endpoints as extra vertices, then
 * drops vertices too close to the last kept one and remaps the color ranges to the kept points. In
 * simulation mode it also stores the events in routeEvents, which getCurRoadColor later scans
 * under the same lock. createDetailRoute must run before updateDetailRouteColor, which walks the
 * merged list it produces using the mMergeNum counts it wrote.
 */
package com.tencent.ixladex.navigation.util;

import com.tencent.ixladex.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.NavCarRouteSegment;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.route.data.DetailShowRoute;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView;
import com.tencent.ixladex.sns.model.AddGiftCommand;
import com.tencent.ixladex.sns.util.LngLatUtil;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nornefen.OnRouteEvent;

/**
 * Coordinates throughout follow GeoPoint's E6 integers (degrees times one million), with longitude
 * as X and latitude as Y. Bearings are degrees clockwise from increasing latitude, so 0 is
 * north-going and 90 east-going.
 */
public class NavUtil
{
  /**
   * Filled by getScreenState; both stay 0 until a call to it succeeds.
   */
  public static int SCREEN_HEIGHT;
  public static int SCREEN_WIDTH;
  private static final String TAG = NavUtil.class.getSimpleName();
  /**
   * Holds the events of shape type 1 that calculateRoute copies in simulation mode, which
   * getCurRoadColor then scans; both touch the list only while holding its monitor.
   */
  private static ArrayList<OnRouteEvent> routeEvents = new ArrayList<>();
  /**
   * Reset to 0 each time calculateRoute rebuilds routeEvents.
   */
  private static int simulateEventIndex = 0;

  /**
   * Tells whether src has reached or gone beyond next along the heading direction, testing only
   * the axis of the heading's quadrant with a 1e-06 degree tolerance. Example: direction 90
   * (east), srcX 116.400000, nextX 116.400005: srcX + 1e-06 is still below nextX, so the result is
   * false.
   */
  public static boolean hasPass(double srcX, double srcY, double nextX, double nextY, float direction, float curDirection)
  {
    // Outside the +-45 degree window around the direction counts as passed
    if (isInDirectionWindow(direction, curDirection))
    {
      // East-going quadrant (45, 135]: passed once src's X is within the tolerance of next or
      // beyond it; the following branches mirror this for south (Y decreasing), west (X
      // decreasing) and north (Y increasing).
      if (direction > 45.0F && direction <= 135.0F)
        return srcX + 1e-06 > nextX;
      if (direction > 135.0F && direction <= 225.0F)
        return nextY + 1e-06 > srcY;
      if (direction > 225.0F && direction <= 315.0F)
        return nextX + 1e-06 > srcX;
      if (!(direction <= 45.0F) && !(direction > 315.0F))
        return false;
      return srcY + 1e-06 > nextY;
    }
    return true;
  }

  /**
   * Whether curDirection lies in the +-45 degree window around direction. A window reaching
   * below 0 or past 360 wraps round, e.g. 350 is inside the window of 10.
   */
  private static boolean isInDirectionWindow(float direction, float curDirection)
  {
    // The window is [direction - 45, direction + 45]; each wrap case accepts the union of the
    // pieces on both sides of 0/360. Example: direction 340 gives upper 385, so curDirection 10 is
    // inside because 10 <= 385 - 360 = 25.
    float lower = direction - 45.0F;
    float upper = direction + 45.0F;
    if (lower < 0.0F)
      return !(curDirection > upper) || !(curDirection < lower + 360.0F);
    if (upper > 360.0F)
      return !(curDirection > upper - 360.0F) || !(curDirection < lower);
    return !(curDirection > upper) && !(curDirection < lower);
  }

  /**
   * Smallest difference between two bearings in [0, 360], folded across north: 350 and 10 differ
   * by 340, which is over 180, so the result is 360 - 340 = 20.
   */
  public static double angleDiff(double angle1, double angle2)
  {
    double diff = Math.abs(angle1 - angle2);
    return diff > 180.0 ? 360.0 - diff : diff;
  }

  /**
   * A null end yields 0, the same value as a north-going bearing, so callers cannot tell the two
   * apart.
   */
  public static double angleBetweenPoint(GeoPoint from, GeoPoint to)
  {
    if (from == null || to == null)
      return 0.0;
    return angleBetweenPoint(from.getLongitudeE6(), from.getLatitudeE6(), to.getLongitudeE6(), to.getLatitudeE6());
  }

  public static double angleBetweenPoint(float fromX, float fromY, float toX, float toY)
  {
    // Float degrees are scaled to E6 and truncated toward zero before the integer bearing is
    // computed.
    return angleBetweenPoint((int)(fromX * 1E06), (int)(fromY * 1E06), (int)(toX * 1E06), (int)(toY * 1E06));
  }

  /**
   * Bearing from (fromX, fromY) to (toX, toY): the slope's arctangent in degrees is subtracted
   * from 90 for targets to the east or from 270 for targets to the west. Equal X with toY at or
   * above fromY, including identical points, gives 0; equal X with toY below gives 180. Example:
   * (0,0) to (1,1) has slope angle 45, giving 45; to (1,-1) gives 90 - (-45) = 135; to (-1,1)
   * gives 270 - (-45) = 315.
   */
  public static double angleBetweenPoint(int fromX, int fromY, int toX, int toY)
  {
    double angle = 0.0;
    if (fromX != toX || fromY > toY)
    {
      if (fromX == toX && fromY >= toY)
      {
        angle = 180.0;
      }
      else
      {
        // Reaching here means fromX differs from toX, so the division is defined and atan yields a
        // value in (-90, 90); (fromY - toY)/(fromX - toX) equals the usual (toY - fromY)/(toX -
        // fromX).
        double degrees = 180.0 * (Math.atan((double)(fromY - toY) / (fromX - toX)) / 3.141592653589793);
        if (fromX < toX && fromY <= toY)
          angle = 90.0 - degrees;
        else if (fromX > toX && fromY >= toY)
          angle = 270.0 - degrees;
        else if (fromX > toX && fromY <= toY)
          angle = 270.0 - degrees;
        else if (fromX < toX && fromY >= toY)
          angle = 90.0 - degrees;
      }
    }
    return angle;
  }

  /**
   * Integer E6 form of hasPass: the same quadrant tests with a tolerance of one E6 unit, and
   * passed stays true unless a test finds src still short of next.
   */
  public static boolean hasPass(int srcX, int srcY, int nextX, int nextY, float direction, float curDirection)
  {
    boolean passed = true;
    if (isInDirectionWindow(direction, curDirection))
    {
      if (direction > 45.0F && direction <= 135.0F)
      {
        if (srcX + 1 <= nextX)
          passed = false;
      }
      else if (direction > 135.0F && direction <= 225.0F)
      {
        if (nextY + 1 <= srcY)
          passed = false;
      }
      else if (direction > 225.0F && direction <= 315.0F)
      {
        if (nextX + 1 <= srcX)
          passed = false;
      }
      else if (!(direction <= 45.0F) && !(direction > 315.0F))
      {
        passed = false;
      }
      else if (srcY + 1 <= nextY)
      {
        passed = false;
      }
    }
    return passed;
  }

  /**
   * Two positions match when longitude and latitude each differ by less than 1e-06 degrees, so
   * 116.4000005 and 116.4000000 are equal here.
   */
  public static boolean equalGps(double lng1, double lat1, double lng2, double lat2)
  {
    double lngDiff = Math.abs(lng2 - lng1);
    double latDiff = Math.abs(lat2 - lat1);
    return (lngDiff < 1e-06) && (latDiff < 1e-06);
  }

  public static boolean equalGps(GeoPoint point1, GeoPoint point2)
  {
    return equalGps(point1.getLongitudeE6() / 1E06, point1.getLatitudeE6() / 1E06, point2.getLongitudeE6() / 1E06, point2.getLatitudeE6() / 1E06);
  }

  /**
   * Decides whether cur lies on the segment from->to. Null arguments or a zero-length segment give
   * false, and cur sitting on either end gives true. Otherwise the bearing from cur to to must be
   * within 20 degrees of the segment's own bearing, and cur must not lie beyond either end.
   */
  public static boolean pointInLine(GeoPoint from, GeoPoint to, GeoPoint cur)
  {
    boolean inLine = false;
    Log.d("smart", "from:" + from + ",to:" + to + ",cur:" + cur);
    if (from != null && to != null && cur != null && !equalGps(from, to))
    {
      if (!equalGps(from, cur) && !equalGps(to, cur))
      {
        // A point on the segment heads the same way towards to as the segment does, while a point
        // past to heads back and differs by about 180 degrees.
        double lineAngle = angleBetweenPoint(from, to);
        double pointAngle = angleBetweenPoint(cur, to);
        double diff = angleDiff(lineAngle, pointAngle);
        Log.d("smart", "line:" + lineAngle + ",point:" + pointAngle + ",diff:" + diff);
        if (diff < 20.0)
        {
          int distanceFromStart = distanceTwoPoint(from, cur);
          int distanceToEnd = distanceTwoPoint(cur, to);
          // Within 1 distance unit of either end (distances are truncated, so anything under 2)
          // cur is accepted without the end-range checks.
          if (distanceFromStart > 1 && distanceToEnd > 1)
          {
            // Near north- or south-going segments only latitude is tested, and near east- or
            // west-going ones only longitude, each with a 0.001 degree slack before cur is
            // rejected for lying past an end; other bearings use the sign checks below.
            if (!(lineAngle <= 5.0) && !(lineAngle >= 355.0))
            {
              if (lineAngle >= 175.0 && lineAngle <= 185.0)
              {
                if (Math.abs(cur.getLat() - to.getLat()) > 0.001F && cur.getLatitudeE6() < to.getLatitudeE6()
                    || Math.abs(cur.getLat() - from.getLat()) > 0.001F && cur.getLatitudeE6() > from.getLatitudeE6())
                  return inLine;
              }
              else if (lineAngle >= 85.0 && lineAngle <= 95.0)
              {
                if (Math.abs(cur.getLng() - from.getLng()) > 0.001F && cur.getLongitudeE6() < from.getLongitudeE6()
                    || Math.abs(cur.getLng() - to.getLng()) > 0.001F && cur.getLongitudeE6() > to.getLongitudeE6())
                  return inLine;
              }
              else if (lineAngle >= 265.0 && lineAngle <= 275.0)
              {
                if (Math.abs(cur.getLng() - from.getLng()) > 0.001F && cur.getLongitudeE6() > from.getLongitudeE6()
                    || Math.abs(cur.getLng() - to.getLng()) > 0.001F && cur.getLongitudeE6() < to.getLongitudeE6())
                  return inLine;
              }
              else
              {
                // Each product is negative only when cur's offset from one end points the opposite
                // way to the segment on that axis. Example: from lat 0, to lat 100, cur lat 120
                // gives endLat = -20, so lineLat * endLat = -2000 and cur is rejected.
                int lineLat = to.getLatitudeE6() - from.getLatitudeE6();
                int lineLng = to.getLongitudeE6() - from.getLongitudeE6();
                int startLat = cur.getLatitudeE6() - from.getLatitudeE6();
                int startLng = cur.getLongitudeE6() - from.getLongitudeE6();
                int endLat = to.getLatitudeE6() - cur.getLatitudeE6();
                int endLng = to.getLongitudeE6() - cur.getLongitudeE6();
                // The current point must lie between both ends on each axis
                if (startLat * lineLat < 0 || lineLat * endLat < 0 || lineLng * startLng < 0 || lineLng * endLng < 0)
                  return inLine;
              }
            }
            else if (Math.abs(cur.getLat() - from.getLat()) > 0.001F && cur.getLatitudeE6() < from.getLatitudeE6()
                || Math.abs(cur.getLat() - to.getLat()) > 0.001F && cur.getLatitudeE6() > to.getLatitudeE6())
            {
              return inLine;
            }
            inLine = true;
          }
          else
          {
            inLine = true;
          }
        }
      }
      else
      {
        inLine = true;
      }
    }
    return inLine;
  }

  static GeoPoint createGeoPoint(double lng, double lat)
  {
    // GeoPoint takes latitude first; both degrees are scaled to E6 and truncated.
    return new GeoPoint((int)(lat * 1E06), (int)(lng * 1E06));
  }

  /**
   * Color code for a route event type: 0 maps to 5, 1 to 2 below speed 10 and 6 otherwise, 12 to
   * 4, and anything else to 7, the same code calculateRoute uses for stretches that no event
   * covers.
   */
  private static int getLineColorForType(int eventType, int speed)
  {
    int color;
    switch (eventType)
    {
    case 0:
      color = 5;
      break;
    case 1:
      color = speed < 10.0F ? 2 : 6;
      break;
    case 12:
      color = 4;
      break;
    default:
      color = 7;
      break;
    }
    return color;
  }

  /**
   * Public copy of getLineColorForType with the same mapping.
   */
  public static int getLineColor1(int eventType, int speed)
  {
    int color;
    switch (eventType)
    {
    case 0:
      color = 5;
      break;
    case 1:
      color = speed < 10.0F ? 2 : 6;
      break;
    case 12:
      color = 4;
      break;
    default:
      color = 7;
      break;
    }
    return color;
  }

  /**
   * Color code for a traffic congestion level: 0 to 4, 1 to 5, 2 to 2 below speed 10 and 6
   * otherwise, and any other level to 7; updateDetailRouteColor ranks 2, 6 and 5 when tracking the
   * slowest stretch.
   */
  public static int getRoadColor(int congestion, int speed)
  {
    int color;
    switch (congestion)
    {
    case 0:
      color = 4;
      break;
    case 1:
      color = 5;
      break;
    case 2:
      color = speed < 10.0F ? 2 : 6;
      break;
    default:
      color = 7;
      break;
    }
    return color;
  }

  /**
   * Used by calculateRoute's thinning pass: a point is kept only when it differs from the last
   * kept one and is more than 5 distance units away.
   */
  public static boolean isValidPoint(double lng1, double lat1, double lng2, double lat2)
  {
    return isFarEnough(lng1, lat1, lng2, lat2, 5);
  }

  public static boolean isValidPoint(GeoPoint point1, GeoPoint point2)
  {
    return isValidPoint(point1.getLongitudeE6() / 1E06, point1.getLatitudeE6() / 1E06, point2.getLongitudeE6() / 1E06, point2.getLatitudeE6() / 1E06);
  }

  private static boolean isFarEnough(double lng1, double lat1, double lng2, double lat2, int minDistance)
  {
    // distanceTwoPoint truncates, so a true gap of 5.9 becomes 5 and fails a minimum of 5.
    return !equalGps(lng1, lat1, lng2, lat2) && distanceTwoPoint(lng1, lat1, lng2, lat2) > minDistance;
  }

  public static boolean pointIsValid(GeoPoint point)
  {
    return pointIsValid(point.getLng(), point.getLat());
  }

  /**
   * Accepts only longitudes strictly between 70 and 135 and latitudes strictly between 10 and 53.
   */
  public static boolean pointIsValid(double lng, double lat)
  {
    return lng > 70.0 && lng < 135.0 && lat > 10.0 && lat < 53.0;
  }

  /**
   * Looser than pointIsValid: each point passes the box test if either its longitude or its
   * latitude is in range, and the two must then be more than 1 distance unit apart.
   */
  public static boolean isValidPointForSimple(GeoPoint point1, GeoPoint point2)
  {
    double lng1 = point1.getLongitudeE6() / 1E06;
    double lat1 = point1.getLatitudeE6() / 1E06;
    double lng2 = point2.getLongitudeE6() / 1E06;
    double lat2 = point2.getLatitudeE6() / 1E06;
    if ((lng1 > 70.0 && lng1 < 135.0 || lat1 > 10.0 && lat1 < 53.0) && (lng2 > 70.0 && lng2 < 135.0 || lat2 > 10.0 && lat2 < 53.0))
      return isFarEnough(lng1, lat1, lng2, lat2, 1);
    return false;
  }

  /**
   * routePoints receives the polyline plus any event start or end coordinates that do not sit on
   * it, and colorSegments receives triples indexing routePoints. inserted counts those extra
   * vertices, so polyline index i maps to routePoints index i + inserted. Returns -1 when an input
   * list is null, points has fewer than 2 entries or events is empty, 1 when no color segment was
   * produced, otherwise 0. Results are appended to simplifiedPoints and colorRanges, which are not
   * cleared first.
   */
  public static int calculateRoute(ArrayList<GeoPoint> points, ArrayList<GeoPoint> simplifiedPoints, ArrayList<Integer> colorRanges, List<OnRouteEvent> events, boolean flag)
  {
    int result;
    if (points != null && points.size() >= 2 && simplifiedPoints != null && colorRanges != null && events != null && events.size() != 0)
    {
      ArrayList<GeoPoint> routePoints = new ArrayList<>();
      // Triples of (color, start index, end index) into routePoints
      ArrayList<Integer> colorSegments = new ArrayList<>();
      routePoints.add(points.get(0));
      double lastLng = points.get(0).getLongitudeE6() / 1E06;
      double lastLat = points.get(0).getLatitudeE6() / 1E06;
      // The tracker is given every vertex appended to routePoints, with its color and speed, and
      // applyRouteColors is called once after all events and the tail are processed.
      RouteColorTracker tracker = new RouteColorTracker(points.get(0));
      int inserted;
      int lastIndex;
      // Both branches run the same event walk; the simulation branch additionally records each
      // shape-type-1 event in routeEvents while holding its lock, and restarts simulateEventIndex.
      if (NavSimulate.IS_ENABLE_SIMULATE())
      {
        synchronized (NavUtil.routeEvents)
        {
          NavUtil.routeEvents.clear();
          simulateEventIndex = 0;
          int eventIndex = 0;
          inserted = 0;
          lastIndex = 0;
          while (eventIndex < events.size())
          {
            OnRouteEvent event = events.get(eventIndex);
            int coorEnd;
            // Only events of shape type 1 add geometry; any other event leaves lastIndex
            // unchanged.
            if (event.shapeType == 1)
            {
              int coorStart = event.coorStart;
              coorEnd = event.coorEnd;
              NavUtil.routeEvents.add(event);
              // Polyline vertices between the previous event's end and this event's start are
              // appended in color 7, and the last position moves to points[coorStart].
              if (coorStart > lastIndex)
              {
                for (int i = lastIndex + 1; i <= coorStart; i++)
                {
                  routePoints.add(points.get(i));
                  tracker.updateSegment(i, points.get(i), 7, event.speed);
                }
                colorSegments.add(Integer.valueOf(7));
                colorSegments.add(Integer.valueOf(lastIndex + inserted));
                colorSegments.add(Integer.valueOf(coorStart + inserted));
                GeoPoint point = points.get(coorStart);
                lastLng = point.getLongitudeE6() / 1E06;
                lastLat = point.getLatitudeE6() / 1E06;
                lastIndex = coorStart;
              }
              // The event's start coordinate becomes its own vertex when it differs from the last
              // position, joined to the previous vertex by a one-step color-7 segment; inserted
              // grows so every later index shifts by one.
              if (!equalGps(lastLng, lastLat, event.x, event.y))
              {
                GeoPoint point = createGeoPoint(event.x, event.y);
                routePoints.add(point);
                colorSegments.add(Integer.valueOf(7));
                colorSegments.add(Integer.valueOf(lastIndex + inserted));
                inserted++;
                colorSegments.add(Integer.valueOf(lastIndex + inserted));
                tracker.updateColor(point, 7, event.speed);
                tracker.setPosition(event.x, event.y);
              }
              // A forward span copies polyline points coorStart+1..coorEnd in the event's color,
              // then adds the event's end coordinate as an extra vertex when points[coorEnd] is
              // not at it.
              if (coorEnd > coorStart)
              {
                int color = getLineColorForType(event.eventType, event.speed);
                for (int i = coorStart + 1; i <= coorEnd; i++)
                {
                  routePoints.add(points.get(i));
                  tracker.updateSegment(i, points.get(i), color, event.speed);
                }
                colorSegments.add(Integer.valueOf(color));
                colorSegments.add(Integer.valueOf(coorStart + inserted));
                colorSegments.add(Integer.valueOf(coorEnd + inserted));
                if (!equalGps(points.get(coorEnd).getLongitudeE6() / 1E06, points.get(coorEnd).getLatitudeE6() / 1E06, event.endX, event.endY))
                {
                  GeoPoint point = createGeoPoint(event.endX, event.endY);
                  routePoints.add(point);
                  colorSegments.add(Integer.valueOf(color));
                  colorSegments.add(Integer.valueOf(coorEnd + inserted));
                  inserted++;
                  colorSegments.add(Integer.valueOf(coorEnd + inserted));
                  tracker.updateSegment(coorEnd + 1, point, color, event.speed);
                }
                lastLng = event.endX;
                lastLat = event.endY;
                tracker.setPosition(lastLng, lastLat);
              }
              else if (coorStart == coorEnd)
              {
                // An event within a single polyline vertex contributes only its end coordinate, as
                // a one-step segment in the event's color; coorEnd stays coorStart.
                GeoPoint point = createGeoPoint(event.endX, event.endY);
                routePoints.add(point);
                colorSegments.add(Integer.valueOf(getLineColorForType(event.eventType, event.speed)));
                colorSegments.add(Integer.valueOf(coorStart + inserted));
                colorSegments.add(Integer.valueOf(coorStart + inserted + 1));
                inserted++;
                tracker.updateColor(point, getLineColorForType(event.eventType, event.speed), event.speed);
                lastLng = (float) event.endX;
                lastLat = (float) event.endY;
                tracker.setPosition(lastLng, lastLat);
                coorEnd = coorStart;
              }
              else
              {
                // An end index before the start index adds nothing more, and lastIndex keeps the
                // value set above.
                coorEnd = lastIndex;
              }
            }
            else
            {
              coorEnd = lastIndex;
            }
            eventIndex++;
            // The next event's gap starts after this event's last polyline index.
            lastIndex = coorEnd;
          }
        }
      }
      else
      {
        int eventIndex = 0;
        inserted = 0;
        lastIndex = 0;
        while (eventIndex < events.size())
        {
          OnRouteEvent event = events.get(eventIndex);
          int coorEnd;
          if (event.shapeType == 1)
          {
            int coorStart = event.coorStart;
            coorEnd = event.coorEnd;
            // Worked example with 10 points and one event covering 3..6 whose start coordinate is
            // off the line: points 1..3 give triple (7, 0, 3); the start coordinate becomes
            // routePoints[4] with triple (7, 3, 4) and inserted = 1; points 4..6 land at 5..7 with
            // (color, 4, 7); the tail 7..9 lands at 8..10 with (7, 7, 10).
            if (coorStart > lastIndex)
            {
              for (int i = lastIndex + 1; i <= coorStart; i++)
              {
                routePoints.add(points.get(i));
                tracker.updateSegment(i, points.get(i), 7, event.speed);
              }
              colorSegments.add(Integer.valueOf(7));
              colorSegments.add(Integer.valueOf(lastIndex + inserted));
              colorSegments.add(Integer.valueOf(coorStart + inserted));
              GeoPoint point = points.get(coorStart);
              lastLng = point.getLongitudeE6() / 1E06;
              lastLat = point.getLatitudeE6() / 1E06;
              lastIndex = coorStart;
            }
            if (!equalGps(lastLng, lastLat, event.x, event.y))
            {
              GeoPoint point = createGeoPoint(event.x, event.y);
              routePoints.add(point);
              colorSegments.add(Integer.valueOf(7));
              colorSegments.add(Integer.valueOf(lastIndex + inserted));
              inserted++;
              colorSegments.add(Integer.valueOf(lastIndex + inserted));
              tracker.updateColor(point, 7, event.speed);
              tracker.setPosition(event.x, event.y);
            }
            // The end coordinate, when added, is tracked at polyline index coorEnd + 1 and its
            // triple covers one step.
            if (coorEnd > coorStart)
            {
              int color = getLineColorForType(event.eventType, event.speed);
              for (int i = coorStart + 1; i <= coorEnd; i++)
              {
                routePoints.add(points.get(i));
                tracker.updateSegment(i, points.get(i), color, event.speed);
              }
              colorSegments.add(Integer.valueOf(color));
              colorSegments.add(Integer.valueOf(coorStart + inserted));
              colorSegments.add(Integer.valueOf(coorEnd + inserted));
              if (!equalGps(points.get(coorEnd).getLongitudeE6() / 1E06, points.get(coorEnd).getLatitudeE6() / 1E06, event.endX, event.endY))
              {
                GeoPoint point = createGeoPoint(event.endX, event.endY);
                routePoints.add(point);
                colorSegments.add(Integer.valueOf(color));
                colorSegments.add(Integer.valueOf(coorEnd + inserted));
                inserted++;
                colorSegments.add(Integer.valueOf(coorEnd + inserted));
                tracker.updateSegment(coorEnd + 1, point, color, event.speed);
              }
              lastLng = event.endX;
              lastLat = event.endY;
              tracker.setPosition(lastLng, lastLat);
            }
            else if (coorStart == coorEnd)
            {
              GeoPoint point = createGeoPoint(event.endX, event.endY);
              routePoints.add(point);
              colorSegments.add(Integer.valueOf(getLineColorForType(event.eventType, event.speed)));
              colorSegments.add(Integer.valueOf(coorStart + inserted));
              colorSegments.add(Integer.valueOf(coorStart + inserted + 1));
              inserted++;
              tracker.updateColor(point, getLineColorForType(event.eventType, event.speed), event.speed);
              lastLng = (float) event.endX;
              lastLat = (float) event.endY;
              tracker.setPosition(lastLng, lastLat);
              coorEnd = coorStart;
            }
            else
            {
              coorEnd = lastIndex;
            }
          }
          else
          {
            coorEnd = lastIndex;
          }
          eventIndex++;
          lastIndex = coorEnd;
        }
      }
      // Points after the last event are appended in color 7 with speed -1. With no shape-type-1
      // event nothing is appended here, colorSegments stays empty and the result is 1.
      if (points.size() - 1 > lastIndex && colorSegments.size() > 0)
      {
        GeoPoint firstRemaining = points.get(lastIndex + 1);
        for (int i = lastIndex + 1; i < points.size(); i++)
        {
          routePoints.add(points.get(i));
          tracker.updateSegment(i, points.get(i), 7, -1);
        }
        colorSegments.add(Integer.valueOf(7));
        colorSegments.add(Integer.valueOf(lastIndex + inserted));
        // The last polyline index plus inserted is the last index of routePoints.
        colorSegments.add(Integer.valueOf(points.size() + inserted - 1));
      }
      tracker.applyRouteColors();
      // Thinning pass: walks the triples in order, keeps a vertex only when isValidPoint accepts
      // it against the last kept one, and rewrites each range as indexes into simplifiedPoints.
      // Since simplifiedPoints[0] is the first vertex, the k-th kept vertex sits at index k, so a
      // range reads (color, lastCount, validCount).
      simplifiedPoints.add(routePoints.get(0));
      GeoPoint previous = routePoints.get(0);
      int validCount = 0;
      int lastCount = 0;
      // Drop points too close to the previous kept one and remap the color ranges
      for (int i = 0; i < colorSegments.size(); i += 3)
      {
        int color = colorSegments.get(i);
        int startIndex = colorSegments.get(i + 1);
        int endIndex = colorSegments.get(i + 2);
        for (int j = startIndex + 1; j <= endIndex; j++)
        {
          GeoPoint candidate = routePoints.get(j);
          if (isValidPoint(previous, candidate))
          {
            simplifiedPoints.add(candidate);
            validCount++;
            previous = candidate;
          }
        }
        // A triple whose vertices were all dropped produces no range; the next kept range starts
        // from the same lastCount, so its color covers the gap. Example: triples keeping 3, 0 and
        // 2 points yield (c1, 0, 3) and (c3, 3, 5).
        if (validCount > lastCount)
        {
          colorRanges.add(Integer.valueOf(color));
          colorRanges.add(Integer.valueOf(lastCount));
          colorRanges.add(Integer.valueOf(validCount));
          lastCount = validCount;
        }
      }
      result = routePoints.size() != 0 && colorSegments.size() != 0 ? 0 : 1;
    }
    else
    {
      result = -1;
    }
    return result;
  }

  /**
   * The action string tested first marks the entry that becomes TO; otherwise nextRoadType 2 gives
   * OUT, 3 gives IN and any other value DEFAULT.
   */
  private static DetailShowRoute.DetailSegmentType getSegmentType(NavCarRouteSegment segment)
  {
    if (segment.action.equals("终点"))
      return DetailShowRoute.DetailSegmentType.TO;
    if (segment.nextRoadType == 2)
      return DetailShowRoute.DetailSegmentType.OUT;
    if (segment.nextRoadType == 3)
      return DetailShowRoute.DetailSegmentType.IN;
    return DetailShowRoute.DetailSegmentType.DEFAULT;
  }

  private static String getDestinationName(Route route)
  {
    // Starts from a localized resource string, replaced by the route's destination name when that
    // is non-empty, and then by the alias of the first custom fast-entry whose POI name equals the
    // chosen name.
    String name = MapApplication.getContext().getResources().getString(R.string.to_where);
    if (route != null && route.to != null && !TextUtils.isEmpty(route.to.name))
      name = route.to.name;
    // Prefer the user's alias when the destination is a saved shortcut
    for (QRouteFastEntryView.QRouteFastEntryInfo info : QRouteFastEntryManager.getCustomDataList())
    {
      if (info.poi != null && info.poi.name != null && info.poi.name.equals(name))
      {
        name = info.alias_name;
        break;
      }
    }
    return name;
  }

  public static DetailShowRoute createDetailRoute(Route route)
  {
    return createDetailRoute(route, false);
  }

  /**
   * Returns null when route or its segment list is null or empty. Each entry takes the type
   * computed from the previous kept segment, so maneuver types shift one entry later; the first
   * entry and the segment at index 1 become FROM, and segments with the end action become TO.
   * Maximum and minimum positive distances are recorded before merging.
   */
  public static DetailShowRoute createDetailRoute(Route route, boolean useNavDestination)
  {
    DetailShowRoute detailRoute;
    if (route != null && route.segments != null && route.segments.size() != 0)
    {
      detailRoute = new DetailShowRoute();
      detailRoute.routeList = new ArrayList<>();
      detailRoute.redLightCount = route.redLightCount;
      DetailShowRoute.DetailSegmentType pendingType = DetailShowRoute.DetailSegmentType.NULL;
      int maxDistance = -1;
      int minDistance = -1;
      int prevIntersection = -1;
      int lastDistance = 0;
      for (int i = 0; i < route.segments.size(); i++)
      {
        NavCarRouteSegment segment = (NavCarRouteSegment) route.segments.get(i);
        // Segments with this action string are skipped here and also by findSegmentIndex.
        if (!segment.action.equals("起点"))
        {
          // On the first kept segment nothing is pending yet, so its own type is used.
          if (pendingType == DetailShowRoute.DetailSegmentType.NULL)
            pendingType = getSegmentType(segment);
          DetailShowRoute.DetailSegmentType nextType = getSegmentType(segment);
          int intersection = segment.intersection;
          DetailShowRoute.DetailSegment detail = new DetailShowRoute.DetailSegment();
          detail.iType = pendingType;
          if (detailRoute.routeList.isEmpty())
            detail.iType = DetailShowRoute.DetailSegmentType.FROM;
          else if (segment.action.equals("终点"))
            detail.iType = DetailShowRoute.DetailSegmentType.TO;
          detail.strName = segment.roadName;
          if (detail.iType == DetailShowRoute.DetailSegmentType.TO)
          {
            // TO entries take the destination name from NavData when requested, otherwise from
            // getDestinationName.
            if (useNavDestination)
              detail.strName = NavData.getInstance().getTo().name;
            else
              detail.strName = getDestinationName(route);
          }
          detail.iDistance = segment.distance;
          lastDistance = detail.iDistance;
          // Each entry carries the intersection flag of the kept segment before it, matching the
          // one-step shift of pendingType.
          detail.intersection = prevIntersection;
          if (i == 1)
            detail.iType = DetailShowRoute.DetailSegmentType.FROM;
          if (maxDistance == -1 || maxDistance < detail.iDistance)
            maxDistance = detail.iDistance;
          // Only positive distances count toward the minimum, so it stays -1 when none is
          // positive.
          if ((minDistance == -1 || minDistance > detail.iDistance) && detail.iDistance > 0)
            minDistance = detail.iDistance;
          detailRoute.routeList.add(detail);
          pendingType = nextType;
          prevIntersection = intersection;
        }
      }
      if (detailRoute.routeList != null)
      {
        // Fold runs of intersection segments into the preceding segment
        Iterator<DetailShowRoute.DetailSegment> iterator = detailRoute.routeList.iterator();
        ArrayList<DetailShowRoute.DetailSegment> merged = new ArrayList<>();
        String mergedName = null;
        int mergeCount = 0;
        int mergeDistance = 0;
        while (iterator.hasNext())
        {
          DetailShowRoute.DetailSegment detail = iterator.next();
          // Entries flagged 1 are not kept: their distances and count accumulate, and the run's
          // name is the first non-empty one, replaced by any later one longer than lastDistance,
          // the distance of the final kept segment.
          if (detail.intersection == 1)
          {
            mergeDistance += detail.iDistance;
            mergeCount++;
            if (detail.iDistance <= lastDistance && !TextUtils.isEmpty(mergedName) || TextUtils.isEmpty(detail.strName))
              continue;
            mergedName = detail.strName;
            continue;
          }
          // The run is folded into the last kept entry when the next ordinary entry arrives. A run
          // before any kept entry stays pending, since the counters are not reset, and is folded
          // into the first entry when the second arrives; a run at the end of the list is folded
          // into nothing. The merged name is null when every entry in the run had an empty name.
          if (mergeCount != 0 && !merged.isEmpty())
          {
            DetailShowRoute.DetailSegment previous = merged.get(merged.size() - 1);
            previous.iDistance = mergeDistance + previous.iDistance;
            previous.mMergeNum = mergeCount;
            previous.strName = mergedName;
            mergedName = null;
            mergeCount = 0;
            mergeDistance = 0;
          }
          merged.add(detail);
        }
        // The first remaining entry is marked FROM again, since merging may have moved a different
        // entry to the front.
        if (!merged.isEmpty())
          merged.get(0).iType = DetailShowRoute.DetailSegmentType.FROM;
        detailRoute.routeList = merged;
      }
      detailRoute.iMaxDistance = maxDistance;
      detailRoute.iMinDistance = minDistance;
    }
    else
    {
      detailRoute = null;
    }
    return detailRoute;
  }

  /**
   * Fills each detail entry's color list, minimum speed and that speed's color from
   * route.traffics. Each traffic stretch is located in a segment by findSegmentIndex, searching on
   * from the last match; when a stretch lies in a later segment than before, the colors gathered
   * so far go to the current entry and a new list begins. An entry whose mMergeNum is n spans n +
   * 1 segments, so its list keeps growing across n boundaries before it is assigned.
   */
  public static synchronized void updateDetailRouteColor(Route route, DetailShowRoute detailRoute)
  {
    if (route != null && route.segments != null && route.segments.size() != 0 && detailRoute != null)
    {
      ArrayList colors = null;
      ArrayList<Route.Traffic> traffics = route.traffics;
      int minSpeed = -1;
      int minSpeedColor = -1;
      int mergeRemaining = -1;
      DetailShowRoute.DetailSegment mergeSegment = null;
      int detailIndex = 0;
      int trafficIndex = 0;
      int lastSegmentIndex = 0;
      int searchStart = 0;
      while (trafficIndex < traffics.size())
      {
        Route.Traffic traffic = traffics.get(trafficIndex);
        // A stretch found in no segment gives -1; the search start stays put, no boundary is
        // crossed and the stretch's color joins the current list.
        int segmentIndex = findSegmentIndex(searchStart, traffic.f, traffic.t, route);
        searchStart = segmentIndex != -1 ? segmentIndex : searchStart;
        if (segmentIndex - 1 > lastSegmentIndex)
        {
          if (mergeRemaining == -1)
          {
            // A boundary beyond the last entry ends the method, leaving later stretches
            // unassigned.
            if (detailIndex >= detailRoute.routeList.size())
              return;
            DetailShowRoute.DetailSegment detail = detailRoute.routeList.get(detailIndex);
            if (detail.mMergeNum > 0)
            {
              mergeRemaining = detail.mMergeNum - 1;
              mergeSegment = detail;
            }
            else
            {
              // When the very first stretch already opens a boundary, colors is still null and the
              // first entry receives null.
              detail.aRouteColor = colors;
              detail.iMinSpeed = minSpeed;
              detail.iMinSpeedColor = minSpeedColor;
              colors = new ArrayList();
              detailIndex++;
              minSpeed = -1;
            }
          }
          else if (mergeRemaining > 0)
          {
            mergeRemaining--;
          }
          else if (mergeRemaining == 0)
          {
            mergeSegment.aRouteColor = colors;
            mergeSegment.iMinSpeed = minSpeed;
            mergeSegment.iMinSpeedColor = minSpeedColor;
            colors = new ArrayList();
            detailIndex++;
            mergeRemaining = -1;
            minSpeed = -1;
          }
          lastSegmentIndex = segmentIndex - 1;
        }
        if (colors == null)
          colors = new ArrayList();
        int roadColor = getRoadColor(traffic.c, traffic.speed);
        colors.add(new Pair(Integer.valueOf(traffic.distance), Integer.valueOf(roadColor)));
        // Only colors 2, 6 and 5 with a known speed are tracked. A stretch replaces the minimum
        // when none is set, when it has the same color and a lower speed, or when
        // isSpecialColorPair ranks its color above the current one. Example: a 5 at 30 then a 6 at
        // 40 leaves (40, 6); a further 6 at 25 gives (25, 6).
        if ((roadColor == 2 || roadColor == 6 || roadColor == 5) && traffic.speed != -1
            && (minSpeed == -1 || minSpeedColor == roadColor && minSpeed > traffic.speed || isSpecialColorPair(minSpeedColor, roadColor)))
        {
          minSpeed = traffic.speed;
          minSpeedColor = roadColor;
        }
        trafficIndex++;
      }
      // After the last stretch, the open list goes to the entry the walk stopped at, if one
      // remains.
      if (detailIndex < detailRoute.routeList.size())
      {
        DetailShowRoute.DetailSegment detail = detailRoute.routeList.get(detailIndex);
        detail.aRouteColor = colors;
        detail.iMinSpeed = minSpeed;
        detail.iMinSpeedColor = minSpeedColor;
      }
    }
  }

  static boolean isSpecialColorPair(int currentColor, int newColor)
  {
    // True when the new color outranks the current one in the order 5, then 6, then 2.
    return 5 == currentColor && (2 == newColor || 6 == newColor) || 6 == currentColor && 2 == newColor;
  }

  /**
   * Returns the first segment at or after start, skipping the start and end action entries, for
   * which from is at least startNum - 1 and to is below startNum + pointCount; -1 when none
   * qualifies.
   */
  private static int findSegmentIndex(int start, int from, int to, Route route)
  {
    for (; start < route.segments.size(); start++)
    {
      NavCarRouteSegment segment = (NavCarRouteSegment) route.segments.get(start);
      if (!"起点".equals(segment.action) && !"终点".equals(segment.action))
      {
        int startNum = segment.startNum;
        int pointCount = segment.pointCount;
        if (from >= startNum - 1 && to < pointCount + startNum)
          return start;
      }
    }
    return -1;
  }

  public static int distanceTwoPoint(GeoPoint point1, GeoPoint point2)
  {
    // The 'K' result of LngLatUtil.distance is multiplied by 1000 and truncated; every distance
    // threshold in this class (1, 2, 5, 20) is in this scaled unit.
    return (int)(LngLatUtil.distance(point1.getLatitudeE6() / 1E06, point1.getLongitudeE6() / 1E06, point2.getLatitudeE6() / 1E06, point2.getLongitudeE6() / 1E06, 'K') * 1000.0);
  }

  public static int distanceTwoPoint(double lng1, double lat1, double lng2, double lat2)
  {
    return (int)(LngLatUtil.distance(lat1, lng1, lat2, lng2, 'K') * 1000.0);
  }

  /**
   * Foot of the perpendicular from point onto the line through lineStart and lineEnd, written as a
   * x + b y + c = 0, rounded by adding 0.5 and truncating. Example: line (0,0)-(10,0) and point
   * (3,5) give a = 0, b = -10, c = 0, d = -30, so the foot is (3, 0). A zero-length line returns
   * lineStart itself.
   */
  private static Point projectPointOnLine(Point point, Point lineStart, Point lineEnd)
  {
    double a = (double) lineEnd.y - lineStart.y;
    double b = (double) lineStart.x - lineEnd.x;
    double lengthSquared = a * a + b * b;
    if (lengthSquared != 0.0)
    {
      double c = -a * lineStart.x - lineStart.y * b;
      double d = point.x * b - point.y * a;
      lineStart = new Point();
      lineStart.x = (int)((d * b - c * a) / lengthSquared + 0.5);
      lineStart.y = (int)(-(a * d + b * c) / lengthSquared + 0.5);
    }
    return lineStart;
  }

  /**
   * Returns null when candidates is null. Otherwise takes the heading from the previous NavData
   * point, or the one before it when the previous equals point, picks the candidate lying furthest
   * along that heading's axis, projects it onto the line previous->point and pushes the result 20
   * distance units further along the heading.
   */
  public static GeoPoint getLinePoint(GeoPoint point, int index, ArrayList<GeoPoint> candidates, int pointIndex)
  {
    GeoPoint result;
    if (candidates == null)
    {
      result = null;
    }
    else
    {
      NavData navData = NavData.getInstance();
      GeoPoint previous = navData.getPoint(pointIndex - 1);
      if (equalGps(point, previous))
        previous = navData.getPoint(pointIndex - 2);
      double angle = angleBetweenPoint(previous, point);
      // Pick the candidate furthest ahead in the direction of travel
      GeoPoint farthest = point;
      for (int i = 0; i < candidates.size(); i++)
      {
        GeoPoint candidate = candidates.get(i);
        if (angle > 45.0 && angle <= 135.0)
        {
          if (candidate.getLongitudeE6() > farthest.getLongitudeE6())
            farthest = candidate;
        }
        else if (angle > 135.0 && angle <= 225.0)
        {
          if (candidate.getLatitudeE6() < farthest.getLatitudeE6())
            farthest = candidate;
        }
        else if (angle > 225.0 && angle <= 315.0)
        {
          if (candidate.getLongitudeE6() < farthest.getLongitudeE6())
            farthest = candidate;
        }
        else if ((angle <= 45.0 || angle > 315.0) && candidate.getLatitudeE6() > farthest.getLatitudeE6())
        {
          farthest = candidate;
        }
      }
      Point projected = projectPointOnLine(new Point(farthest.getLongitudeE6(), farthest.getLatitudeE6()),
          new Point(previous.getLongitudeE6(), previous.getLatitudeE6()),
          new Point(point.getLongitudeE6(), point.getLatitudeE6()));
      int x = projected.x;
      int y = projected.y;
      // stepX and stepY are E6 change per distance unit. Example: 100 units apart with a longitude
      // change of 1000 E6 gives stepX = 10, adding 200 to x; a zero distance skips the push.
      int distance = distanceTwoPoint(point, previous);
      if (distance > 0)
      {
        double stepX = ((double) point.getLongitudeE6() - previous.getLongitudeE6()) / distance;
        double stepY = ((double) point.getLatitudeE6() - previous.getLatitudeE6()) / distance;
        x = (int) Math.round(20 * stepX) + x;
        y += (int) Math.round(20 * stepY);
      }
      // GeoPoint takes latitude first, hence (y, x).
      result = new GeoPoint(y, x);
    }
    return result;
  }

  /**
   * Finds the stored simulation event relevant at the car's position. baseAngle is the bearing
   * from the current segment's start point to the car, i.e. the direction of travel. An event
   * whose index range strictly contains segmentIndex is returned at once. Returns null when
   * routeEvents is empty.
   */
  public static OnRouteEvent getCurRoadColor(int segmentIndex, float direction, int lngE6, int latE6)
  {
    synchronized (routeEvents)
    {
      if (routeEvents != null && routeEvents.size() >= 1)
      {
        GeoPoint point = new GeoPoint(latE6, lngE6);
        ArrayList<GeoPoint> points = NavData.getInstance().getPoints();
        double baseAngle;
        if (segmentIndex > 0 && segmentIndex < points.size())
          baseAngle = angleBetweenPoint(points.get(segmentIndex), point);
        else
          baseAngle = 0.0;
        OnRouteEvent found = null;
        int index = 0;
        while (index < routeEvents.size())
        {
          OnRouteEvent candidate = routeEvents.get(index);
          // Events that start or end exactly at segmentIndex need the position tests below; every
          // other event outside the range is dropped.
          if (candidate.coorStart >= segmentIndex || candidate.coorEnd <= segmentIndex)
          {
            // The scan stops with no match when the equalGps test fails, the start is at least 2
            // units away and the bearing to it is within 20 degrees of baseAngle; otherwise the
            // event is returned.
            if (candidate.coorStart == segmentIndex)
            {
              int distance = distanceTwoPoint(point.getLng(), point.getLat(), candidate.x, candidate.y);
              // Still heading towards the start of this event
              if (!equalGps(lngE6, latE6, candidate.x, candidate.y) && distance >= 2
                  && !(angleDiff(baseAngle, angleBetweenPoint(lngE6, latE6, (int)(candidate.x * 1E06), (int)(candidate.y * 1E06))) > 20.0))
                break;
            }
            else if (candidate.coorEnd == segmentIndex && !equalGps(lngE6, latE6, candidate.endX, candidate.endY))
            {
              // An event ending on this segment is kept only while its end is at least 2 units
              // away and within 20 degrees of the travel direction; otherwise it is dropped and
              // the scan continues.
              if (distanceTwoPoint(candidate.endX, candidate.endY, point.getLng(), point.getLat()) < 2)
                candidate = null;
              else if (angleDiff(baseAngle, angleBetweenPoint(lngE6, latE6, (int)(candidate.endX * 1E06), (int)(candidate.endY * 1E06))) > 20.0)
                candidate = null;
            }
            else
            {
              candidate = null;
            }
          }
          if (candidate != null)
          {
            found = candidate;
            break;
          }
          index++;
        }
        // A scan that stopped early, before the last event, returns a placeholder with eventType
        // -1; a full scan with no match, or a stop at the last event, returns null.
        if (found == null && index < routeEvents.size() - 1)
        {
          found = new OnRouteEvent();
          found.eventType = -1;
        }
        return found;
      }
      return null;
    }
  }

  /**
   * Maps the color codes of getRoadColor and getLineColorForType to a status string: 4 to "0", 5
   * to "1", 6 to "2", 2 to "3", and 7 or any other code to "-1".
   */
  public static String getRodeStatus(int color)
  {
    String status = "-1";
    switch (color)
    {
    case 2:
      status = "3";
      break;
    case 4:
      status = "0";
      break;
    case 5:
      status = "1";
      break;
    case 6:
      status = "2";
      break;
    case 7:
      status = "-1";
      break;
    default:
      break;
    }
    return status;
  }

  /**
   * Integer twin of getRodeStatus with the same mapping.
   */
  public static int getRodeStatusInt(int color)
  {
    int status = -1;
    switch (color)
    {
    case 2:
      status = 3;
      break;
    case 4:
      status = 0;
      break;
    case 5:
      status = 1;
      break;
    case 6:
      status = 2;
      break;
    default:
      break;
    }
    return status;
  }

  /**
   * Sends a gift command for the given incident using the gift type for value 0;
   * IncidentThanksCallback receives the list position, the application context and the incident
   * id.
   */
  public static void eventThank(int incidentId, int position)
  {
    AddGiftCommand command = new AddGiftCommand(AddGiftCommand.GiftType.valueOf(0), incidentId);
    Context context = MapApplication.getContext();
    command.setCallback(new IncidentThanksCallback(position, context, incidentId));
    command.execute();
  }

  /**
   * Stores the activity's default display size in pixels; any exception is swallowed and the
   * previous values stay.
   */
  public static void getScreenState(Activity activity)
  {
    try
    {
      DisplayMetrics metrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      SCREEN_WIDTH = metrics.widthPixels;
      SCREEN_HEIGHT = metrics.heightPixels;
    }
    catch (Exception e)
    {
    }
  }
}
