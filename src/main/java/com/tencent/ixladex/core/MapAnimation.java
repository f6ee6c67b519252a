package com.tencent.ixladex.core;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.sns.util.Pair;

import java.util.ArrayList;

/**
 * Builds the map's animated moves: a geographic point brought to a fixed screen point of a visual
 * area, or a bound fitted into it, zooming and moving the center in the same steps.
 */
public class MapAnimation {

    private static final int STEPS = 20;

    public static MapAnimation getInstance() {
        return MapAnimationHolder.animation;
    }

    public void resetCenterForVisualArea(double fixedX, double fixedY, double lng, double lat,
            double visualWidth, double visualHeight, Integer scaleLevel, Double glScale,
            MapController controller, Runnable callback) {
        resetCenterForVisualArea(fixedX, fixedY, lng, lat, visualWidth, visualHeight, scaleLevel,
                glScale, controller, callback, false, false);
    }

    public void resetCenterForVisualArea(double fixedX, double fixedY, double lng, double lat,
            double visualWidth, double visualHeight, Integer scaleLevel, Double glScale,
            MapController controller, Runnable callback, boolean byTouch) {
        resetCenterForVisualArea(fixedX, fixedY, lng, lat, visualWidth, visualHeight, scaleLevel,
                glScale, controller, callback, byTouch, false);
    }

    /**
     * Moves the map so that (lng, lat) ends at the screen point (fixedX, fixedY), at the given
     * scale level and GL scale, or at the current ones when they are null. Quickly halves the steps.
     */
    public void resetCenterForVisualArea(double fixedX, double fixedY, double lng, double lat,
            double visualWidth, double visualHeight, Integer scaleLevel, Double glScale,
            MapController controller, Runnable callback, boolean byTouch, boolean quickly) {
        int level = scaleLevel != null ? scaleLevel : controller.getScaleLevel();
        double scale = glScale != null ? glScale : controller.getGlScale();
        double zoom = MercatorTransform.multipleOfTwoScaleLevels(
                new Pair<Integer, Double>(controller.getScaleLevel(), controller.getGlScale()),
                new Pair<Integer, Double>(level, scale));

        // The screen center and the fixed point, in world pixels at the current scale. At the
        // target scale their distance shrinks by the zoom.
        DoublePoint centerPixel = controller.glScreen2Pixel(
                new DoublePoint(GLRenderUtil.SCREEN_WIDTH2, GLRenderUtil.SCREEN_HEIGHT2), new DoublePoint());
        DoublePoint fixedPixel = controller.glScreen2Pixel(new DoublePoint(fixedX, fixedY), new DoublePoint());
        DoublePoint target = controller.geoToPixel(new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)),
                new DoublePoint());
        target.x += (centerPixel.x - fixedPixel.x) / zoom;
        target.y += (centerPixel.y - fixedPixel.y) / zoom;
        GeoPoint dest = controller.pixelToGeo(target, new GeoPoint());

        controller.controlThread.clearActions();
        for (Action action : buildActions(controller.getCenter(), dest, zoom, level, scale,
                quickly ? STEPS / 2 : STEPS)) {
            controller.controlThread.addAction(action);
        }
        if (callback != null) {
            Action a = new Action(callback);
            a.canNotBeCanceled = true;
            a.delay = 0;
            controller.controlThread.addAction(a);
        }
    }

    /**
     * Fits the bound (degrees) into a visual area of width by height: the bound's center goes to
     * the area's center, at the level and scale of z, or at those that hold the bound when z is null.
     */
    public void resetBoundForVisualArea(int originalWidth, int originalHeight, double left, double bottom,
            double right, double top, int width, int height, MapController controller,
            Pair<Integer, Double> z) {
        if (z == null) {
            z = MercatorTransform.calculateScaleLevelForTwoPoint(MapController.MAX_SCALE_LEVEL,
                    MapController.MIN_SCALE_LEVEL, left, top, right, bottom, width, height, 1.0,
                    controller.getRotateAngle());
        }
        resetCenterForVisualArea(originalWidth - width / 2.0, originalHeight - height / 2.0,
                (left + right) / 2, (top + bottom) / 2, width, height, z.first, z.second,
                controller, null);
    }

    /**
     * The steps of a move from the first center and scale to the second, for the caller to queue.
     */
    public ArrayList<Action> calculateAnimationsForSmoothMoveAndScale(double lng, double lat,
            int scaleLevel, double glScale, double targetLng, double targetLat, int targetScaleLevel,
            double targetGlScale, double skewAngle, double rotateAngle, ControlThread controlThread) {
        double zoom = MercatorTransform.multipleOfTwoScaleLevels(
                new Pair<Integer, Double>(scaleLevel, glScale),
                new Pair<Integer, Double>(targetScaleLevel, targetGlScale));
        return buildActions(new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)),
                new GeoPoint((int) (targetLat * 1E6), (int) (targetLng * 1E6)), zoom,
                targetScaleLevel, targetGlScale, STEPS);
    }

    private ArrayList<Action> buildActions(GeoPoint from, GeoPoint to, double zoom, int level,
            double scale, int steps) {
        ArrayList<Action> actions = new ArrayList<Action>();
        double[] lats = AnimateUtil.triangle(from.getLatitudeE6(),
                to.getLatitudeE6() - from.getLatitudeE6(), steps);
        double[] lngs = AnimateUtil.triangle(from.getLongitudeE6(),
                to.getLongitudeE6() - from.getLongitudeE6(), steps);
        double stepZoom = Math.pow(zoom, 1.0 / lats.length);
        for (int i = 0; i < lats.length; i++) {
            if (zoom != 1) {
                actions.add(new Action(Action.SCALE, new double[] { stepZoom }));
            }
            actions.add(new Action(Action.GEOCENTER, new double[] { lats[i], lngs[i] }));
        }
        // The last step lands exactly on the target level and scale.
        actions.add(new Action(109, new double[] { level, scale }));
        Action last = new Action(Action.GEOCENTER, new double[] { to.getLatitudeE6(), to.getLongitudeE6() });
        last.shouldUpdateMap = true;
        actions.add(last);
        return actions;
    }
}
