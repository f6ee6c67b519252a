/*
 * Runs the delete when the user confirms the dialog from CarInputClickListener, provided the
 * network is available; cancel does nothing.
 */
package com.tencent.ixladex.peccancy.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.util.ToastHelper;

class DeleteCarConfirmListener implements IDialogListener{
	final CarInputClickListener owner ; 
	DeleteCarConfirmListener(CarInputClickListener owner){
		this.owner = owner ; 
	}
	@Override
	public void onSure() {
		if(!NetUtil.isNetAvailable()){	
			ToastHelper.showCustomToast(owner.activity,owner.activity.getString(R.string.networks_exception), Toast.LENGTH_LONG);
		}else{			
			// The click listener only shows this dialog when activity.carInfo is set, which this
			// getCarId call relies on.
			owner.activity.deleteCar(owner.activity.carInfo.getCarId());
		}
	}
	@Override
	public void onCancel() {
	}
}
