package com.tencent.ixladex.obdjni;

//Initialization-on-demand holder idiom
class ObdEngineJniHolder {
	/**
	 * Created the first time getInstance is called. Creating it also runs ObdEngineJni's static
	 * block, which loads the native library.
	 */
	static final ObdEngineJni instance = new ObdEngineJni();
}
