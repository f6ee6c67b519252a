/*
 * Base for trouble-code tasks. Subclasses fill codes, then call classifyTrouble for each trouble
 * they look up. classifyTrouble counts the trouble into this task's ManualSafeCheckResult and
 * appends it to one of four per-system lists on TroubleCodeManager. updateSafeLevel and
 * updateSystemLevels then derive levels from those counts and lists. isSameAsCached compares a new
 * list with the manager's cached one. Counts start at zero for each new task, because the result
 * is created in the constructor.
 */
package com.tencent.obd.core;

import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.core.data.TroubleCode;

import java.util.List;

/**
 * 故障码处理任务基类
 * 
 */
abstract class RefreshTimeoutTask implements Runnable {
	protected List<TroubleCode> codes;
	final TroubleCodeManager manager;
	protected TroubleCodeManager.ManualSafeCheckResult result;
	
	RefreshTimeoutTask(TroubleCodeManager manager) {
		this.manager = manager;
		result = new TroubleCodeManager.ManualSafeCheckResult();
	}
	
	protected void classifyTrouble(Trouble trouble) {
		if (trouble == null) {
			result.mLevelThreeCount++;
			return;
		}
		// 对故障进行分类
		int level = trouble.getSysLevel();
		// sysLevel 0 counts as level one, 1 as level two, and any other value as level three.
		if (level == 0) {
			result.mLevelOneCount++;
		} else if (level == 1) {
			result.mLevelTwoCount++;
		} else {
			result.mLevelThreeCount++;
		}
		// Category 3 goes to levelTroubles, 2 to processedTroubles and 4 to safeTroubles.
		// Everything else counts as the power system and goes to pendingTroubles.
		// updateSystemLevels reads these same lists.
		int category = trouble.getCategory();
		if (3 == category) {
			result.mBodySystemTroubleCount++;
			this.manager.levelTroubles.add(trouble);
		} else if (2 == category) {
			result.mChassisSystemTroubleCount++;
			this.manager.processedTroubles.add(trouble);
		} else if (4 == category) {
			result.mElectricSystemTroubleCount++;
			this.manager.safeTroubles.add(trouble);
		} else {
			// 其余归为动力系统
			result.mPowerSystemTroubleCount++;
			this.manager.pendingTroubles.add(trouble);
		}

	}
	
	 /** 更新安全等级 */
	protected void updateSafeLevel() {
		// 检测结果逻辑处理
		if (result.mLevelOneCount > 0) {
			result.mSafeLevel = TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_ONE;
		} else if (result.mLevelTwoCount > 0) {
			result.mSafeLevel = TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_TWO;
		} else {
			// This branch runs only when there are no level-one or level-two troubles. If
			// level-three troubles exist, the cache is cleared and the counts reset. The safe
			// level is assigned after the reset so the reset cannot overwrite it.
			if (result.mLevelThreeCount > 0) {
				this.manager.cachedTroubleList = null;
				result.reset();
			}
			result.mSafeLevel = TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_THREE;
		}

	}
	
	/** 更新各系统安全等级 */
	protected void updateSystemLevels() {
		// 车身系统异常等级计算处理
		for (Trouble trouble : this.manager.levelTroubles) {
			// A level-0 trouble sets 0 and stops the scan. A level-1 trouble sets 1, but the scan
			// continues in case a later 0 appears. For example, levels [2,1,0] give 0 and [2,1]
			// give 1. With no 0 or 1, the field keeps whatever value the result already had.
			if (trouble.getSysLevel() == 0) {
				result.mBodySystemTroubleLevel = 0;
				break;
			}
			if (trouble.getSysLevel() == 1) {
				result.mBodySystemTroubleLevel = 1;
			}
		}
		// 动力系统异常等级计算处理
		for (Trouble trouble : this.manager.pendingTroubles) {
			if (trouble.getSysLevel() == 0) {
				result.mPowerSystemTroubleLevel = 0;
				break;
			}
			if (trouble.getSysLevel() == 1) {
				result.mPowerSystemTroubleLevel = 1;
			}
		}
		// 底盘系统异常等级计算处理
		for (Trouble trouble : this.manager.processedTroubles) {
			if (trouble.getSysLevel() == 0) {
				result.mChassisSystemTroubleLevel = 0;
				break;
			}
			if (trouble.getSysLevel() == 1) {
				result.mChassisSystemTroubleLevel = 1;
			}
		}
		// 電气系统异常等级计算处理
		for (Trouble trouble : this.manager.safeTroubles) {
			if (trouble.getSysLevel() == 0) {
				result.mElectricSystemTroubleLevel = 0;
				break;
			}
			if (trouble.getSysLevel() == 1) {
				result.mElectricSystemTroubleLevel = 1;
			}
		}
	}
	

	/** 判断修改前后的故障码是否一致 */
	protected boolean isSameAsCached(List<Trouble> troubleList) {
		// A null or empty cache matches only an empty new list.
		if (this.manager.cachedTroubleList == null || this.manager.cachedTroubleList.size() == 0) {
			return troubleList.size() == 0 ? true : false;
		}
		if (this.manager.cachedTroubleList.size() != troubleList.size()) {
			return false;
		}
		// Order matters: the same troubles in a different order compare unequal, since each pair
		// is checked with Trouble.equals by position.
		for (int i = 0, size = this.manager.cachedTroubleList.size(); i < size; i++) {
			if (!this.manager.cachedTroubleList.get(i).equals(troubleList.get(i))) {
				return false;
			}
		}
		return true;
	}
}
