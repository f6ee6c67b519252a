package com.zenrimex.Function;

/**
 * Holds P1, P2 and a read-status flag. All start at 0 or false until set.
 */
public class DeviceDirection {
	
	private int p1=0;
	private int p2=0;
	private boolean readStatus=false;
	
	/**
	 * get P1
	 */
	public int getP1() {
		return p1;
	}
	/**
	 * set P1
	 */
	public void setP1(int p1) {
		this.p1 = p1;
	}
	/**
	 * get P2
	 */
	public int getP2() {
		return p2;
	}
	/**
	 * set P2
	 */
	public void setP2(int p2) {
		this.p2 = p2;
	}
	/**
	 * get Read_status
	 */
	public boolean isReadStatus() {
		return readStatus;
	}
	/**
	 * set Read_status
	 */
	public void setReadStatus(boolean readStatus) {
		this.readStatus = readStatus;
	}
}
