package com.tencent.ixladex.oilprices.db;

/**
 * One city's oil numbers, "gas" being a comma separated list such as "92,95,0".
 */
public class GasNumByCityBean {
	private String city;
	private String gas;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGas() {
		return gas;
	}

	public void setGas(String gas) {
		this.gas = gas;
	}
}
