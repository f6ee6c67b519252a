/*
 * Supplies the DAO that the raw-typed Singleton base returns from its create() hook.
 */
package com.tencent.ixladex.obdjni;

import com.tencent.ixladex.util.Singleton;

final class ObdOilCostModelDaoSingleton extends Singleton {
	@Override
	protected Object create() {
		return createDao();
	}

	protected ObdOilCostModelDao createDao() {
		return new ObdOilCostModelDao();
	}
}
