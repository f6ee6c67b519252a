/*
 * Holds one step of a driving route and writes or reads it as binary data after the parent
 * segment's fields. It carries a distance, a toll code and text, an action string, roadName,
 * direction, accessorialInfo, and two lists of named points for key places and parkings.
 * fromStream reads the full layout that toStream writes. fromStreamV1 reads an earlier layout that
 * ends after the parking list, and it sets isV1. Both readers append to the lists made by the
 * constructor, so they expect a fresh instance.
 */
package com.tencent.ixladex.route.data;

import com.tencent.ixladex.util.FileStorageUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CarRouteSegment extends RouteSegment {
	public static final String ACTION_DRIVE_STRAIGHT = "直行";
	public static final String ACTION_TURN_LEFT = "左转";
	public static final String ACTION_TURN_BACK = "左转掉头";
	public static final String ACTION_TURN_RIGHT = "右转";
	public static final String ACTION_END = "终点";
	public static final String ACTION_START = "起点";
	public static final String ACTION_NEAR_RIGHT = "靠右";
	public static final String ACTION_NEAR_LEFT = "靠左";
	public static final String ACTION_ENTER_ROUND = "进入环岛";
	public static final String ACTION_TURN_LEFTBACK = "左后转";
	public static final String ACTION_TURN_RIGHTBACK = "右后转";
	public static final String ACTION_TURN_METALEFT = "偏左转";
	public static final String ACTION_TURN_METARIGHT = "偏右转";
	/**
	 * Toll codes interpreted by setFeeType; the stream readers store feeType and feeInfo as read
	 * without going through it.
	 */
	public static final int FEE_TYPE_FREE = 0;
	public static final int FEE_TYPE_ALL = 1;
	public static final int FEE_TYPE_PARTTIAL = 2;
	public int distance;
	public int feeType = FEE_TYPE_FREE;
	public String feeInfo = "";
	public String action = "";
	/**
	 * Set true only by fromStreamV1; toStream writes the current layout whatever its value, so a
	 * V1 segment written back gains the three trailing strings with their current values.
	 */
	public boolean isV1 = false;
	public ArrayList<KeyPlace> keyPlaces;// 关键位置点
	public ArrayList<KeyPlace> parkings;// 停车位
	public String roadName = "";
	public String direction = "";
	public String accessorialInfo = "";

	/**
	 * Lists start empty so that toStream and equals can call size() on a new instance.
	 */
	public CarRouteSegment() {
		keyPlaces = new ArrayList<KeyPlace>();
		parkings = new ArrayList<KeyPlace>();
	}

	/**
	 * Keeps feeInfo in step with the code: FEE_TYPE_ALL and FEE_TYPE_PARTTIAL get fixed texts, and
	 * any other value, such as FEE_TYPE_FREE or 7, sets it to "".
	 */
	public void setFeeType(int feeType) {
		this.feeType = feeType;
		if (feeType == FEE_TYPE_ALL) {
			this.feeInfo = "全路段收费";
		} else if (feeType == FEE_TYPE_PARTTIAL) {
			this.feeInfo = "部分路段收费";
		} else {
			this.feeInfo = "";
		}
	}

	/**
	 * Data written by toStream should not be read with this method, because the three trailing
	 * strings would be left unread in the stream.
	 */
	public void fromStreamV1(DataInputStream in) throws IOException {
		isV1 = true;
		super.fromStream(in);
		distance = in.readInt();
		feeType = in.readInt();
		feeInfo = FileStorageUtil.readShortString(in);
		action = FileStorageUtil.readShortString(in);
		int len = in.readInt();// 关键点个数
		// A count of zero or below reads no entries.
		for (int i = 0; i < len; i++) {
			final KeyPlace kp = new KeyPlace();
			kp.fromStream(in);
			keyPlaces.add(kp);
		}
		len = in.readInt();// 停车位个数
		for (int i = 0; i < len; i++) {
			final KeyPlace kp = new KeyPlace();
			kp.fromStream(in);
			parkings.add(kp);
		}
	}

	@Override
	public void fromStream(DataInputStream in) throws IOException {
		super.fromStream(in);
		distance = in.readInt();
		feeType = in.readInt();
		feeInfo = FileStorageUtil.readShortString(in);
		action = FileStorageUtil.readShortString(in);
		int len = in.readInt();// 关键点个数
		for (int i = 0; i < len; i++) {
			final KeyPlace kp = new KeyPlace();
			kp.fromStream(in);
			keyPlaces.add(kp);
		}
		len = in.readInt();// 停车位个数
		for (int i = 0; i < len; i++) {
			final KeyPlace kp = new KeyPlace();
			kp.fromStream(in);
			parkings.add(kp);
		}
		// These three strings exist only in the current layout; fromStreamV1 stops before them.
		roadName = FileStorageUtil.readShortString(in);
		direction = FileStorageUtil.readShortString(in);
		accessorialInfo = FileStorageUtil.readShortString(in);
	}

	@Override
	public void toStream(DataOutputStream out) throws IOException {
		super.toStream(out);
		out.writeInt(distance);
		out.writeInt(feeType);
		FileStorageUtil.writeShortString(out, feeInfo);
		FileStorageUtil.writeShortString(out, action);
		out.writeInt(keyPlaces.size());// 关键点个数
		for (KeyPlace kp : keyPlaces) {
			kp.toStream(out);
		}
		out.writeInt(parkings.size());// 停车位个数
		for (KeyPlace kp : parkings) {
			kp.toStream(out);
		}
		FileStorageUtil.writeShortString(out, roadName);
		FileStorageUtil.writeShortString(out, direction);
		FileStorageUtil.writeShortString(out, accessorialInfo);
	}

	/**
	 * Equality covers feeType, distance, startNum, info, action, direction, roadName,
	 * accessorialInfo and both lists in order; feeInfo and isV1 are ignored, and other types use
	 * the parent's equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof CarRouteSegment)) {
			return super.equals(o);
		}
		final CarRouteSegment c = (CarRouteSegment) o;
		if (c.feeType != feeType || c.distance != distance
				|| c.startNum != startNum
				|| !c.accessorialInfo.equals(accessorialInfo)
				|| !c.action.equals(action) || !c.direction.equals(direction)
				|| !c.roadName.equals(roadName) || !c.info.equals(info)) {
			return false;
		}
		// The size check comes first so that the index loop cannot run past the end of the shorter
		// list.
		if (c.keyPlaces.size() != keyPlaces.size()) {
			return false;
		}
		for (int i = 0; i < c.keyPlaces.size(); i++) {
			final KeyPlace oKp = c.keyPlaces.get(i);
			final KeyPlace kp = keyPlaces.get(i);
			if (!oKp.name.equals(kp.name) || !oKp.equals(kp)) {
				return false;
			}
		}
		if (c.parkings.size() != parkings.size()) {
			return false;
		}
		for (int i = 0; i < c.parkings.size(); i++) {
			final KeyPlace oKp = c.parkings.get(i);
			final KeyPlace kp = parkings.get(i);
			if (!oKp.name.equals(kp.name) || !oKp.equals(kp)) {
				return false;
			}
		}
		return true;
	}
}
