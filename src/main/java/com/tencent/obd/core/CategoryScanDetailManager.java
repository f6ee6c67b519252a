/*
 * Groups the troubles a scan reports by category and by (category, subsystem) pair, and counts
 * serious (level 0) and minor (level 1) troubles at both levels. prepareTroublesOccured must run
 * first, because it is the only method that fills the five maps and every other method just reads
 * them. Before it runs, the totals are 0 and every lookup returns null. Null entries and troubles
 * of any other level are skipped.
 */
package com.tencent.obd.core;

import android.util.Pair;

import com.tencent.ixladex.MapApplication;
import com.tencent.obd.core.data.Trouble;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CategoryScanDetailManager {
	
	// 测试模式
    private static boolean testMode = false;
    
	/**
	 * 按子模块存储的故障点
	 */
	private HashMap<Pair<Integer, Integer>, Set<Trouble>> troublesBySubSystem = new HashMap<Pair<Integer, Integer>, Set<Trouble>>();
	
	/**
	 * 按模块存储的严重故障个数
	 */
	private HashMap<Integer, Integer> seriousCountByCategory = new HashMap<Integer, Integer>();

	/**
	 * 按模块存储的轻微故障个数
	 */
	private HashMap<Integer, Integer> minorCountByCategory = new HashMap<Integer, Integer>();
	
	/**
	 * 按子模块存储的严重故障个数
	 */
	private HashMap<Pair<Integer, Integer>, Integer> seriousCountBySubCategory = new HashMap<Pair<Integer, Integer>, Integer>();

	/**
	 * 按子模块存储的轻微故障个数
	 */
	private HashMap<Pair<Integer, Integer>, Integer> minorCountBySubCategory = new HashMap<Pair<Integer, Integer>, Integer>();
	
	/**
	 * 准备故障点信息
	 */
	public void prepareTroublesOccured()
	{
		// testMode is a static flag that starts false, so normal runs take the real list and only
		// test mode builds sample troubles from the application context.
		List<Trouble> currentTroublesOccured = testMode ? TroubleCategoryDataUtil.createTroublesOccured_FOR_TEST(MapApplication.getInstance()) : TroubleCategoryDataUtil.getTroublesOccured();
		
		for (Trouble trouble : currentTroublesOccured)
		{
			// 确保只提取 严重故障(0) 和 轻微故障(1)
			if(trouble != null && (trouble.getSysLevel() == 0 || trouble.getSysLevel() == 1))
			{
				// The subsystem key is the pair (category, codeSubSystem). android.util.Pair
				// compares both elements, so callers can look up with a freshly built Pair holding
				// the same two values.
				Pair<Integer, Integer> categoryPair = new Pair<Integer, Integer>(trouble.getCategory(), trouble.getCodeSubSystem());
				
				// Get-or-create: the first trouble for a pair creates its set, and later ones join
				// that same set.
				Set<Trouble> troublesOccured = troublesBySubSystem.get(categoryPair);
				if (troublesOccured == null)
				{
					troublesOccured = new HashSet<Trouble>();
					troublesBySubSystem.put(categoryPair, troublesOccured);
				}
				troublesOccured.add(trouble);
				
				// The category-level counters use the category alone, so troubles from different
				// subsystems of one category add into one total.
				int category = trouble.getCategory();				
				
				// 统计 模块级 故障个数
				if (trouble.getSysLevel() == 0)
				{
					// A missing count starts at 0 and the pre-increment stores the new value, so
					// the first serious trouble stores 1 and a count of 2 becomes 3.
					Integer seriousTroubleCnt = seriousCountByCategory.get(category);
					if (seriousTroubleCnt == null)
					{
						seriousTroubleCnt = 0;
					}
				
					seriousCountByCategory.put(category, ++seriousTroubleCnt);				
					
					// 统计 子模块级 故障个数
					Integer seriousTroubleCntOfSubCategory = seriousCountBySubCategory.get(categoryPair);
					if (seriousTroubleCntOfSubCategory == null)
					{
						seriousTroubleCntOfSubCategory = 0;
					}
				
					seriousCountBySubCategory.put(categoryPair, ++seriousTroubleCntOfSubCategory);	
				}
				else if (trouble.getSysLevel() == 1)
				{
					// Same counting as the serious branch, but into the minor maps.
					Integer minorTroubleCnt = minorCountByCategory.get(category);
					if(minorTroubleCnt == null)
					{
						minorTroubleCnt = 0;
					}
					
					minorCountByCategory.put(category, ++minorTroubleCnt);				
					
					// 统计 子模块级 故障个数
					Integer minorTroubleCntOfSubCategory = minorCountBySubCategory.get(categoryPair);
					if (minorTroubleCntOfSubCategory == null)
					{
						minorTroubleCntOfSubCategory = 0;
					}
				
					minorCountBySubCategory.put(categoryPair, ++minorTroubleCntOfSubCategory);	
				}
			}
		}
	}
	
	/**
	 * 获取严重故障总数
	 */
	public int seriousTotalCnt()
	{
		// Sums the per-category serious counts. Every serious trouble is counted under exactly one
		// category, so this equals the number of serious troubles counted.
		int cnt = 0;
		
		for (Map.Entry<Integer, Integer> seriousCountItem : seriousCountByCategory.entrySet())
        {
			cnt += seriousCountItem.getValue();
        }

		return cnt;
	}
	
	/**
	 * 获取轻微故障总数
	 */
	public int minorTotalCnt()
	{
		int cnt = 0;
		
		for (Map.Entry<Integer, Integer> minorCountItem : minorCountByCategory.entrySet())
        {
			cnt += minorCountItem.getValue();
        }
		
		return cnt;
	}
	
	/**
	 * 根据模块分类获取严重故障个数
	 * @param category
	 */
	public Integer categoryToSeriousTroubleCnt(int category)
	{
		// Returns null, not 0, for a category with no serious trouble, so callers must check
		// before unboxing.
		return seriousCountByCategory.get(category);
	}
	
	/**
	 * 根据模块分类获取轻微故障个数
	 * @param category
	 */
	public Integer categoryToMinorTroubleCnt(int category)
	{
		return minorCountByCategory.get(category);
	}
	
	/**
	 * 根据子模块分类获取严重故障个数
	 * @param categoryPair
	 */
	public Integer subCategoryToSeriousTroubleCnt(Pair<Integer, Integer> categoryPair)
	{
		// The key must match (category, codeSubSystem) by value. Returns null when that pair had
		// no serious trouble.
		return seriousCountBySubCategory.get(categoryPair);
	}
	
	/**
	 * 根据子模块分类获取轻微故障个数
	 * @param categoryPair
	 */
	public Integer subCategoryToMinorTroubleCnt(Pair<Integer, Integer> categoryPair)
	{
		return minorCountBySubCategory.get(categoryPair);
	}
	
	/**
	 * 根据子模块分类，获取故障信息
	 * @param categoryPair
	 */
	public Set<Trouble> getTroublesOccurred(Pair<Integer, Integer> categoryPair)
	{
		// Returns the stored set itself, so changes made by the caller alter this manager's data.
		// Returns null for a pair with no troubles.
		return troublesBySubSystem.get(categoryPair);
	}
}
