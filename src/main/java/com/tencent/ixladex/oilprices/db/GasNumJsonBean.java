/*
 * Holds a version number and a list of city-to-gas entries, exposing only the list.
 */
package com.tencent.ixladex.oilprices.db;

import java.util.List;

public class GasNumJsonBean {
	private int ver;
	private List<GasNumByCityBean> data;

	public List<GasNumByCityBean> getData() {
		return data;
	}

	public void setData(List<GasNumByCityBean> data) {
		this.data = data;
	}
}
