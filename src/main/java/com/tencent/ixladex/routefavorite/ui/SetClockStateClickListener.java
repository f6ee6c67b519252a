/*
 * Dispatches the buttons of the alarm clock settings screen: back, alias editing, clearing the
 * name, saving and choosing weekdays. Saving picks one of four paths from the state's isModify,
 * fromNavConclusion and isSwitchAlias flags, checked in that order. Each save path first disables
 * the save button, so a second tap cannot send another request. Progress dialogs are stored on the
 * clock state so that the dismiss listeners and the subscribe callback can close and clear them.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.sns.util.Utils;

class SetClockStateClickListener implements View.OnClickListener
{
	final RouteFavoriteSetClockState clockState;
	SetClockStateClickListener(RouteFavoriteSetClockState theState)
	{
		this.clockState = theState;
	}
	
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.btnBack :
		case R.id.route_favorite_setstate_back :
			clockState.onBackKey();
			break;
			
		case R.id.btnSwitchAlias :
		case R.id.clock_name_editbtn :
			// Disabled before the branch; nothing in this method turns it back on.
			clockState.contentView.findViewById(R.id.btnSwitchAlias).setEnabled(false);
			// Without isModify, switchAlias runs alone; with it, a saving dialog is created and
			// the update request is sent.
			if(!clockState.isModify)
				clockState.switchAlias();
			else
			{
				clockState.progressDialog = new CustomerProgressDialog(clockState.mMapActivity);
				clockState.progressDialog.setMessage("正在保存设置");
				clockState.updateSubscribeRoute();
			}
			
			// Shows whatever dialog the field now holds; on the modify path that is the dialog
			// just created, shown after the request has started.
			if(clockState.progressDialog != null)
				clockState.progressDialog.show();
			break;
			
		case R.id.btnClearContent :
			clockState.nameEdit.setText("");
			break;
			
		case R.id.btnSaveName :
		case R.id.route_favorite_setstate_complete :
		case R.id.clock_name_complete :
			// SetClockSaveDismissListener, SetClockCollectDismissListener and the failure branch
			// of RouteSubscribeCallback turn this button back on.
			clockState.contentView.findViewById(R.id.btnSaveName).setEnabled(false);
			if(clockState.isModify)
			{
				// The modify path breaks here, so it neither shows a dialog nor hides the
				// keyboard.
				clockState.updateSubscribeRoute();
				break;
			}
			else if (clockState.fromNavConclusion)
			{
				clockState.subComInfo.alarm_day = clockState.alarmDay;
				String name = clockState.nameEdit.getText().toString().trim();
				if (name.length() > 0 && TextUtils.isEmpty(name.trim()))
				{
					Utils.showToast("备注名不能只由空格组成", clockState.mMapActivity);
					break;
				}
				else 
				{
					clockState.subComInfo.bak_name = name;
					// alarm_time joins the two text fields with a colon, so "07" and "45" become
					// "07:45"; this path shows no progress dialog.
					clockState.subComInfo.alarm_time = clockState.hourText
							.getText().toString()
							+ ":"
							+ clockState.minuteText.getText().toString();
					clockState.addRouteFromNavConclusion(clockState.subComInfo,
							clockState.routeInfos, clockState.fileUrl);
				}
				 
			}
			else if(clockState.isSwitchAlias)
			{
				clockState.progressDialog = new CustomerProgressDialog(clockState.mMapActivity);
				clockState.progressDialog.setMessage("正在保存设置");
				// The dialog is shown before the request, so it is visible while the update runs.
				clockState.progressDialog.setOnDismissListener(new SetClockSaveDismissListener(this));
				clockState.progressDialog.show();
				clockState.updateSubscribeRoute();
			}
			else
			{
				clockState.progressDialog = new CustomerProgressDialog(clockState.mMapActivity);
				clockState.progressDialog.setMessage("正在收藏路线");
				clockState.progressDialog.setOnDismissListener(new SetClockCollectDismissListener(this));
				clockState.progressDialog.show();
				clockState.addSubscribeRoute();
			}
			
			// Only the last three save paths reach this line.
			clockState.hideSoftInput();
			break;
			
		case R.id.btnAlarmModifyDays :
		case R.id.route_favorite_week :
			if(MobileIssueSettings.isInAlarmClockNotHideSoftInput)
			{
				clockState.hideSoftInput();
			}
			
			RouteFavoriteWeekState weekState = new RouteFavoriteWeekState(clockState.mMapActivity, clockState);
			clockState.mMapActivity.setState(weekState);
			// initResult runs after setState, so the week screen receives the current alarmDay
			// once it is the active state.
			weekState.initResult(clockState.alarmDay);
			break;
		}
	}
}
