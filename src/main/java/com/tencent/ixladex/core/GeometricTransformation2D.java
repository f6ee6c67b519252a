/*
 * Builds 3×3 homogeneous matrices for 2D rotation and translation, and uses them to map a point
 * into a rotated child frame or to rotate it about a center. Each point is lifted to (x, y, 1),
 * multiplied by the composed matrix, and returned as its first two components.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.sns.util.MyMath;

import java.lang.reflect.Array;

public class GeometricTransformation2D {
	
	/**
	 * 子坐标系相对父坐标系逆时针旋转degree角，其原点位于父坐标系中的origin。
	 * 对于父坐标系中任意一个点的坐标(x, y),求其在子坐标系的坐标
	 * 
	 * @param point 父坐标系坐标
	 * @param origin 子坐标系原点在父坐标系中的坐标
	 * @param degree 子坐标系相对父坐标系的旋转角度(度)
	 */
	public static double[] coordinateSystemRotate(double[] point, double[] origin, double degree)
	{
		double[][] bNeg = translateMatrix2D(Matrix.neg(origin));
		
		double[][] c = rotateMatrix2D(-degree);
		// The rightmost matrix acts first: translate by -origin, then rotate by -degree. With
		// origin (1, 0), degree 90 and point (1, 1), the shift gives (0, 1) and the rotation gives
		// (1, 0).
		double[][] rc = Matrix.mul(c, bNeg);
		
		double[] newCoordinate = Matrix.mul(rc, new double[]{point[0], point[1], 1});
		
		return new double[]{newCoordinate[0], newCoordinate[1]};
	}
	
	/**
	 * 将点point绕origin逆时针旋转degree角，求旋转后的坐标
	 * 
	 * @param point 待旋转点的坐标
	 * @param origin 旋转中心
	 * @param degree 旋转角度(度)
	 */
	public static double[] coordinateRotate(double[] point, double[] origin, double degree)
	{
		double[][] bNeg = translateMatrix2D(Matrix.neg(origin));
		
		double[][] b = translateMatrix2D(origin);
		
		double[][] c = rotateMatrix2D(degree);
		
		double[][] mul = Matrix.mul(c, bNeg);
		// Composes translate to origin, rotate, translate back, so rotating (2, 0) about (1, 0) by
		// 90 degrees gives (1, 1).
		mul = Matrix.mul(b, mul);
		
		double[] newCoordinate = Matrix.mul(mul, new double[]{point[0], point[1], 1});
		
		return new double[]{newCoordinate[0], newCoordinate[1]};
	}
	
	/**
	 * Counter-clockwise rotation, with rows [cos, -sin, 0] and [sin, cos, 0] and a fixed last row.
	 */
	public static double[][] rotateMatrix2D(double degree)
	{
		double[][] result = (double[][]) Array.newInstance(double.class, new int[]{3, 3});
		result[0][0] = Math.cos(MyMath.degreeToRadian(degree));
		result[0][1] = -Math.sin(MyMath.degreeToRadian(degree));
		result[0][2] = 0;
		
		result[1][0] = -result[0][1];
		result[1][1] = result[0][0];
		result[1][2] = 0;
		
		result[2][0] = 0;
		result[2][1] = 0;
		result[2][2] = 1;
		
		return result;
	}
	
	/**
	 * origin is used only as the offset placed in the last column; it is added to every point.
	 */
	public static double[][] translateMatrix2D(double[] origin)
	{
		double[][] result = (double[][]) Array.newInstance(double.class, new int[]{3, 3});
		result[0][0] = 1;
		result[0][1] = 0;
		result[0][2] = origin[0];
		
		result[1][0] = 0;
		result[1][1] = 1;
		result[1][2] = origin[1];
		
		result[2][0] = 0;
		result[2][1] = 0;
		result[2][2] = 1;
		
		return result;
	}

}
