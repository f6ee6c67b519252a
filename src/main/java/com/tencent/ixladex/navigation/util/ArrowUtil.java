/*
 * Builds the point list for a turn arrow around a route position. computeArrowPoints trims the
 * path ahead to width plus 20 and the path behind to 20 with clipPointsToDistance, which walks a
 * polyline summing TransformUtil distances and interpolates the last point in E6 coordinates, then
 * joins both pieces around the position.
 */
package com.tencent.ixladex.navigation.util;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.util.TransformUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ArrowUtil {

    public static ArrayList<GeoPoint> computeArrowPoints(GeoPoint point,
            ArrayList<GeoPoint> nextPoints, ArrayList<GeoPoint> change_path,
            int width) {
        final float show_length = 20;
        // Widening by 20 means a width of 30 keeps 50 of the road ahead.
        width = width + 20;
        nextPoints = clipPointsToDistance(point, nextPoints,
                width);
        change_path = clipPointsToDistance(point, change_path, show_length);
        // An empty input list comes back as the same list, so these insertions then change the
        // caller's list.
        nextPoints.add(0, point);
        Iterator<GeoPoint> iter = change_path.iterator();
        // Each change_path point goes to the front, so that part ends up reversed: behind [c1, c2]
        // and ahead [a1] give [c2, c1, point, a1].
        while (iter.hasNext()) {
            nextPoints.add(0, iter.next());
        }
        return nextPoints;
    }

    // 从point起沿折线截取长度为distance的点，末点按比例插值
    private static ArrayList<GeoPoint> clipPointsToDistance(GeoPoint point,
            ArrayList<GeoPoint> nextPoints, float distance) {
        if (!nextPoints.isEmpty()) {
            ArrayList<GeoPoint> clipped = new ArrayList<GeoPoint>();
            float totalDistance = TransformUtil.distanceBetweenPoints(point,
                    nextPoints.get(0));
            // If the first vertex already lies at or past the limit, the result is one point on
            // the line towards it: limit 20 and a first vertex 80 away give rate 0.25, a quarter
            // of the way.
            if (totalDistance >= distance) {
                float rate = distance / totalDistance;
                float clippedPointLatE6 = point.getLatitudeE6()
                        - ((point.getLatitudeE6() - nextPoints.get(0)
                                .getLatitudeE6()) * rate);
                float clippedPointLonE6 = point.getLongitudeE6()
                        - ((point.getLongitudeE6() - nextPoints.get(0)
                                .getLongitudeE6()) * rate);
                clipped.add(new GeoPoint((int) clippedPointLatE6,
                        (int) clippedPointLonE6));
                nextPoints = clipped;
            } else {
                // Otherwise each earlier vertex is kept while the running length grows; a first
                // vertex 5 away and a next segment of 30 give total 35 and rate (20 - 5) / 30 =
                // 0.5, its midpoint.
                for (int i = 1; i < nextPoints.size(); i++) {
                    clipped.add(nextPoints.get(i - 1));
                    float segmentDistance = TransformUtil.distanceBetweenPoints(
                            nextPoints.get(i - 1), nextPoints.get(i));
                    totalDistance += segmentDistance;
                    if (totalDistance >= distance) {
                        float rate = (distance - (totalDistance - segmentDistance))
                                / segmentDistance;
                        // Interpolation is linear in latitude and longitude E6 values, and the int
                        // casts drop the fraction.
                        float clippedPointLatE6 = nextPoints.get(i - 1)
                                .getLatitudeE6()
                                - ((nextPoints.get(i - 1).getLatitudeE6() - nextPoints
                                        .get(i).getLatitudeE6()) * rate);
                        float clippedPointLonE6 = nextPoints.get(i - 1)
                                .getLongitudeE6()
                                - ((nextPoints.get(i - 1).getLongitudeE6() - nextPoints
                                        .get(i).getLongitudeE6()) * rate);
                        clipped.add(new GeoPoint((int) clippedPointLatE6,
                                (int) clippedPointLonE6));
                        nextPoints = clipped;
                        return nextPoints;
                    }
                }
                // If the limit is never reached the result holds every vertex but the last; a
                // one-vertex list leaves clipped empty, so the input is returned unchanged.
                if (!clipped.isEmpty()) {
                    nextPoints = clipped;
                }
            }
        }
        return nextPoints;
    }

}
