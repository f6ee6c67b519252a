/*
 * Orders Integers ascending with compareTo; a null argument throws NullPointerException.
 */
package com.tencent.ixladex.util;

import java.util.Comparator;

/**
 * Ascending order of integers.
 */
class IntegerComparator implements Comparator<Integer> {

    @Override
    public int compare(Integer a, Integer b) {
        return a.compareTo(b);
    }
}
