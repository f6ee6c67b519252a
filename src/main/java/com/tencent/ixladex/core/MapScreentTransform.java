/*
 * Maps points between screen pixels, Mercator pixels and longitude/latitude for a map drawn with
 * an OpenGL scale, rotation and skew. The forward path turns a screen pixel into an offset from
 * the screen center with y pointing up, multiplies it by scale and rotates it by rotateAngle; when
 * skewed, it then divides by a perspective depth taken from GLRenderUtil. The reverse path undoes
 * the skew first and then the rotation and scale. The Mercator helpers add or remove a center
 * point's Mercator pixel, and the longitude/latitude methods chain these steps with
 * MercatorTransform at one zoom. Every method is static and keeps no state, and several read the
 * screen size from GLRenderUtil.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.sns.util.MyMath;
import com.tencent.ixladex.sns.util.Pair;

/**
 * 屏幕坐标之间的转换工具
 */
public class MapScreentTransform {
    private static final String CLASS_NAME = MapScreentTransform.class
            .getSimpleName();

    /* 
     * 
     * 
     * verticalX axis 

                ^
                |
                |
                |  ^ screenAxisX
                | /
                |/
       --------------------->  horizontal axis
               /|
              / |
             /  |
            /
    screenAxisY
    
            
    * verticalX 表示opengl中垂直屏幕的x坐标
    * 
    * verticalY表示opengl中垂直屏幕的y坐标
    */
    public static Pair<Double, Double> originalScreenPixelXYToscreenPixelAfterOpenglXY(
            double screenPixelX, double screenPixelY, int screenWidth,
            int screenHeight, double skewAngle, double rotateAngle,
            double scale) {
        // Moves the origin to the screen center and flips y so it grows upward. screenWidth / 2 is
        // integer division, so a width of 1081 puts the center at 540.
        double horizontal = screenPixelX - screenWidth / 2;
        double verticalX = screenHeight / 2 - screenPixelY;
        // 处理缩放
        double inner_horizontal = horizontal * scale;
        double inner_verticalX = verticalX * scale;
        // 旋转
        double screenAxisX = inner_horizontal;
        double screenAxisY = inner_verticalX;
        double offsetHorizontalX;
        double offsetVerticalY;

        // Normalizes any angle into [0, 360) before conversion: -90 gives (-90 + 360) % 360 = 270,
        // and 450 gives 90.
        double rotate = (rotateAngle % 360 + 360) % 360;
        double radian = MyMath.degreeToRadian(rotate);
        double rotateCos = Math.cos(radian);
        double rotateSin = Math.sin(radian);
        // Rotates the scaled offset. At 90 degrees cos is 0 and sin is 1, so (10, 0) becomes (0,
        // -10) and (0, 10) becomes (10, 0).
        offsetHorizontalX = screenAxisX * rotateCos + screenAxisY * rotateSin;
        offsetVerticalY = -screenAxisX * rotateSin + screenAxisY * rotateCos;

        // Skew is skipped at zero angle and on the horizontal center line; with y = 0 the divide
        // below would give back x and 0 unchanged anyway.
        if (skewAngle != 0 && offsetVerticalY != 0) {
            // 处理倾斜
            double mapSkewZDis = ((double) GLRenderUtil.MAP_Z_DIS / GLRenderUtil.PX);
            double skewRadian = MyMath.degreeToRadian(skewAngle);
            // mapSkewZDis is the viewing depth in pixels, and skewMidZ adds the tilted point's
            // extra depth sin(skew) * y (cos(pi/2 - skew) equals sin(skew)). Points above the
            // center (y > 0) therefore shrink and points below grow. For skew 30 and y = 100,
            // skewMidZ = d + 50 and the new y is 100 * cos 30 * d / (d + 50).
            double skewMidZ = Math.abs(Math.cos(Math.PI / 2 - skewRadian)
                    * offsetVerticalY + mapSkewZDis);
            double angle = Math.sin(Math.PI / 2 - skewRadian) * offsetVerticalY
                    / skewMidZ;
            // Perspective divide: x is scaled by mapSkewZDis / skewMidZ, and y is scaled the same
            // way after being foreshortened by cos(skew).
            offsetHorizontalX = offsetHorizontalX * mapSkewZDis / skewMidZ;
            offsetVerticalY = angle * mapSkewZDis;
        }

        // Returns to screen pixels with the same integer half sizes and flips y back to pointing
        // down.
        double newScreenPixelX = offsetHorizontalX + (screenWidth / 2);
        double newScreenPixelY = screenHeight / 2 - offsetVerticalY;

        return new Pair<Double, Double>(newScreenPixelX, newScreenPixelY);
    }

    /**
     * 根据斜率和旋转角度,找到原屏幕点
     *
     * @param screenPixelX
     * @param screenPixelY
     * @param screenWidth
     * @param screenHeight
     * @param skewAngle
     * @param rotateAngle
     * @param scale
     * @return
     */
    public static Pair<Double, Double> screenPixelAfterOpenglXYToOriginalScreenPixelXY(
            double screenPixelX, double screenPixelY, int screenWidth,
            int screenHeight, double skewAngle, double rotateAngle,
            double scale) {

        // Takes a pixel as drawn and works back to the pixel before scale, rotation and skew,
        // using the same center-origin, y-up offsets as the forward method.
        double verticalOffsetX = screenPixelX - screenWidth / 2;
        double verticalOffsetY = screenHeight / 2 - screenPixelY;

        // 处理倾斜
        if (skewAngle != 0 && verticalOffsetY != 0) {

            double mapSkewZDis = (double) GLRenderUtil.MAP_Z_DIS / GLRenderUtil.PX;
            double skewRadian = skewAngle * Math.PI / 180;
            // skewOldImageLength is the distance from an eye point mapSkewZDis in front of the
            // screen center to the screen offset y. asin(y / skewOldImageLength) is therefore the
            // angle of that viewing ray.
            double skewOldImageLength = Math.sqrt(mapSkewZDis * mapSkewZDis
                    + verticalOffsetY * verticalOffsetY);
            // The upper half (y > 0) and the lower half use separate triangles. The lower branch
            // works on -y and negates its result, so the point lands back below the center.
            if (verticalOffsetY > 0) {
                // 上半部
                // 点在屏幕上半部且点与图面相交于足尖
                //
                // a表示足尖处
                //
                // |______________at_column.___________屏幕
                // \ . column
                // \ . c
                // \. .a
                // /|.
                // . |
                // . h |
                // . |
                // . |
                // . |
                // point b
                // / \
                // / \
                // / \ r o1
                // /skewRadian \
                // /______________\__________原图
                // c Z
                // m
                //

                // sin(r)/a=sin(m)/b=sin(o1)/o
                // 在三角形以a、h垂足点对称并延伸与b点相交,
                // bh/a=sin(c)/sin(r)
                double angle = Math.PI / 2 - skewRadian
                        - Math.asin(verticalOffsetY / skewOldImageLength);
                double sinr = Math.sin(skewRadian);
                // By the law of sines, column / sin(skew) = y / sin(angle), where angle is the
                // triangle's remaining angle after the skew and the ray angle are removed.
                double column = verticalOffsetY * Math.sin(skewRadian)
                        / Math.sin(angle);

                // x grows by the ratio of the lengthened ray, skewOldImageLength + column, to the
                // original ray. y is rebuilt from column with the law of sines once more.
                double everyScale = ((skewOldImageLength + column) / skewOldImageLength);
                verticalOffsetX = verticalOffsetX * everyScale;
                verticalOffsetY = column
                        * Math.sin(Math.PI - angle - skewRadian) / sinr;
            } else {
                // 下半部
                // 点在屏幕准备看不到的部分且点与图面相交于足尖
                //
                // a表示足尖处
                // ________________屏幕______
                // . \
                // . \
                // . j\
                // . \
                // . \
                // . \_______at_column...c
                // . /
                // h. /
                // | /
                // kpoint b /r o1
                //
                // /_______________\m
                // c Z
                // | |
                // | |
                // | |______________|
                // | skewRadian |
                //
                // m能绘制的图像,足尖为b
                //

                // sin(|-f|)/jcb=sin(k)/b=sin(o1)/a
                // 在三角形以a、h垂足点对称并延伸与b点相交,
                // bh/a=sin(c)/sin(r)
                verticalOffsetY = -verticalOffsetY;
                double angleR = Math.PI / 2
                        - Math.asin(verticalOffsetY / skewOldImageLength);
                double sk = Math.sin(skewRadian);
                double angleF = Math.PI - skewRadian - angleR;
                // In the lower half, b comes from the law of sines with angles skewRadian and
                // angleF. The ray is shortened by b instead of lengthened, so x shrinks by
                // (skewOldImageLength - b) / skewOldImageLength.
                double b = verticalOffsetY * Math.sin(skewRadian)
                        / Math.sin(angleF);

                double everyScale = ((skewOldImageLength - b) / skewOldImageLength);
                verticalOffsetX = verticalOffsetX * everyScale;
                verticalOffsetY = -b * Math.sin(angleR) / sk;

            }
        }

        // Uses the same normalization as the forward method, so angles that are equal modulo 360
        // give equal results.
        double rotate = (rotateAngle % 360 + 360) % 360;
        double radian = MyMath.degreeToRadian(rotate);
        double rotateCos = Math.cos(radian);
        double rotateSin = Math.sin(radian);
        // The transposed rotation matrix and the division by scale reverse the forward rotate and
        // multiply. A scale of 0 makes the result infinite or NaN.
        double oldOpenglX = (verticalOffsetX * rotateCos - verticalOffsetY
                * rotateSin)
                / scale;
        double oldOpenglY = (verticalOffsetY * rotateCos + verticalOffsetX
                * rotateSin)
                / scale;

        double newScreenPixelX = oldOpenglX + screenWidth / 2;
        double newScreenPixelY = screenHeight / 2 - oldOpenglY;

        return new Pair<Double, Double>(newScreenPixelX, newScreenPixelY);
    }

    /**
     * @param screenPixelX
     * @param screenPixelY
     * @param centerPixelX
     * @param centerPixelY
     * @param screenWidth
     * @param screenHeight
     * @return
     */
    public static Pair<Double, Double> originalScreenPixelXYToMecatorPixelXY(
            double screenPixelX, double screenPixelY, double centerPixelX,
            double centerPixelY, double screenWidth,
            double screenHeight) {
        // Adds the pixel's offset from the screen center to the center's Mercator pixel, flipping
        // y. On a 1080x1920 screen, pixel (640, 860) with center (1000, 2000) gives (1100, 2100).
        // The 2.0 divisor keeps half pixels for odd sizes.
        Double mercatorPixelX = screenPixelX - screenWidth / 2.0
                + centerPixelX;
        Double mercatorPixelY = screenHeight / 2.0 - screenPixelY
                + centerPixelY;
        return new Pair<Double, Double>(mercatorPixelX, mercatorPixelY);
    }

    /**
     *
     * @param mercatorPixelX
     * @param mercatorPixelY
     * @param centerPixelX
     * @param centerPixelY
     * @return
     */
    public static Pair<Double, Double> mercatorPixelXYToOriginalScreenPixelXY(
            double mercatorPixelX, double mercatorPixelY, double centerPixelX,
            double centerPixelY) {
        // Reverses originalScreenPixelXYToMecatorPixelXY, but places the center at
        // GLRenderUtil.SCREEN_WIDTH2 and SCREEN_HEIGHT2 instead of taking a screen size.
        double screenPixelX = GLRenderUtil.SCREEN_WIDTH2
                + (mercatorPixelX - centerPixelX);
        double screenPixelY = GLRenderUtil.SCREEN_HEIGHT2
                - (mercatorPixelY - centerPixelY);
        return new Pair<Double, Double>(screenPixelX, screenPixelY);
    }

    /**
     * Converts both the point and the view center to Mercator pixels at the same zoom. Their
     * difference gives the untransformed screen pixel, which then gets the scale, rotation and
     * skew for the current GLRenderUtil screen size.
     */
    public static Pair<Double, Double> lngLatToScreenPixelAfterOpenglXY(
            double lng, double lat, double centerLng, double centerLat,
            int zoom, double scale, double skewAngle, double rotateAngle) {
        Pair<Double, Double> lngLatMecatorPoint = MercatorTransform.lngLatToMecatorPixelXY(
                zoom, lng, lat);
        Pair<Double, Double> centerDelta = MercatorTransform.lngLatToMecatorPixelXY(
                zoom, centerLng, centerLat);
        Pair<Double, Double> screentPoint = mercatorPixelXYToOriginalScreenPixelXY(
                lngLatMecatorPoint.first, lngLatMecatorPoint.second,
                centerDelta.first, centerDelta.second);
        Pair<Double, Double> afterOpenglXYPoint = originalScreenPixelXYToscreenPixelAfterOpenglXY(
                screentPoint.first, screentPoint.second,
                GLRenderUtil.SCREEN_WIDTH, GLRenderUtil.SCREEN_HEIGHT,
                skewAngle, rotateAngle, scale);
        return afterOpenglXYPoint;
    }

    /**
     * Runs lngLatToScreenPixelAfterOpenglXY in reverse: it strips skew, rotation and scale from
     * the drawn pixel, places the result relative to the center's Mercator pixel and converts back
     * at the same zoom.
     */
    public static Pair<Double, Double> screenPixelAfterOpenglXYToLngLat(
            double screenPixelAfterOpenglX, double screenPixelAfterOpenglY,
            double centerLng, double centerLat, int zoom, double scale,
            double skewAngle, double rotateAngle) {
        Pair<Double, Double> screenPixel = screenPixelAfterOpenglXYToOriginalScreenPixelXY(
                screenPixelAfterOpenglX, screenPixelAfterOpenglY,
                GLRenderUtil.SCREEN_WIDTH, GLRenderUtil.SCREEN_HEIGHT, skewAngle,
                rotateAngle, scale);
        Pair<Double, Double> centerPixel = MercatorTransform.lngLatToMecatorPixelXY(
                zoom, centerLng, centerLat);
        Pair<Double, Double> mercatorPixel = originalScreenPixelXYToMecatorPixelXY(
                screenPixel.first, screenPixel.second, centerPixel.first,
                centerPixel.second, GLRenderUtil.SCREEN_WIDTH, GLRenderUtil.SCREEN_HEIGHT);
        Pair<Double, Double> lnglat = MercatorTransform.mecatorPixelXYToLngLat(zoom,
                mercatorPixel.first, mercatorPixel.second);
        return lnglat;
    }

    /**
     * 计算车标位置为当前屏幕中心时的地图View中心点坐标
     *
     * @param zoom
     *            屏幕缩放
     * @param scale
     *            OpenGL缩放
     * @param skewAngle
     * @param rotateAngle
     * @param carLng
     * @param carLat
     * @return
     */
    public static Pair<Double, Double> calculateCenterForCarOnScreen(
            int zoom, double scale, double skewAngle, double rotateAngle,
            double carLng, double carLat) {
        // Defaults the car's target position to half of SCREEN_WIDTH (integer division)
        // horizontally and to GLRenderUtil.getNavCurHeight() vertically.
        return calculateCenterForCarOnScreen(zoom, scale,
                skewAngle, rotateAngle, carLng, carLat,
                GLRenderUtil.SCREEN_WIDTH / 2,
                GLRenderUtil.getNavCurHeight());
    }

    public static Pair<Double, Double> calculateCenterForCarOnScreen(
            int zoom, double scale, double skewAngle, double rotateAngle,
            double carLng, double carLat, double carScreenX, double carScreenY) {
        return calculateCenterForPointOnScreen(zoom, scale,
                skewAngle, rotateAngle, carLng, carLat, carScreenX, carScreenY);
    }

    /**
     * Finds the view center that puts a given point at a given drawn pixel. It asks which
     * longitude/latitude would sit at that pixel if the point itself were the center. It then
     * moves the point the opposite way by that difference.
     */
    public static Pair<Double, Double> calculateCenterForPointOnScreen(
            int zoom, double scale, double skewAngle, double rotateAngle,
            double pointLng, double pointLat, double pointScreenX,
            double pointScreenY) {
        // 计算指定经纬度在当前屏幕上的坐标
        Pair<Double, Double> carPixel = MercatorTransform.lngLatToMecatorPixelXY(
                zoom, pointLng, pointLat);
        int screenWidth = GLRenderUtil.SCREEN_WIDTH;
        int screenHeight = GLRenderUtil.SCREEN_HEIGHT;

        // pointScreenX and pointScreenY are drawn positions, so the OpenGL transform is undone
        // before they are compared with the center.
        Pair<Double, Double> carScreenPixel = screenPixelAfterOpenglXYToOriginalScreenPixelXY(
                pointScreenX, pointScreenY, screenWidth, screenHeight,
                skewAngle, rotateAngle, scale);
        // 计算中心点屏幕坐标
        Pair<Double, Double> centerPixel = originalScreenPixelXYToMecatorPixelXY(
                carScreenPixel.first, carScreenPixel.second, carPixel.first,
                carPixel.second, screenWidth, screenHeight);

        // 中心点经纬度
        Pair<Double, Double> centerLatlng = MercatorTransform.mecatorPixelXYToLngLat(
                zoom, centerPixel.first, centerPixel.second);

        // 还需要计算中心点与地图View中心点的偏差
        double centerLngOffset = centerLatlng.first - pointLng;
        // The offset is taken in longitude/latitude, not in Mercator pixels.
        double centerLatOffset = centerLatlng.second - pointLat;

        // Mirrors the offset around the point: an offset of (+0.01, -0.02) gives a center of
        // (pointLng - 0.01, pointLat + 0.02).
        return new Pair<Double, Double>(pointLng - centerLngOffset,
                pointLat - centerLatOffset);
    }
}
