/*
 * Simplifies a polyline with the Douglas-Peucker method. douglasPeucker picks the end index, and
 * markKeyPoints recursively collects indices of points farther than tolerance from the current
 * chord, using distances from pointToLineDistance. The collected indices are sorted with a
 * randomized quicksort driven by the shared RND, then mapped back to points in their original
 * order.
 */
package com.tencent.ixladex.util;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * 抽稀算法
 */
public class ThinningUtil {
    public static final Random RND = new Random();

    /**
     * 自带抽稀算法
     * 
     * @param tolerance
     *            容差值
     */
    public static List<PointF> douglasPeucker(List<PointF> points, double tolerance) {
        int count = points.size();
        // Fewer than three points come back as the same list object.
        if (points.isEmpty() || count < 3)
            return points;

        int marker;
        // In a closed ring the last point equals the first, so marker steps back to the last point
        // that differs. If every point equals the first, the input is returned. For example,
        // A,B,C,A gives marker 2, and the closing A is left out of the result.
        if (points.get(0).equals(points.get(points.size() - 1))) {
            marker = points.size() - 1;
            do {
                if (marker > 0) {
                    marker--;
                } else {
                    return points;
                }
            } while (points.get(0).equals(points.get(marker)));
        } else {
            marker = points.size() - 1;
        }

        ArrayList<Integer> keyPoints = new ArrayList<Integer>();
        keyPoints.add(0);
        keyPoints.add(marker);
        markKeyPoints(points, 0, marker, tolerance, keyPoints);

        sort(keyPoints, new IntegerComparator());
        List<PointF> pointList = new ArrayList<PointF>();
        for (int i = 0; i < keyPoints.size(); i++)
            pointList.add(points.get(keyPoints.get(i)));
        return pointList;
    }

    private static <E> void swap(ArrayList<E> s, int i, int j) {
        E tmp = s.get(i);
        s.set(i, s.get(j));
        s.set(j, tmp);
    }

    private static <E> int partition(ArrayList<E> s, int f, int l, Comparator<? super E> c) {
        // A random pivot in [f, l] inclusive. The loop then moves every element ≤ the pivot before
        // index i, and the pivot lands at i, its final place.
        int p = f + RND.nextInt(l - f + 1);// 划分元素的下标
        E x = s.get(p); // 取得划分元s[p]
        swap(s, p, l); // 暂时将划分元放到列表尾部
        int i = f;
        for (int j = f; j < l; j++)
            if (c.compare(s.get(j), x) <= 0)
                swap(s, i++, j); // 跟划分元比较大小
        swap(s, i, l); // 将划分元放到结束位置
        return i;
    }

    private static <E> void quickSort(ArrayList<E> s, int f, int l, Comparator<? super E> c) {
        if (l > f) {
            int m = partition(s, f, l, c);
            quickSort(s, f, m - 1, c);
            quickSort(s, m + 1, l, c);
        }
    }

    private static <E> void sort(ArrayList<E> s, Comparator<? super E> c) {
        int f = 0;
        int l = s.size() - 1;
        quickSort(s, f, l, c);
    }

    private static void markKeyPoints(List<PointF> points, int first, int end, double tolerance,
            ArrayList<Integer> keyPointsIndexList) {
        double maxDistance = 0;
        int maxDistancePointIndex = 0;
        PointF start = points.get(first);
        PointF stop = points.get(end);

        for (int i = first; i < end; i++) {
            PointF current = points.get(i);

            double distance = pointToLineDistance(start, stop, current);
            if (distance > maxDistance) {
                maxDistance = distance;
                maxDistancePointIndex = i;
            }
        }

        // Because the index starts at 0, the != 0 test also stops recursion when no point beat
        // distance 0. Each kept index splits the range in two, and the halves are processed
        // recursively.
        if (maxDistance > tolerance && maxDistancePointIndex != 0) {
            keyPointsIndexList.add(maxDistancePointIndex);
            markKeyPoints(points, first, maxDistancePointIndex, tolerance, keyPointsIndexList);
            markKeyPoints(points, maxDistancePointIndex, end, tolerance, keyPointsIndexList);
        }
    }

    private static double pointToLineDistance(PointF start, PointF end, PointF current) {
        // Equal endpoints would give a zero base, so they return 0 before the division.
        if (start.equals(end) || current.equals(start) || current.equals(end)) {
            return 0;
        }

        // parameter is the cross product, twice the signed triangle area, and 2 * |parameter| *
        // 0.5 is just |parameter|. Dividing by the base length gives the distance to the line. For
        // example, start (0,0), end (4,0), current (1,3) gives 12 / 4 = 3.
        double parameter = start.x * end.y + end.x * current.y + current.x * start.y - end.x * start.y
                - current.x * end.y - start.x * current.y;

        return 2 * Math.abs(parameter) * 0.5 / Math.sqrt(Math.pow((start.x - end.x), 2) + Math.pow((start.y - end.y), 2));
    }
}
