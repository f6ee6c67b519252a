/*
 * Describes one diagnostic fault: its code, a description, up to three reasons and create texts,
 * four suggestions, and category, level and system numbers. Gson fills the fields by their
 * @SerializedName keys, while createFormCursor copies columns with trouble_code_ prefixes from a
 * database row. Accessor names differ from field names: getName reads faultId, getProposal reads
 * suggest, getCategory reads codeSys and getSysLevel reads secLevel. Equality and hash code use
 * only faultId, so two objects with the same code count as one fault in sets and maps.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.tencent.obd.provider.util.ICursorCreator;

import java.io.Serializable;

/**
 * 故障
 */

public class Trouble implements ICursorCreator<Trouble>, Serializable {
	/**
	 * Levels count up from 0 (0, 1, 2) and system kinds count up from 1 (1 to 4); nothing in this
	 * class reads them.
	 */
	public static final int LEVEL_ONE = 0;
	public static final int LEVEL_TWO = LEVEL_ONE + 1;
	public static final int LEVEL_THREE = LEVEL_TWO + 1;
	public static final int POWER_SYSTEM = 1;
	public static final int CHASSIS_SYSTEM = POWER_SYSTEM + 1;
	public static final int BODY_SYSTEM = CHASSIS_SYSTEM + 1;
	public static final int ELECTRIC_SYSTEM = BODY_SYSTEM + 1;
	
	@SerializedName("fault_id")
	private String faultId;
	@SerializedName("fault_desc")
	private String faultDesc;
	@SerializedName("fault_reason1")
	private String faultReason1;
	@SerializedName("fault_reason2")
	private String faultReason2;
	@SerializedName("fault_reason3")
	private String faultReason3;
	@SerializedName("code_position_num")
	private int codePositionNum;
	@SerializedName("create1")
	private String create1;
	@SerializedName("create2")
	private String create2;
	@SerializedName("create3")
	private String create3;
	@SerializedName("suggest1")
	private String suggest1;
	@SerializedName("suggest2")
	private String suggest2;
	@SerializedName("suggest3")
	private String suggest3;
	@SerializedName("suggest4")
	private String suggest4;
	@SerializedName("code_sys")
	private int codeSys;
	private int pn;
	/**
	 * level is a String while secLevel and the LEVEL_ constants are ints, so level cannot be
	 * compared with those constants directly.
	 */
	@SerializedName("level")
	private String level;
	private int systemCode;
	@SerializedName("sec_level")
	private int secLevel;
	@SerializedName("reserved1")
	private String reserved1;
	private String reserved2;
	private String reserved3;
	private String reserved4;
	@SerializedName("code_sub_sys")
	private int codeSubSystem;
	
	/**
	 * Builds a new Trouble from the cursor's current row and leaves this instance untouched. Each
	 * column is looked up by name on every call, and the column names differ from the JSON keys;
	 * for example faultId comes from trouble_code_name, not fault_id.
	 */
	@Override
	public Trouble createFormCursor(Cursor cursor) {
		Trouble t = new Trouble();
		t.faultId = cursor.getString(cursor.getColumnIndex("trouble_code_name"));
		t.faultDesc = cursor.getString(cursor.getColumnIndex("trouble_code_desc"));
		t.faultReason1 = cursor.getString(cursor.getColumnIndex("trouble_code_reason1"));
		t.faultReason2 = cursor.getString(cursor.getColumnIndex("trouble_code_reason2"));
		t.faultReason3 = cursor.getString(cursor.getColumnIndex("trouble_code_reason3"));
		// codePositionNum is read from trouble_code_num and is exposed through getNum and setNum.
		t.codePositionNum = cursor.getInt(cursor.getColumnIndex("trouble_code_num"));
		t.create1 = cursor.getString(cursor.getColumnIndex("trouble_code_create1"));
		t.create2 = cursor.getString(cursor.getColumnIndex("trouble_code_create2"));
		t.create3 = cursor.getString(cursor.getColumnIndex("trouble_code_create3"));
		// The four suggestions come from trouble_code_proposal columns, matching the getProposal
		// accessors rather than the field names.
		t.suggest1 = cursor.getString(cursor.getColumnIndex("trouble_code_proposal1"));
		t.suggest2 = cursor.getString(cursor.getColumnIndex("trouble_code_proposal2"));
		t.suggest3 = cursor.getString(cursor.getColumnIndex("trouble_code_proposal3"));
		t.suggest4 = cursor.getString(cursor.getColumnIndex("trouble_code_proposal4"));
		t.codeSys = cursor.getInt(cursor.getColumnIndex("trouble_code_category"));
		t.pn = cursor.getInt(cursor.getColumnIndex("trouble_code_pn"));
		t.level = cursor.getString(cursor.getColumnIndex("trouble_code_level"));
		t.systemCode = cursor.getInt(cursor.getColumnIndex("trouble_code_system_code"));
		// secLevel comes from trouble_code_sec_level and is exposed through getSysLevel and
		// setSysLevel.
		t.secLevel = cursor.getInt(cursor.getColumnIndex("trouble_code_sec_level"));
		t.reserved1 = cursor.getString(cursor.getColumnIndex("trouble_code_reserved1"));
		t.reserved2 = cursor.getString(cursor.getColumnIndex("trouble_code_reserved2"));
		t.reserved3 = cursor.getString(cursor.getColumnIndex("trouble_code_reserved3"));
		t.reserved4 = cursor.getString(cursor.getColumnIndex("trouble_code_reserved4"));
		t.codeSubSystem = cursor.getInt(cursor.getColumnIndex("trouble_code_sub_system"));

		return t;
	}

	public String getName() {
		return faultId;
	}

	/**
	 * faultId is the equality key, so renaming an object already held in a HashSet, or used as a
	 * HashMap key, leaves it unreachable there.
	 */
	public void setName(String name) {
		this.faultId = name;
	}

	public String getDesc() {
		return faultDesc;
	}

	public void setDesc(String desc) {
		this.faultDesc = desc;
	}

	public String getReason1() {
		return faultReason1;
	}

	public void setReason1(String reason1) {
		this.faultReason1 = reason1;
	}

	public String getReason2() {
		return faultReason2;
	}

	public void setReason2(String reason2) {
		this.faultReason2 = reason2;
	}

	public String getReason3() {
		return faultReason3;
	}

	public void setReason3(String reason3) {
		this.faultReason3 = reason3;
	}

	public int getNum() {
		return codePositionNum;
	}

	public void setNum(int num) {
		this.codePositionNum = num;
	}

	public String getCreate1() {
		return create1;
	}

	public void setCreate1(String create1) {
		this.create1 = create1;
	}

	public String getCreate2() {
		return create2;
	}

	public void setCreate2(String create2) {
		this.create2 = create2;
	}

	public String getCreate3() {
		return create3;
	}

	public void setCreate3(String create3) {
		this.create3 = create3;
	}

	public String getProposal1() {
		return suggest1;
	}

	public void setProposal1(String proposal1) {
		this.suggest1 = proposal1;
	}

	public String getProposal2() {
		return suggest2;
	}

	public void setProposal2(String proposal2) {
		this.suggest2 = proposal2;
	}

	public String getProposal3() {
		return suggest3;
	}

	public void setProposal3(String proposal3) {
		this.suggest3 = proposal3;
	}

	public String getProposal4() {
		return suggest4;
	}

	public void setProposal4(String proposal4) {
		this.suggest4 = proposal4;
	}

	public int getCategory() {
		return codeSys;
	}

	public void setCategory(int category) {
		this.codeSys = category;
	}

	public int getPn() {
		return pn;
	}

	public void setPn(int pn) {
		this.pn = pn;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public int getSystemCode() {
		return systemCode;
	}

	public void setSystemCode(int systemCode) {
		this.systemCode = systemCode;
	}

	public int getSysLevel() {
		return secLevel;
	}

	public void setSysLevel(int sysLevel) {
		this.secLevel = sysLevel;
	}

	public String getReserved1() {
		return reserved1;
	}

	public void setReserved1(String reserved1) {
		this.reserved1 = reserved1;
	}

	public String getReserved2() {
		return reserved2;
	}

	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}

	public String getReserved3() {
		return reserved3;
	}

	public void setReserved3(String reserved3) {
		this.reserved3 = reserved3;
	}

	public String getReserved4() {
		return reserved4;
	}

	public void setReserved4(String reserved4) {
		this.reserved4 = reserved4;
	}

	/**
	 * Joins every field into one debug line; level appears twice, and secLevel is printed under
	 * the label mFrequency.
	 */
	@Override
	public String toString() {
		return "mName:" + faultId + "mLevel:" + level + ":mDesc:"
				+ faultDesc + ":mReason1:" + faultReason1 + ":mReason2:"
				+ faultReason2 + ":mReason3:" + faultReason3 + ":mNum:"
				+ codePositionNum + ":mCreate1:" + create1 + ":mCreate2:"
				+ create2 + ":mCreate3:" + create3 + ":mProposal1:"
				+ suggest1 + ":mProposal2:" + suggest2 + ":mProposal3:"
				+ suggest3 + ":mProposal4:" + suggest4 + ":mCategory:"
				+ codeSys + ":mPn:" + pn + ":mLevel:" + level
				+ ":mSystemCode:" + systemCode + ":mFrequency:"
				+ secLevel + ":mReserved1:" + reserved1 + ":mReserved2:"
				+ reserved2 + ":mReserved3:" + reserved3 + ":mReserved4:"
				+ reserved4 + "subSystem:" + codeSubSystem;
	}
	/**
	 * createFormCursor builds its results through this constructor.
	 */
	public Trouble() {
	}

	/**
	 * Hashes faultId alone to match equals: 31 * 1 + faultId.hashCode(), or exactly 31 when
	 * faultId is null.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((faultId == null) ? 0 : faultId.hashCode());
		return result;
	}

	/**
	 * Two objects are equal when both are exactly Trouble, so subclasses never match, and their
	 * faultId values are both null or equal; all other fields are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Trouble other = (Trouble) obj;
		if (faultId == null) {
			if (other.faultId != null)
				return false;
		} else if (!faultId.equals(other.faultId))
			return false;
		return true;
	}

	public int getCodeSubSystem() {
		return codeSubSystem;
	}

	/**
	 * Gson fills this from code_sub_sys, and createFormCursor fills it from
	 * trouble_code_sub_system.
	 */
	public void setCodeSubSystem(int codeSubSystem) {
		this.codeSubSystem = codeSubSystem;
	}

}
