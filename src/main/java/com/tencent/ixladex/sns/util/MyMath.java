package com.tencent.ixladex.sns.util;

/**
 * 提供math方法
 */
public class MyMath {
	/** 浮点数容差 */
	public final static double FLOAT_EPSILON = 1e-10;
	/** 双精度容差 */
	public final static double DOUBLE_EPSILON = 1e-12;
	/**
	 * 度转弧度。
	 *
	 * @param deg
	 *        角度
	 */
	public static double degreeToRadian(double deg) {
		return Math.PI * deg / 180;
	}
	/**
	 * 对数。
	 * <pre>如求 log2（4） log3（27） log6（210）</pre>
	 * @param num
	 *        对数中的真数
	 * @param base
	 *        对数的底数
	 *@return 返回以base为底数，num为真数的对数
	 */
	public static double log(double num, double base) {
		// Base 1 divides by Math.log(1) = 0.
		return Math.log(num) / Math.log(base);
	}
	/**
	 * 求两个角度的差值 扭转角
	 * @param degree1
	 * @param degree2
	 * @return
	 */
	public static double diffRoateAngle(double degree1,double degree2){
		// Makes only one 360 correction. Example: 10 to 350 gives -20. Inputs further apart than
		// one turn are not fully normalised.
		double dRet = degree2 - degree1;
		if(dRet >= 180) {
			dRet -= 360;
		}else if(dRet <= -180) {
			dRet += 360;
		}
		
		return dRet;
	}
}
