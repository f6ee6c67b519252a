/*
 * Looks up fault category and subsystem names by numeric code in fixed tables, where each array
 * index equals the code. Codes out of range yield an empty string rather than an error.
 * getSubCategories returns only the named subsystems of a category, each paired with its code.
 */
package com.tencent.obd.config;

import android.util.Pair;

import java.util.ArrayList;

public class TroubleCategoryConfig {
	
	public static int MIN_CATEGORY_CODE = 1;
	public static int MAX_CATEGORY_CODE = 4;
	
	/**
	 * The row index is the category code and the column is the subsystem code. Index 0 and any
	 * unused codes hold "", so codes map directly to positions. Row 0 is empty, so category 0 has
	 * no subsystems.
	 */
	private static String[][] subCategoryNames = new String[][]{
		new String[0],
		new String[]{
				"", "怠速系统", "进气系统", "尾气监控系统",
				"排气系统", "燃油系统", "冷却系统", "电子控制系统", "润滑系统", "动力系统", "", "启动系统",
				"电子防盗系统", "电源系统", "巡航定速系统", "空调系统", "变速箱系统", "仪表指示系统"
		},
		new String[]{"", "制动系统", "转向系统"},
		new String[]{"", "启动系统", "转向系统", "制动系统", "防盗系统", "悬挂系统"},
		new String[]{
				"", "燃油系统", "进气系统", "电源系统", "冷却系统", 
				"电子控制系统", "启动系统", "车速系统", "", "仪表指示系统"	
		}
		
	};

	private static String[] categoryNames = new String[]{
		"",	"动力", "底盘", "车身", "电器"	
	};
	/**
	 * 根据一级 二级 代码来返回故障子系统名称
	 * 
	 * @param category 一级代码 1~4
	 * @param subCategory 二级代码 0~
	 */
	public static String getSubCategoryName(int category, int subCategory) {
		// Both codes are bounds-checked; for example, (2, 3) returns "" because row 2 only covers
		// codes 0 to 2.
		if (
				category >= 0 && category < subCategoryNames.length &&
				subCategory >= 0 && subCategory < subCategoryNames[category].length 	
			) {
			return subCategoryNames[category][subCategory];
		}
		return "";
	}
	
	/**
	 * 根据一级代码 返回故障大类名称
	 * 
	 * @param category 一级代码 1~4
	 */
	public static String getCategoryName(int category) {
		if (
				category >= 0 && category < categoryNames.length	
			) {
			return categoryNames[category];
		}
		return "";
	}
	
	/**
	 * 获取某个故障大类的所有故障子系统
	 * @param category 故障大类代码，1~4
	 */
	public static ArrayList<Pair<Integer, String>> getSubCategories(int category) {
		ArrayList<Pair<Integer, String>> subCategories = new ArrayList<Pair<Integer, String>>();
		if (category >= 0 && category < subCategoryNames.length) {
			for (int i = 0; i < subCategoryNames[category].length; i++) {
				// Skips the "" placeholders, so category 2 yields only (1, 制动系统) and (2, 转向系统).
				if (subCategoryNames[category][i] != null &&
						!subCategoryNames[category][i].equals("")) {
					subCategories.add(new Pair<Integer, String>(Integer.valueOf(i), subCategoryNames[category][i]));
				}
			}
		}
		return subCategories;
	}
}
