/*
 * Confirmation dialog that asks whether to run simulated or real navigation. Click handling is
 * delegated to separate listener classes that take this dialog. The negative button goes to
 * StartSimulateClickListener, the positive to ExitSimulateClickListener, and cancelling to
 * ConfirmCancelListener. Its content view holds two checkboxes for GPS recording and event data.
 */
package com.tencent.ixladex.navigation.simu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerDialog;

public class NavSimuConfirmDialog extends CustomerDialog
{

	private Context	context	= null;

	/**
	 * Starts false and only setFollowMode turns it on.
	 */
	boolean			followMode	= false;

	public NavSimuConfirmDialog(Context context)
	{
		super(context);
		this.context = context;
		initViews();
		getNegativeButton().setText("模拟导航");
		getPositiveButton().setText("真实导航");
		setTitle("测试操作确认");
		setOnCancelListener(new ConfirmCancelListener(this));
		followMode = false;
	}

	public void setFollowMode()
	{
		followMode = true;
	}

	@Override
	protected View initContentView()
	{
		View v = LayoutInflater.from(getContext()).inflate(R.layout.main_record_dialog_ui, null);

		final CheckBox gpsRecord = (CheckBox) v.findViewById(R.id.gps_record);

		final CheckBox record_check = (CheckBox) v.findViewById(R.id.event_check);
		{
			// Both boxes are checked before their listeners are attached, so setup fires neither.
			// NavSimulate is put in the matching state directly: recording on and readEventData
			// set to 2.
			gpsRecord.setChecked(true);
			NavSimulate.getInstance().setRecordData(true);
			// The GPS listener also gets the event checkbox, so a GPS change can act on it.
			gpsRecord.setOnCheckedChangeListener(new RecordCheckListener(this, record_check));

			NavSimulate.getInstance().readEventData = 2;
			record_check.setChecked(true);
			record_check.setOnCheckedChangeListener(new EventCheckListener(this));
		}

		return v;
	}

	private void initViews()
	{
		Button positivebt = getPositiveButton();
		Button negativebt = getNegativeButton();
		negativebt.setOnClickListener(new StartSimulateClickListener(this));
		positivebt.setOnClickListener(new ExitSimulateClickListener(this));
	}
}
