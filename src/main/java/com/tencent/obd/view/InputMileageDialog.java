/*
 * Shows a full-screen popup with an edit box prefilled with a mileage value, together with cancel
 * and OK buttons, and opens the soft keyboard shortly afterwards. show builds and displays the
 * popup, and the button listeners and the keyboard task are given this object. dismissPopup closes
 * the popup.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tencent.ixladex.R;

import java.util.Timer;

public class InputMileageDialog {

	Context context;
	
	private PopupWindow popupWindow;
	
	double mileage;
	
	EditText mileageEdit;
	
	OkButtonListener okListener;
	
	public InputMileageDialog(Context context, double mileage, OkButtonListener listener) {
		this.context = context;
		this.mileage = mileage;
		this.okListener = listener;
	}
	
	public void show(View parent) {
		View contentView = View.inflate(context, R.layout.dialog_input_mileage, null);
		mileageEdit = (EditText) contentView.findViewById(R.id.dialog_input_mileage_edit);
		// String.valueOf on a double always includes a decimal part, so 1234 shows as "1234.0".
		mileageEdit.setText(String.valueOf(mileage));
		mileageEdit.setFocusable(true);
		mileageEdit.setFocusableInTouchMode(true);
		mileageEdit.requestFocus();
		// The keyboard task runs 300ms later on the Timer's own background thread, after the popup
		// below has been shown.
		scheduleKeyboardShow();
		Button cancelBtn = (Button) contentView.findViewById(R.id.dialog_input_mileage_cancel);
		Button okBtn = (Button) contentView.findViewById(R.id.dialog_input_mileage_ok);
		
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// These settings let the keyboard appear over the popup and resize it instead of covering
		// the input.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// A transparent background drawable is set so that touches outside the popup can dismiss
		// it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		
		cancelBtn.setOnClickListener(new InputMileageCancelListener(this));
		okBtn.setOnClickListener(new InputMileageConfirmListener(this));
	}
	
	private void scheduleKeyboardShow() {
		Timer timer = new Timer();
		timer.schedule(new InputMileageShowKeyboardTask(this), 300);
	}
	
	/**
	 * The reference is nulled after dismissing, so repeated calls do nothing.
	 */
	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	public interface OkButtonListener {
		void onClick(double mileage);
	}
	
}
