/*
 * Receives the result of an AddHelpCommand and only writes a debug log line under AddHelpManager's
 * tag for FAIL or SUCCESS; any other value is ignored.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.util.Log;

final class AddHelpResultLogger implements
		AddHelpCommand.AddHelpCommandCallBack {
	@Override
	public void afterAddHelpCommand(AddHelpCommand.ReturnCase result) {
		if (result == AddHelpCommand.ReturnCase.FAIL) {
			Log.d(AddHelpManager.TAG, "afterAddHelpCommand fail");
		} else if (result == AddHelpCommand.ReturnCase.SUCCESS) {
			Log.d(AddHelpManager.TAG, "afterAddHelpCommand success");
		}
	}
}
