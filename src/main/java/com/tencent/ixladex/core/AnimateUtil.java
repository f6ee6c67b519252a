/*
 * Easing helpers that split a change of amount from start into absolute per-frame values; the last
 * element of each returned array is start + amount. halfCircle and triangle are symmetric about
 * the midpoint and round an odd step count down to even. halfTriangle only accelerates.
 */
package com.tencent.ixladex.core;

/**
 * 缓动公式。
 */
public class AnimateUtil {

    /**
     * 以行进到一半时间点时为顶点折返的平滑曲线，先加速后减速。
     * @param start 初始量
     * @param amount 变化量
     * @param steps 步数
     * @return 变化量序列
     */
    public static double[] halfCircle(double start, double amount, int steps) {
        double end = start + amount;
        double sumWeightArea = Math.abs(amount) / 2;
        // baseWeight is the radius of a quarter circle whose area is |amount|/2, so the first half
        // of the frames covers half the change. Each frame's offset is the circular segment cut
        // off at distance remainWeight from the centre, computed as sector area minus triangle
        // area.
        double baseWeight = Math.sqrt(4 * sumWeightArea / Math.PI);
        // Steps must be at least 2; an odd count loses one frame. Example: steps 7 gives halfSteps
        // 3 and an array of 6. Steps below 2 give halfSteps 0, and the index -1 write throws.
        int halfSteps = steps >> 1;
        int fullSteps = halfSteps << 1;
        double[] frameAmounts = new double[fullSteps];
        frameAmounts[halfSteps-1] = amount/2 + start;
        frameAmounts[fullSteps-1] = end;
        double stepWeight = baseWeight / halfSteps;
        // Each half computes only halfSteps-1 frames here, because the midpoint and final frames
        // were set exactly above. Each second-half value mirrors the first as end minus the same
        // offset.
        for ( int i=0; i<halfSteps-1; i++ ) {
            double remainWeight = baseWeight - stepWeight * (i + 1);
            double segmentArcRadian = Math.acos(remainWeight/baseWeight);
            double sumSegmentArea = segmentArcRadian*sumWeightArea*2/Math.PI;
            double unusedArea = remainWeight * (Math.sin(segmentArcRadian) * baseWeight) / 2;
            double usedArea = sumSegmentArea - unusedArea;
            double deltaAmount = amount < 0 ? -usedArea : usedArea;
            frameAmounts[i] = start + deltaAmount;
            frameAmounts[fullSteps-2-i] = end - deltaAmount;
        }
        return frameAmounts;
    }

    /**
     * 以行进到一半时间点时为顶点折返的对称折线，前半程匀加速，后半程匀减速。
     * @param start 初始量
     * @param amount 变化量
     * @param steps 步数
     * @return 变化量序列
     */
    public static double[] triangle(double start, double amount, int steps) {
        double end = start + amount;
        int halfSteps = steps >> 1;
        int fullSteps = halfSteps << 1;
        double[] frameAmounts = new double[fullSteps];
        frameAmounts[halfSteps-1] = amount/2 + start;
        frameAmounts[fullSteps-1] = end;
        // The offset after k frames is baseWeight*k²/2, which reaches amount/2 at the midpoint.
        // Example: start 0, amount 8, steps 4 gives halfSteps 2, baseWeight 2 and the frames [1,
        // 4, 7, 8].
        double baseWeight = amount/halfSteps/halfSteps;
        double stepWeight = baseWeight / 2;
        frameAmounts[0] = start + stepWeight;
        frameAmounts[fullSteps-2] = end - stepWeight;
        for ( int i=1; i<halfSteps-1; i++ ) {
            double delta = stepWeight + baseWeight * i;
            frameAmounts[i] = frameAmounts[i-1] + delta;
            frameAmounts[fullSteps-2-i] = frameAmounts[fullSteps-1-i] - delta;
        }
        return frameAmounts;
    }
    
    /**
     * 匀加速的变化量序列。
     * @param start 初始量
     * @param amount 变化量
     * @param steps 步数
     * @return 变化量序列
     */
    public static double[] halfTriangle(double start, double amount, int steps) {
        double[] frameAmounts = new double[steps];
        // The offset after k frames is amount*k²/steps². Example: start 0, amount 9, steps 3 gives
        // baseWeight 2 and the frames [1, 4, 9]. Steps must be positive; 0 makes the writes throw.
        double baseWeight = amount*2/steps/steps;
        double stepWeight = baseWeight/2;
        frameAmounts[steps-1] = start + amount;
        frameAmounts[0] = start + stepWeight;
        for ( int i=1; i<steps-1; i++ ) {
            double delta = stepWeight + baseWeight*i;
            frameAmounts[i] = delta + frameAmounts[i-1];
        }
        return frameAmounts;
    }
}
