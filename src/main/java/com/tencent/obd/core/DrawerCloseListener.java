/*
 * Runs a manual trouble-code check and reports back to the caller. It looks up each code and
 * counts it by level and system, then stores the trouble list and the computed result on
 * TroubleCodeManager. Last, it signals the caller through a ResultReceiver. Unlike the automatic
 * task, it replaces the cached list every time, whether or not the faults changed.
 */
package com.tencent.obd.core;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.core.data.TroubleCode;

import java.util.ArrayList;
import java.util.List;

/** 手动检测故障码，完成后通知接收者 */
class DrawerCloseListener extends RefreshTimeoutTask {
	
	private ResultReceiver receiver;
	
	DrawerCloseListener(TroubleCodeManager manager, ResultReceiver receiver, List<TroubleCode> troubleCodeList) {
		super(manager);
		this.receiver = receiver;
		this.codes = troubleCodeList;
	}
	
	@Override
	public void run() {
		List<Trouble> troubleList = new ArrayList<Trouble>();
		for (TroubleCode troubleCode : codes) {
			// A code with no matching trouble is skipped and counted nowhere, so it adds nothing
			// to the result.
			Trouble trouble = this.manager.troubleProviderHelper.getTrouble(MapApplication.getContext(),
					troubleCode.mName, troubleCode.mProtocolType, troubleCode.mSystemCode);

			if (trouble != null) {
				IxlaDexLog.i("TC", "TroubleCodeManager::ManualProcessor::run()::trouble = " + trouble.toString());
				troubleList.add(trouble);
				classifyTrouble(trouble);
			}
		}
		//本次查询结果作为最新故障信息
		this.manager.cachedTroubleList = troubleList;
		// 更新安全等级
		updateSafeLevel();
		// 更新各系统安全等级
		updateSystemLevels();
		this.manager.manualSafeCheckResult = result;
		if (receiver != null) {
			// Code 1 with an empty bundle is sent only after the manager fields above are set.
			// When the receiver hears it, the cached list and the result are already in place.
			receiver.send(1, Bundle.EMPTY);
		}
	}
}
