/*
 * Holds one stored fault-code row: its id, the history record it belongs to, the protocol type,
 * the system code and the name. All fields are public and are filled by createFormCursor.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.tencent.obd.provider.util.ICursorCreator;

/**
 * 故障码类型
 *
 */
public class TroubleCode implements ICursorCreator<TroubleCode> {
	/* constant */
	//故障码的类型，可能是标准故障码，也可能是个人协议的故障码
	public static final int STD_PROTOCOL = 0;
	/**
	 * mProtocolType holds one of these, 0 or 1.
	 */
	public static final int PERSONAL_PROTOCOL = STD_PROTOCOL + 1;
	/* member */
	public long mId;
	public long mHistoryId;
	public int mProtocolType;
	public int mSystemCode;
	public String mName;

	/**
	 * Returns a new object for the current row and leaves this instance unchanged.
	 */
	@Override
	public TroubleCode createFormCursor(Cursor cursor) {
		TroubleCode code = new TroubleCode();
		code.mId = cursor.getLong(cursor.getColumnIndex("_id"));
		code.mHistoryId = cursor.getLong(cursor
				.getColumnIndex("trouble_history_id"));
		code.mProtocolType = cursor.getInt(cursor
				.getColumnIndex("trouble_protocol_type"));
		code.mSystemCode = cursor.getInt(cursor
				.getColumnIndex("trouble_system_code"));
		code.mName = cursor.getString(cursor
				.getColumnIndex("trouble_name"));

		return code;
	}

	@Override
	public String toString() {
		return "mName = " + mName;
	}
}
