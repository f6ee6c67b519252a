/*
 * Sources a search can start from. Each carries an integer code that toString returns as text, so
 * TRAFFIC prints as 3.
 */
package com.tencent.ixladex.poi.state;

/**
 * 搜索来源
 */
public enum	SearchFromState {

	NORMAL(0),
	SETTING(1),
	OIL(2),
	TRAFFIC(3);
	
	private int code;
	
	SearchFromState(int code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		return String.valueOf(code);
	}
	
}
