/*
 * Static helpers on double arrays: matrix-by-vector and matrix-by-matrix products, vector
 * subtraction and negation, each building and returning a new array and only reading its inputs.
 */
package com.tencent.ixladex.core;

public class Matrix {

	/**
	 * 矩阵乘以列向量
	 */
	public static double[] mul(double[][] matrix, double[] vector) {

		// Column count comes from the first row, so an empty matrix throws, and the vector needs
		// at least col entries.
		int row = matrix.length;
		int col = matrix[0].length;

		double[] retVector = new double[row];

		for (int i = 0; i < row; i++) {

			retVector[i] = 0;

			for (int j = 0; j < col; j++) {
				retVector[i] += matrix[i][j] * vector[j];
			}
		}

		return retVector;
	}

	/**
	 * 矩阵相乘
	 */
	public static double[][] mul(double[][] m1, double[][] m2) {

		// Sizes are read from the first rows; m2 needs at least md rows, each at least col2 wide.
		int row = m1.length;
		int col2 = m2[0].length;

		// 内层维数
		int md = m1[0].length;

		double[][] product = new double[row][col2];

		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col2; j++) {

				product[i][j] = 0;

				for (int k = 0; k < md; k++) {
					product[i][j] += m1[i][k] * m2[k][j];
				}
			}
		}

		return product;
	}

	/**
	 * 向量减法
	 */
	public static double[] minus(double[] v1, double[] v2) {

		// Length follows v1, so v2 must be at least as long; extra entries of v2 are ignored.
		int n = v1.length;
		double[] v = new double[n];

		for (int i = 0; i < n; i++) {
			v[i] = v1[i] - v2[i];
		}

		return v;
	}

	/**
	 * 向量取反
	 */
	public static double[] neg(double[] v) {

		int n = v.length;
		double[] v1 = new double[n];

		for (int i = 0; i < n; i++) {
			v1[i] = -v[i];
		}

		return v1;
	}
}
