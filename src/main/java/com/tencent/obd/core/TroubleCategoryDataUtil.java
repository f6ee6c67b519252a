package com.tencent.obd.core;

import android.content.Context;
import android.util.Pair;

import com.tencent.obd.config.TroubleCategoryConfig;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.provider.OBDTroubleProviderHelper;
import com.tencent.obd.vo.SubCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the category scan pages: the subsystems of a category with what the last scan found in
 * them, and the known troubles of a subsystem from the trouble database.
 */
public class TroubleCategoryDataUtil {

    /**
     * The troubles the last scan found; empty before any scan.
     */
    public static List<Trouble> getTroublesOccured() {
        List<Trouble> troubles = OBDManager.getInstance().getLastTroubleCodes();
        return troubles != null ? troubles : new ArrayList<Trouble>();
    }

    /**
     * Test mode only: takes every known trouble of the database as found.
     */
    public static List<Trouble> createTroublesOccured_FOR_TEST(Context context) {
        return new OBDTroubleProviderHelper().getTroubles(context, -1, -1);
    }

    /**
     * Subsystems with serious troubles first, then minor, then clean ones; a divider follows the
     * last subsystem with troubles when clean ones come after it.
     */
    public static ArrayList<SubCategory> loadSubCategories(CategoryScanDetailManager manager, int category) {
        ArrayList<SubCategory> serious = new ArrayList<SubCategory>();
        ArrayList<SubCategory> minor = new ArrayList<SubCategory>();
        ArrayList<SubCategory> clean = new ArrayList<SubCategory>();
        for (Pair<Integer, String> sub : TroubleCategoryConfig.getSubCategories(category)) {
            SubCategory subCategory = new SubCategory(category, sub.first, sub.second);
            Pair<Integer, Integer> key = new Pair<Integer, Integer>(category, sub.first);
            if (manager.subCategoryToSeriousTroubleCnt(key) != null) {
                subCategory.setSafeLevelOccurred(0);
                serious.add(subCategory);
            } else if (manager.subCategoryToMinorTroubleCnt(key) != null) {
                subCategory.setSafeLevelOccurred(1);
                minor.add(subCategory);
            } else {
                clean.add(subCategory);
            }
        }
        serious.addAll(minor);
        if (!serious.isEmpty() && !clean.isEmpty()) {
            serious.get(serious.size() - 1).setHasOccurredDivider(true);
        }
        serious.addAll(clean);
        return serious;
    }

    public static ArrayList<Trouble> loadTroubles(Context context, SubCategory category) {
        return new OBDTroubleProviderHelper().getTroubles(context, category.getParentCategoryCode(), category.getCode());
    }
}
