/*
 * After the user confirms saving, checks the network and whether pendingCarInfo matches the loaded
 * carInfo, then saves it through the activity.
 */
package com.tencent.ixladex.peccancy.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog.IDialogListener;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.peccancy.util.PeccantUtil;
import com.tencent.ixladex.sns.util.ToastHelper;

class SaveCarConfirmListener implements IDialogListener{
	final CarInputClickListener owner ;
	SaveCarConfirmListener(CarInputClickListener owner){
		this.owner = owner ; 
	}
	@Override
	public void onSure() {
		if(!NetUtil.isNetAvailable()){
			ToastHelper.showCustomToast(owner.activity,owner.activity.getString(R.string.networks_exception), Toast.LENGTH_LONG);
		
		}else if(PeccantUtil.checkCarIsSame(owner.activity.pendingCarInfo ,owner.activity.carInfo)){
			ToastHelper.showCustomToast(owner.activity,owner.activity.getString(R.string.vehicle_anncy_module_duplicate_info), Toast.LENGTH_LONG);
		}else{	
			// CarInputClickListener packaged pendingCarInfo and copied the stored car's id into it
			// before opening this dialog.
			owner.activity.saveCar(owner.activity.pendingCarInfo);
		}
	}
	@Override
	public void onCancel() {
	}	
}
