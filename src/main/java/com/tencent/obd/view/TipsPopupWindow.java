/*
 * Shows a small popup with white, centered 11dp text just below an anchor view. The constructor
 * builds the window; setAnchor must be called before show, which otherwise does nothing. Calling
 * show while the popup is already visible is ignored.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.util.DisplayUtil;

/**
 * 通过在popup方式显示tips的类 
 *
 */
public class TipsPopupWindow {
	private PopupWindow popupWindow;
	private Context context;
	private View anchor;
	private TextView textView;
	
	public TipsPopupWindow(Context context,String text){
		this.context = context;
		initPopupWindow(text);
	} 
	
	private void initPopupWindow(String text){
		textView = new TextView(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);
		//设置文体颜色 大小
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		textView.setText(text);
		//设置居中
		textView.setGravity(Gravity.CENTER);
		// The window size is 96 by 40 dp, converted to pixels for this device.
		popupWindow = new PopupWindow(textView, DisplayUtil.dip2px(context, 96), DisplayUtil.dip2px(context, 40));
		//设置popupwindows不可点击
		popupWindow.setTouchable(false);
		//设置不获取焦点
		popupWindow.setFocusable(false);
		//点击窗口外部区域是否消失
		popupWindow.setOutsideTouchable(false);
		//设置背景
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tips_bg));
		
	}
	
	
	/**
	 * 设置popupwindow依赖的view
	 */
	public void setAnchor(View view) {
		this.anchor = view;
	}
	
	
	/**
	 * 显示popupwindow
	 */
	public void show(){
		if (popupWindow != null && anchor != null && !isShowing()) {
			//计算xoff位置
			int xOff = anchor.getWidth() / 2;
			popupWindow.showAsDropDown(anchor, xOff, 0);
		}
	}
	
	public void dismiss(){
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	public boolean isShowing(){
		if (popupWindow != null && popupWindow.isShowing()) {
			return true;
		}
		return false;
	}
	
	
	
	public void setTipsString(String text){
		// Replaces the text in place, and works while the popup is showing.
		textView.setText(text);
	}
	
}
