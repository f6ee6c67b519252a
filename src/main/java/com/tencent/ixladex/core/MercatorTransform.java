/*
 * Converts between longitude/latitude and Mercator pixel coordinates at a given level, and chooses
 * the level and scale that fit two points into a screen area. Static tables filled once at class
 * load hold, per level, the world's pixel width and that width divided by 360 and by 2π; every
 * conversion reads them. The two-point fitters walk levels downward from a start level, project
 * both points at each level, pass them through coordinateSystemRotate with the first point as
 * pivot, and return the first level whose span, times padding, fits the area. Wrappers swap a
 * no-fit result for a default level, and the screen-based variant turns screen corners into
 * original pixels before calling the 3D fitter.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.sns.util.Pair;

/**
 * 墨卡托投影坐标计算的工具
 */
public class MercatorTransform {
	private static final String TAG =
			MercatorTransform.class.getSimpleName();
	/**
	 * Indexed by level, 33 entries; the three tables are filled in step by the static block.
	 */
	private static long[] pixelSizes = new long[33];
	private static double[] degreesPerPixel = new double[33];
	private static double[] radiansPerPixel = new double[33];

	static {
		for (int i = 0; i < pixelSizes.length; i++) {
			if (i >= degreesPerPixel.length || i >= radiansPerPixel.length)
				break;

			// Example level 3: width 256*8 = 2048 px, degreesPerPixel 2048/360 ≈ 5.69,
			// radiansPerPixel 2048/(2π) ≈ 325.9.
			pixelSizes[i] = 256 * (1 << i);
			degreesPerPixel[i] = (double) pixelSizes[i] / 360.0;
			radiansPerPixel[i] = (double) pixelSizes[i] / (2 * Math.PI);
		}
	}

	/**
	 * 经纬度坐标
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @return 墨卡托投影二维平面坐标
	 */
	public static Pair<Double, Double> lngLatToMecatorPixelXY(int level, double longitude,
			double latitude) {
		// Out-of-range levels are clamped to the table ends rather than throwing.
		if (level < 0) {
			level = 0;
		}

		if (level >= pixelSizes.length) {
			level = pixelSizes.length - 1;
		}

		// Clamping sin(latitude) to ±0.9999 keeps the log finite at the poles, so latitudes beyond
		// about ±89.2° map to the same y.
		double e = 0.9999;
		double siny = Math.sin(Math.PI / 180 * latitude);
		double yy = Math.max(Math.min(siny, e), -e);
		// Origin is the world's top-left corner; both axes start at half the width. Example level
		// 0, longitude 90, latitude 0: x = 128 + (256/360)*90 = 192, y = 128 + 0 = 128.
		double x = pixelSizes[level] * 0.5 + degreesPerPixel[level] * longitude;
		double y = pixelSizes[level] * 0.5
				+ Math.log((1.0 + yy) / (1.0 - yy)) * radiansPerPixel[level] * 0.5;
		return new Pair<Double, Double>(x, y);
	}

	/**
	 * 墨卡托投影坐标转经纬度
	 * 
	 * @param px
	 *            墨卡托投影x坐标（像素w）
	 * @param py
	 *            墨卡托投影y坐标（像素w）
	 * @return 经(x)纬度(y)坐标
	 */
	public static Pair<Double, Double> mecatorPixelXYToLngLat(int level, double px,
			double py) {
		// Inverse of the forward mapping; 1 - 2/(e^(2t)+1) equals tanh(t), which recovers
		// sin(latitude), so py at half the width gives latitude 0. Unlike the forward call, level
		// is not clamped here, so it must index the tables.
		double x = (px - pixelSizes[level] * 0.5) / degreesPerPixel[level];
		double y = Math.asin(1.0 - 2.0 / (Math.pow(Math.E,
				(py - pixelSizes[level] * 0.5) * 2.0 / radiansPerPixel[level]) + 1.0)) * 180.0
				/ Math.PI;
		return new Pair<Double, Double>(x, y);
	}

	/**
	 * 根据两点计算场景的缩放等级和缩放系数
	 * 
	 * @param scaleLevel
	 *            从第几个大等级开始向下计算
	 * @param lng1
	 *            点1经度
	 * @param lat1
	 *            点1纬度
	 * @param lng2
	 *            点2经度
	 * @param lat2
	 *            点2纬度
	 * @param width
	 *            区域宽度
	 * @param height
	 *            区域高度
	 * @return 缩放等级和缩放系数，没有合适的等级时等级为-1
	 */
	public static Pair<Integer, Double> calculateScaleLevelForTwoPoint(int scaleLevel, double lng1,
			double lat1,
			double lng2, double lat2, double width, double height, double padding, double rotateAngle) {
		// Levels are tried from scaleLevel down to 0, so the highest fitting level wins; a
		// negative scaleLevel skips the loop.
		for (int i = scaleLevel; i >= 0; --i) {
			Pair<Double, Double> p1 = lngLatToMecatorPixelXY(i, lng1, lat1);
			Pair<Double, Double> p2 = lngLatToMecatorPixelXY(i, lng2, lat2);
			double[] center = new double[] {
					p1.first, p1.second
			};
			double[] c2 = new double[] {
					p2.first, p2.second
			};
			// The spans are the absolute coordinate differences after both points pass through
			// coordinateSystemRotate about the first point.
			double[] c1 = GeometricTransformation2D.coordinateSystemRotate(center, center, rotateAngle);
			c2 = GeometricTransformation2D.coordinateSystemRotate(c2, center, rotateAngle);
			double rotatedWidth = Math.abs(c2[0] - c1[0]);
			double rotatedHeight = Math.abs(c2[1] - c1[1]);

			// Fit is strict on both axes. Example spans 400×300, area 1000×600, padding 1.5: 600 <
			// 1000 and 450 < 600 fit, scale = min(600/300, 1000/400) = 2, capped to
			// 1.2000000476837158; a zero span gives an infinite ratio that the cap absorbs.
			if (rotatedHeight * padding < height && rotatedWidth * padding < width) {
				double scale =
						Math.min(height / rotatedHeight, width / rotatedWidth);
				if (scale > 1.2000000476837158) {
					scale = 1.2000000476837158;
				}
				return new Pair<Integer, Double>(i, Double.valueOf(scale));
			}
		}

		// No level fits: level -1 with scale 1 marks the miss for the wrappers.
		return new Pair<Integer, Double>(Integer.valueOf(-1), Double.valueOf(1));
	}

	/**
	 * 根据两点计算场景的缩放等级和缩放系数(3D地图)
	 * 
	 * @param scaleLevel
	 *            从第几个大等级开始向下计算
	 * @return 缩放等级和缩放系数，没有合适的等级时等级为-1
	 */
	public static Pair<Integer, Double> calculateScaleLevelForTwoPoint3D(int scaleLevel, double lng1,
			double lat1,
			double lng2, double lat2, double width, double unrotatedSkewWidth, double skewWidth,
			double skewHeight, double unrotatedSkewHeight,
			double padding, double rotateAngle) {
		// Same downward walk as the 2D fitter, but the allowed width and height depend on where
		// the second point lies vertically relative to the first.
		for (int i = scaleLevel; i >= 0; --i) {
			Pair<Double, Double> p1 = lngLatToMecatorPixelXY(i, lng1, lat1);
			Pair<Double, Double> p2 = lngLatToMecatorPixelXY(i, lng2, lat2);
			double[] center = new double[] {
					p1.first, p1.second
			};
			double[] c2 = new double[] {
					p2.first, p2.second
			};
			double[] c1 = GeometricTransformation2D.coordinateSystemRotate(center, center, rotateAngle);
			c2 = GeometricTransformation2D.coordinateSystemRotate(c2, center, rotateAngle);
			double rotatedWidth = Math.abs(c2[0] - c1[0]);
			double rotatedHeight = Math.abs(c2[1] - c1[1]);

			double biggestWidth, biggestHeight;

			// Second point further down in y: height limit skewHeight; width limit skewWidth
			// unless the span's slope overshoots it. Example skewHeight 100, skewWidth 300,
			// unrotatedSkewWidth 200, spans 400×100: 400/100*100 = 400 > 300, so the limit is
			// 100*200/(100 - 100*0.25) ≈ 266.7. Equal y uses unrotatedSkewWidth and skewHeight;
			// the lower case mirrors this with unrotatedSkewHeight and width.
			if (c2[1] > c1[1]) {
				if (rotatedWidth / rotatedHeight * skewHeight > skewWidth) {
					biggestWidth = skewHeight * unrotatedSkewWidth /
							(skewHeight - (skewWidth - unrotatedSkewWidth)
									* (rotatedHeight / rotatedWidth));
				} else {
					biggestWidth = skewWidth;
				}

				biggestHeight = skewHeight;
			} else if (c2[1] == c1[1]) {
				biggestWidth = unrotatedSkewWidth;
				biggestHeight = skewHeight;
			} else {
				if (rotatedWidth / rotatedHeight * unrotatedSkewHeight > width) {
					biggestWidth = unrotatedSkewHeight * unrotatedSkewWidth /
							(unrotatedSkewHeight - (width - unrotatedSkewWidth)
									* (rotatedHeight / rotatedWidth));
				} else {
					biggestWidth = width;
				}

				biggestHeight = unrotatedSkewHeight;
			}

			if (rotatedHeight * padding < biggestHeight && rotatedWidth * padding < biggestWidth) {
				double scale;
				double widthScale = 0, heightScale = 0;

				// Near-zero spans take the cap directly instead of dividing by almost nothing.
				if (rotatedWidth < 1e-15) {
					widthScale = 1.2000000476837158;
				} else {
					widthScale = biggestWidth / rotatedWidth ;
				}

				if (rotatedHeight < 1e-15) {
					heightScale = 1.2000000476837158;
				} else {
					heightScale = biggestHeight / rotatedHeight ;
				}

				scale = Math.min(widthScale, heightScale);

				if (scale > 1.2000000476837158) {
					scale = 1.2000000476837158;
				}

				return new Pair<Integer, Double>(i, Double.valueOf(scale));
			}
		}

		return new Pair<Integer, Double>(Integer.valueOf(-1), Double.valueOf(1));
	}

	/**
	 * When no level fits, the returned Pair is changed in place: defaultLevel as level, padding as
	 * scale.
	 */
	public static Pair<Integer, Double> calculateScaleLevelForTwoPoint(int scaleLevel,
			int defaultLevel, double lng1,
			double lat1,
			double lng2, double lat2, double width, double height, double padding, double rotateAngle) {
		Pair<Integer, Double> pair = calculateScaleLevelForTwoPoint(scaleLevel, lng1, lat1, lng2,
				lat2, width, height, padding, rotateAngle);

		if (pair.first < 0) {
			pair.first = defaultLevel;
			pair.second = padding;
		}

		return pair;
	}

	/**
	 * Same default substitution as the 2D wrapper, applied to the 3D fitter's result.
	 */
	public static Pair<Integer, Double> calculateScaleLevelForTwoPoint3D(int scaleLevel,
			int defaultLevel, double lng1,
			double lat1,
			double lng2, double lat2, double width, double unrotatedSkewWidth, double skewWidth,
			double skewHeight, double unrotatedSkewHeight,
			double padding, double rotateAngle) {
		Pair<Integer, Double> pair = calculateScaleLevelForTwoPoint3D(scaleLevel, lng1, lat1, lng2,
				lat2, width, unrotatedSkewWidth, skewWidth, skewHeight, unrotatedSkewHeight,
				padding, rotateAngle);

		if (pair.first < 0) {
			pair.first = defaultLevel;
			pair.second = padding;
		}

		return pair;
	}

	/**
	 * 根据两点计算场景的缩放等级和缩放系数
	 * 
	 * @param lng1
	 *            点1经度
	 * @param lat1
	 *            点1纬度
	 * @param lng2
	 *            点2经度
	 * @param lat2
	 *            点2纬度
	 * @param screenX1
	 *            屏幕坐标(像素w)
	 * @param screenY1
	 *            屏幕坐标(像素w)
	 * @param screenX2
	 *            屏幕坐标(像素w)
	 * @param screenY2
	 *            屏幕坐标(像素w)
	 */
	public static Pair<Integer, Double> calculateScaleLevelForTwoPoint(double glScaleFactor,
			double lng1,
			double lat1, double lng2, double lat2, double screenX1, double screenY1, double screenX2,
			double screenY2, double rotateAngle) {

		// Screen size is read from GLRenderUtil at call time; every corner is converted with
		// glScaleFactor, 0 and 1.0 as the remaining arguments.
		int w = GLRenderUtil.SCREEN_WIDTH;
		int h = GLRenderUtil.SCREEN_HEIGHT;

		Pair<Double, Double> p1 = MapScreentTransform
				.screenPixelAfterOpenglXYToOriginalScreenPixelXY(screenX1, screenY1, w, h,
						glScaleFactor,
						0, 1.0);
		Pair<Double, Double> p2 = MapScreentTransform
				.screenPixelAfterOpenglXYToOriginalScreenPixelXY(screenX2, screenY2, w, h,
						glScaleFactor,
						0, 1.0);
		Pair<Double, Double> p3 = MapScreentTransform
				.screenPixelAfterOpenglXYToOriginalScreenPixelXY(screenX2, screenY1, w, h,
						glScaleFactor,
						0, 1.0);

		// The fourth corner takes the bottom screen edge (h) at screenX2, so originHeight2 spans
		// from the first point down to the bottom.
		Pair<Double, Double> p4 = MapScreentTransform
				.screenPixelAfterOpenglXYToOriginalScreenPixelXY(screenX2, h, w, h, glScaleFactor, 0, 1.0);

		double originWidth = Math.abs(p1.first - p2.first);
		double originWidth2 = Math.abs(p1.first - p3.first);
		double originWidth3 = Math.abs(p1.first - p4.first);
		double originHeight = Math.abs(p1.second - p2.second);
		double originHeight2 = Math.abs(p1.second - p4.second);

		// Argument mapping: width is the span to the bottom corner, unrotatedSkewWidth the span
		// along the first row, skewWidth and skewHeight the full span between the two points, and
		// unrotatedSkewHeight the height down to the bottom. The search starts at MAX_SCALE_LEVEL,
		// falls back to level 16, and padding 0.6000000238418579 lets a span reach about 1/0.6 of
		// each bound; on fallback the scale becomes that padding.
		return calculateScaleLevelForTwoPoint3D(MapController.MAX_SCALE_LEVEL,
				16,
				lng1, lat1, lng2, lat2, originWidth3, originWidth2, originWidth, originHeight,
				originHeight2, 0.6000000238418579, rotateAngle);
	}

	// calculate the multiple of zoomlevels
	public static double multipleOfTwoScaleLevels(Pair<Integer, Double> startScaleLevel,
			Pair<Integer, Double> destScaleLevel) {
		// Zoom ratio from start to dest, 2^(level gap) times the glScale ratio; a higher start
		// level is handled by swapping and inverting. Example start (10, 1.0), dest (12, 0.8):
		// 4*0.8 = 3.2, and reversed 1/3.2 = 0.3125.
		double multiple = 1;
		if (startScaleLevel.first <= destScaleLevel.first) {
			double deltaRatio = destScaleLevel.second / startScaleLevel.second;
			multiple = (1 << ((destScaleLevel.first - startScaleLevel.first))) * deltaRatio;
		} else {
			multiple = 1 / multipleOfTwoScaleLevels(destScaleLevel, startScaleLevel);
		}
		return multiple;
	}

}
