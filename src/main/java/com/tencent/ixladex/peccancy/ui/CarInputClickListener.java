/*
 * Single click handler for the car input screen, which tells views apart by comparing the clicked
 * view with the activity's fields. The plate-area and city rows start picker screens for a result,
 * passing along the text currently shown. The two help icons open a full-screen dialog with an
 * example image, kept in activity.dialog so the close listeners can dismiss it. Submit defers to
 * checkAndStoreCar. Save builds pendingCarInfo and asks for confirmation. Delete asks for
 * confirmation only when a car is loaded.
 */
package com.tencent.ixladex.peccancy.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class CarInputClickListener  implements View.OnClickListener{
	final CarInputPeccancyActivity activity ; 
	CarInputClickListener(CarInputPeccancyActivity activity){
		this.activity = activity ;
	}
	
	@Override
    public void onClick(View v){
    	// Comparisons are by reference, so a click on a view not held in one of these fields does
    	// nothing.
    	if(v==activity.backButton){
    		activity.onBackKey();
    	}else if(v==activity.plateAreaLayout){
    		
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_INPUTCAR_SELECT_CARNUM);
			Intent intent = new Intent( activity ,SelectLicenceLocActivity.class);
			intent.putExtra("name", activity.plateAreaText.getText());
    		// The activity's onActivityResult gets request code 1 for this picker and 100 for the
    		// city picker, which is how the two replies are told apart.
    		activity.startActivityForResult(intent,1);
    		
    	}else if(v==activity.cityLayout){
    		
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_INPUTCAR_CHANGE_QUERY_CITY);
			Intent intent = new Intent( activity ,PeccancyLocsActivity.class);
			intent.putExtra("selectedText", activity.cityText.getText());
    		activity.startActivityForResult(intent,100);
    	}else if(v==activity.plateAreaIcon){
    		
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_INPUTCAR_CLICK_UNKNOWN);
			// Stored on the activity rather than in a local, because ExampleImageCloseListener
			// dismisses it through activity.dialog; opening another example replaces the
			// reference.
			activity.dialog = new Dialog(activity, R.style.FullScreenDialog);
			View con = LayoutInflater.from(activity).inflate(R.layout.activity_peccancy_exampleimage,null);
			ImageView image = (ImageView)con.findViewById(R.id.exampleimage);
			activity.resetImage(image);
			image.setImageResource(R.drawable.peccancy_license_plate_example);
			Button closeButton = (Button)con.findViewById(R.id.btn_peccancy_example_close);
			closeButton.setWidth(activity.imageWidth);
			closeButton.setOnClickListener(new ExampleImageCloseListener(this));
			activity.dialog.setContentView(con);
			activity.dialog.show();	
			
    	}else if(v==activity.engineHelpIcon){
    		
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_INPUTCAR_CLICK_UNKNOWN);
			activity.dialog = new Dialog(activity, R.style.FullScreenDialog);
			View con = LayoutInflater.from(activity).inflate(R.layout.activity_peccancy_exampleimage,null);
			ImageView image = (ImageView)con.findViewById(R.id.exampleimage);
			activity.resetImage(image);
			image.setImageResource(R.drawable.peccancy_engine_example);
			Button closeButton = (Button)con.findViewById(R.id.btn_peccancy_example_close);
			closeButton.setWidth(activity.imageWidth);
			closeButton.setOnClickListener(new SecondExampleImageCloseListener(this));
			activity.dialog.setContentView(con);
			activity.dialog.show();	
			
    	}else if(v==activity.submitButton){
    		
    		activity.checkAndStoreCar();
    		
    	}else if(v==activity.saveButton ){
    		
    		// Kept on the activity so SaveCarConfirmListener can read the same object after the
    		// user confirms.
    		activity.pendingCarInfo = activity.packageCarQueryInfo();
    		// Nothing happens unless the packaged form validates and a stored carInfo is loaded.
    		if( activity.validateCarInfo(activity.pendingCarInfo) && activity.carInfo !=null ){
    			// Id, last query time, violation count and unread flag come from the stored car,
    			// so the saved record keeps these rather than the packaged form's values.
    			activity.pendingCarInfo.setCarId(activity.carInfo.getCarId());
    			activity.pendingCarInfo.setLastQueryTime(activity.carInfo.getLastQueryTime());
    			activity.pendingCarInfo.setPeccantTimes(activity.carInfo.getPeccantTimes());
    			activity.pendingCarInfo.setHasUnread(activity.carInfo.isHasUnread());
    			ConfirmDialog dialog = new ConfirmDialog(activity);
    			dialog.setMsg("确定要保存本条车辆信息?");
    			dialog.setListener(new SaveCarConfirmListener(this));
    			try{
        			dialog.show();		
    			}catch(Exception e){
    				
    			}
    		}
    		
        }else if(v==activity.deleteButton ){
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_CARS_DELETE_CAR);
        	// DeleteCarConfirmListener calls activity.carInfo.getCarId(), so the dialog is offered
        	// only when carInfo is set.
        	if(activity.carInfo !=null){
        		ConfirmDialog dialog = new ConfirmDialog(activity);
        		dialog.setMsg("确定要删除本条车辆信息?");
        		dialog.setListener(new DeleteCarConfirmListener(this));
        		try{
        			dialog.show();		
        		}catch(Exception e){}
        	}
        }
    }
}
