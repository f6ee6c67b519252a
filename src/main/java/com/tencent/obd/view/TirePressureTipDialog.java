/*
 * Shows a full-screen tire-pressure tip popup from the tire_message layout, centered in the window
 * of the given view. Each call to show inflates a new view and a new popup. The confirm button's
 * listener is given this dialog. dismissPopupWindow closes the current popup and drops it, so a
 * second call does nothing.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tencent.ixladex.R;

/**
 * 胎压说明弹框
 */
public class TirePressureTipDialog {
	private Context context;
	private PopupWindow popupWindow;
	private Button okButton;
	/**
	 * This field is package-visible; it is null when the single-argument constructor is used.
	 */
	OkButtonListener okListener;
	
	public TirePressureTipDialog(Context context, OkButtonListener okListener)
	{
		this.context = context;
		this.okListener = okListener;
	}
	
	public TirePressureTipDialog(Context context)
	{
		this.context = context;
		this.okListener = null;
	}
	
	public void show(View view) {
			View v = View.inflate(context, R.layout.tire_message, null);
			okButton = (Button) v.findViewById(R.id.tirepressure_confirm);
			popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// The transparent drawable lets the full-screen popup cover the screen without a
			// visible background.
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			okButton.setOnClickListener(new TirePressureTipClickListener(this));
	}
	
	/**关闭popupwindow*/
	public void dismissPopupWindow(){
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			// Clearing the reference means a later dismiss call is a no-op until show creates a
			// new popup.
			popupWindow = null;
		}
	}

	public interface OkButtonListener {
		void onClick();
	}
	
}
