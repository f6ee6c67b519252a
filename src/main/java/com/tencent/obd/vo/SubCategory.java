/*
 * Describes one subsystem row for the scan pages; loadSubCategories builds each row and then sets
 * its level and divider flag.
 */
package com.tencent.obd.vo;

import java.io.Serializable;

/**
 * A trouble subsystem of one category (see TroubleCategoryConfig), with the worst level found in it
 * by the last scan: 0 serious, 1 minor, 2 none.
 */
public class SubCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    private int parentCategoryCode;
    private int code;
    private String name;
    /**
     * Starts at 2, so a subsystem that no scan marked counts as clean; loadSubCategories sets it
     * to 0 or 1.
     */
    private int safeLevelOccurred = 2;
    /**
     * True only on the last row with troubles, and only when clean rows follow it; for example,
     * with serious, minor and then clean rows, it falls on the last minor row.
     */
    private boolean hasOccurredDivider;

    public SubCategory(int parentCategoryCode, int code, String name) {
        this.parentCategoryCode = parentCategoryCode;
        this.code = code;
        this.name = name;
    }

    public int getParentCategoryCode() {
        return parentCategoryCode;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getSafeLevelOccurred() {
        return safeLevelOccurred;
    }

    public void setSafeLevelOccurred(int level) {
        safeLevelOccurred = level;
    }

    public boolean isHasOccurredDivider() {
        return hasOccurredDivider;
    }

    public void setHasOccurredDivider(boolean hasOccurredDivider) {
        this.hasOccurredDivider = hasOccurredDivider;
    }
}
