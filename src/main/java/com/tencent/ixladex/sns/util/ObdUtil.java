/*
 * Rounds and formats numbers through BigDecimal built from Double.toString, so the decimal text is
 * rounded rather than the float's binary value.
 */
package com.tencent.ixladex.sns.util;

import java.math.BigDecimal;

public class ObdUtil
{
    /**
     * 格式化obd数值
     * @param v
     * @return
     */
    public static String numberObdFormat(Float v){
    	// A null Float throws NullPointerException on unboxing.
    	BigDecimal  bigdc = new  BigDecimal(Double.toString(v));
    	// Mode 4 is ROUND_HALF_UP. Example: 123.45 becomes 123.5, then 124 once it is at least
    	// 100, so it is rounded twice.
    	bigdc = bigdc.setScale(1, 4);// 保留一位小数
    	BigDecimal onehundredb=new BigDecimal("100");
    	if(bigdc.compareTo(onehundredb)>=0)
    	{
    		bigdc=bigdc.setScale(0, 4);// 百以上的保留0位小数
    	}
    	// Trailing zeros go, so 12.0 prints "12"; the next line still maps a "0.0" result to "0".
    	String result = bigdc.stripTrailingZeros().toPlainString();// 如果小数后面有0就偿试去除
    	return result.equals("0.0") ? "0" : result;
    }
    public static double round(double v, int scale)
    {
        return round(v, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static double round(double v, int scale, int roundingMode)
    {
        double rounded = v;
        try
        {
            // Double.toString gives "NaN" or "Infinity" for those values, which the BigDecimal
            // constructor rejects with NumberFormatException.
            BigDecimal bd = new BigDecimal(Double.toString(rounded));
            // An invalid roundingMode throws IllegalArgumentException, which this catch does not
            // handle.
            bd = bd.setScale(scale, roundingMode);
            rounded = bd.doubleValue();
        }
        catch (NumberFormatException e)
        {
            // Infinities come back unchanged and NaN comes back as NaN.
            if (Double.isInfinite(v))
            {
                rounded = v;
            }
            else
            {
                rounded = Double.NaN;
            }
        }
        return rounded;
    }
}
