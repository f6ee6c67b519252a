/*
 * Closes the example image dialog held in activity.dialog, doing nothing if it is null or already
 * hidden.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;

class ExampleImageCloseListener implements View.OnClickListener{
	final CarInputClickListener owner ; 
	ExampleImageCloseListener( CarInputClickListener owner){
		this.owner = owner ; 
	}
	@Override
	public void onClick(View v){
		if(owner.activity.dialog!=null && owner.activity.dialog.isShowing()){
			owner.activity.dialog.dismiss();
		}
	}
}
