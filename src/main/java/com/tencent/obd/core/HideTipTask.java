/*
 * Automatic trouble-code check. It looks up and classifies each code the same way the manual task
 * does. It broadcasts a level only when the new list differs from the cached one, then stores the
 * result on TroubleCodeManager. It sends no receiver callback and does not compute per-system
 * levels.
 */
package com.tencent.obd.core;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.core.data.TroubleCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动检测故障码，故障变化时发送故障等级广播
 */
class HideTipTask extends RefreshTimeoutTask {
	HideTipTask(TroubleCodeManager manager, List<TroubleCode> troubleCodeList) {
		super(manager);
		this.codes = troubleCodeList;
	}
	
	@Override
	public void run() {
		List<Trouble> troubleList = new ArrayList<Trouble>();
		for (TroubleCode troubleCode : codes) {
			Trouble trouble = this.manager.troubleProviderHelper.getTrouble(MapApplication.getContext(),
					troubleCode.mName, troubleCode.mProtocolType, troubleCode.mSystemCode);
			if (trouble != null) {
				troubleList.add(trouble);
				classifyTrouble(trouble);
			}
		}
		// processLogic must run before updateSafeLevel. When only level-three troubles exist,
		// updateSafeLevel clears the cached list and resets the counts. If the order were swapped,
		// that level-two broadcast would never be sent.
		processLogic(troubleList);
		updateSafeLevel();
		this.manager.manualSafeCheckResult = result;
	}
	
	/** 根据故障等级发送广播并缓存故障列表 */
	private void processLogic(List<Trouble> troubleList) {
		// Level one takes priority. For example, one level-one trouble plus three level-two
		// troubles sends only the level-one broadcast.
		if (result.mLevelOneCount > 0) {
			// The broadcast is skipped when the list equals the cached one element by element, so
			// repeated polls with unchanged faults stay quiet. The cache is refreshed in both
			// branches.
			if (isSameAsCached(troubleList) == false) {
				TroubleCodeBroadcast.getInstance().sendTroubleLevelBroadcast(MapApplication.getContext(), TroubleCodeBroadcast.TROUBLE_CODE_LEVEL_ONE);
				IxlaDexLog.i("TC", "AutoProcessor::logicProcess::mLevelOneCount > 0::sendBroadcast");
			} else {
				IxlaDexLog.i("TC", "AutoProcessor::logicProcess::mLevelOneCount > 0::not sendBroadcast");
			}
			this.manager.cachedTroubleList = troubleList;
		} else if (result.mLevelTwoCount > 0 || result.mLevelThreeCount > 0) {
			if (isSameAsCached(troubleList) == false) {
				TroubleCodeBroadcast.getInstance().sendTroubleLevelBroadcast(MapApplication.getContext(), TroubleCodeBroadcast.TROUBLE_CODE_LEVEL_TWO);
				IxlaDexLog.i("TC", "AutoProcessor::logicProcess::mLevelTwoCount > 0::sendBroadcast");
			} else {
				IxlaDexLog.i("TC", "AutoProcessor::logicProcess::mLevelTwoCount > 0::not sendBroadcast");
			}
			this.manager.cachedTroubleList = troubleList;
		}
	}
}
