/*
 * Closes the example dialog in activity.dialog opened from the engine help icon, doing nothing if
 * it is null or already hidden.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;

class SecondExampleImageCloseListener  implements View.OnClickListener{
	final CarInputClickListener owner ; 
	SecondExampleImageCloseListener( CarInputClickListener owner){
		this.owner = owner ; 
	}
	@Override
	public void onClick(View v){
		if(owner.activity.dialog!=null && owner.activity.dialog.isShowing()){
			owner.activity.dialog.dismiss();
		}
	}
}
