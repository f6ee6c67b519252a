/*
 * Helpers for integer bit flags. The index methods act on a single bit, counted from 0 at the
 * lowest bit, and the ByVal methods act on every bit set in a mask.
 */
package com.tencent.ixladex.sns.util;

/**
 * 位操作的工具类。
 */
public class BitOperatorUtil {
    /**
     * 将number值的第index位设置为1.
     */
    public static int setBit(int number, int index) {
        // For example, setBit(5, 1) gives 7. Java uses only the low five bits of the shift
        // distance, so index 33 acts like index 1.
        return (1 << index) | number;
    }
    /**
     * 将number值的第index位设置为0.
     */
    public static int clearBit(int number, int index) {
        return ~(1 << index) & number;
    }
    
    /**
     * 判断number值的第index位是否已设置。
     */
    public static boolean isBitSet(int number, int index) {
        return (1 << index & number) != 0;
    }
    
    /**
     * 将val所在的位都设置为1.
     */
    public static int setBitByVal(int number, int val) {
        return number | val;
    }
    /**
     * 将val所在的位都设置为0.
     */
    public static int clearBitByVal(int number, int val) {
        // For example, clearBitByVal(14, 6) gives 8.
        return number & ~val;
    }
    
    /**
     * val所在的位中是否有任一位已设置。
     */
    public static boolean isBitSetByVal(int number, int val) {
        return (number & val) != 0;
    }
}
