/*
 * Pairs an FM frequency with a selection flag; new items start unselected, and the list adapter
 * uses the flag to show its check icon.
 */
package com.tencent.obd.bean;

public class FmItem {

	private float fm; // 调频频率
	private boolean selected; // 是否被选中

	public FmItem() {
		selected = false;
	}
	
	public float getFm() {
		return fm;
	}

	public void setFm(float fm) {
		this.fm = fm;
	}

	public boolean isSelect() {
		return selected;
	}

	public void setSelect(boolean isSelected) {
		this.selected = isSelected;
	}
}
