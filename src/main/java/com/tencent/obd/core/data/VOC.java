/*
 * Holds one air-quality reading: CO density, readiness state, detection time and preparation
 * percent. It is filled either from a device VocValue, stamped with the current time, or from a
 * database row. getGrade and getGradeStringResource sort the density into four bands using the
 * same thresholds.
 */
package com.tencent.obd.core.data;

import com.tencent.ixladex.R;
import android.database.Cursor;

import com.zenrimex.Function.VocValue;
import com.tencent.obd.provider.util.ICursorCreator;

/**
 * VOC
 *
 */
public class VOC implements ICursorCreator<VOC> {
	/* constant */
	public static final int GRADE_EXCELLENT = 100;
	/**
	 * Grades run from 100 to 103, best to worst; VOC states are 0 (not ok) and 1 (ok).
	 */
	public static final int GRADE_GOOD = GRADE_EXCELLENT + 1;
	public static final int GRADE_BAD = GRADE_GOOD + 1;
	public static final int GRADE_WORST = GRADE_BAD + 1;
	public static final int VOC_STATE_NOT_OK = 0;
	public static final int VOC_STATE_OK = VOC_STATE_NOT_OK + 1;
	/* dynamic data */
	private int vocState = VOC_STATE_NOT_OK;// 存放VOC_STATE_NOT_OK、VOC_STATE_OK
	private int coDensity;//浓度
	private long detectedTime;// 更新VOC检测时间
	private int preparePercent;// 更新VOC准备阶段百分比

	/* method */
	// string resource ids for the four grade levels, best to worst
	public int getGradeStringResource() {
		// The bands are 0-200, 201-400 and 401-700; anything above 700, or negative, falls to
		// worst. For example, 350 gives voc_good, while 701 and -5 give voc_worst; getGrade must
		// keep the same bounds.
		if (0 <= coDensity && coDensity <= 200) {
			return R.string.voc_best;
		} else if (200 < coDensity && coDensity <= 400) {
			return R.string.voc_good;
		} else if (400 < coDensity && coDensity <= 700) {
			return R.string.voc_bad;
		}
		return R.string.voc_worst;
	}

	public int getGrade() {
		if (0 <= coDensity && coDensity <= 200) {
			return GRADE_EXCELLENT;
		} else if (200 < coDensity && coDensity <= 400) {
			return GRADE_GOOD;
		} else if (400 < coDensity && coDensity <= 700) {
			return GRADE_BAD;
		}
		return GRADE_WORST;
	}

	public int getCoDensity() {
		return coDensity;
	}

	public void setCoDensity(int co) {
		this.coDensity = co;
	}

	public int getVocState() {
		return vocState;
	}

	public void setVocState(int vocState) {
		this.vocState = vocState;
	}

	public void setDetectedTime(long detectedTime) {
		this.detectedTime = detectedTime;
	}

	public long getDetectedTime() {
		return detectedTime;
	}

	public void setPreparePercent(int preparePercent) {
		this.preparePercent = preparePercent;
	}

	public int getPreparePercent() {
		return this.preparePercent;
	}
	public static final VOC FACTORY = new VOC();
	public VOC() {
		super();
	}
	/**
	 * detectedTime is the moment this object is built, not a time carried by vocValue, and
	 * vocValue must be non-null.
	 */
	public VOC(VocValue vocValue) {
		this.coDensity = vocValue.getCoDensity();
		this.vocState = vocValue.getVocState();
		this.detectedTime = System.currentTimeMillis();
		this.preparePercent = vocValue.getVocProgress();
	}
	/**
	 * Reads the four columns of the current row into a new VOC; the density is stored in voc_data.
	 */
	@Override
	public VOC createFormCursor(Cursor cursor) {
		VOC voc = new VOC();
		voc.coDensity = cursor.getInt(cursor.getColumnIndex("voc_data"));
		voc.vocState = cursor.getInt(cursor.getColumnIndex("voc_state"));
		voc.detectedTime = cursor.getLong(cursor.getColumnIndex("voc_time"));
		voc.preparePercent = cursor.getInt(cursor.getColumnIndex("voc_prepare_percent"));

		return voc;
	}

	@Override
	public String toString() {
		return "mCoDensity = " + coDensity + " mVocState = " + vocState
				+ " mDetectedTime = " + detectedTime + " mPreparePercent = " + preparePercent;
	}
}
