/*
 * One segment of a parking route: its length, a turn type code and the point index at the turn.
 * The accessor names match the snake_case field names.
 */
package com.tencent.ixladex.park.bean;

public class ParkingRouteSegmentsBean {
	private float length;
	private int turn_type;
	private int pt_index_at_turn;
	
	public float getLength() {
		return length;
	}
	public void setLength(float length) {
		this.length = length;
	}
	public int getTurn_type() {
		return turn_type;
	}
	public void setTurn_type(int turn_type) {
		this.turn_type = turn_type;
	}
	public int getPt_index_at_turn() {
		return pt_index_at_turn;
	}
	public void setPt_index_at_turn(int pt_index_at_turn) {
		this.pt_index_at_turn = pt_index_at_turn;
	}
}
