/*
 * Callback that receives the index of a newly selected chart tab.
 */
package com.tencent.obd.activity;

interface TabSelectListener {

	void onTabSelected(int k);

}
