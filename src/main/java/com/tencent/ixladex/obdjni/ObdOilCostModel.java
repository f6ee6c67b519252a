/*
 * Holds the model state that is passed to and from the native engine and persisted by the DAO: a
 * 3x3 matrix a, a 3-element vector b and an array c. A new instance starts from fixed defaults, in
 * which a is symmetric (a[0][1] equals a[1][0], and so on) and c is empty.
 */
package com.tencent.ixladex.obdjni;

import java.util.Arrays;

public class ObdOilCostModel {
    // field names are shared with the native engine and the stored model
    public double[][] a;
    public double[] b;
    public double[] c;

    public ObdOilCostModel() {
        a = new double[3][3];
        {
            a[0][0] = 1.100000;
            a[0][1] = 1.200000;
            a[0][2] = 1.600000;
            a[1][0] = 1.200000;
            a[1][1] = 1.600000;
            a[1][2] = 4.600000;
            a[2][0] = 1.600000;
            a[2][1] = 4.600000;
            a[2][2] = 60.00000;
        }
        b = new double[3];
        b[0] = 2.400000;
        b[1] = 3.400000;
        b[2] = 12.60000;

        c = new double[] {};
    }

    @Override
    public String toString() {
        // For the default model this builds a=[[1.1, 1.2, 1.6],[1.2, 1.6, 4.6],[1.6, 4.6,
        // 60.0],][2.4, 3.4, 12.6]][], with a trailing comma after each row of a.
        String toStr = "";
        toStr += "a=[";
        for (int i = 0; i < a.length; i++) {
            toStr += Arrays.toString(a[i]) + ",";
        }
        toStr += "]";
        toStr += Arrays.toString(b);
        toStr += "]";
        toStr += Arrays.toString(c);
        return toStr;
    }
}
