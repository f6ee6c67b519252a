/*
 * Shows a full-screen popup from the bottom listing oil numbers, preselecting those that match
 * given defaults. show stores its inputs, then collects selected indices, builds the window and
 * binds the item and close listeners, in that order. saveDefaultOilNum writes the selected numbers
 * to SettingActivity.mDefaultOilNum, and dismissPopup closes the window.
 */
package com.tencent.ixladex.oilprices.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;

import java.util.ArrayList;
import java.util.List;

public class MultipleOilNumPop {
	/**
	 * Replaced by the array passed to each show call.
	 */
	private String[] defaultValues = new String[0];
	private ListView listView;
	private View contentView;
	private PopupWindow popupWindow;
	private View closeButton;
	TextView titleView;
	Context context;
	
	MultipleOilNumPop.BackListener backListener;
	MultipleOilNumPop.ShowPopupWindowListener selectListener;
	OilNumAdapter adapter;
	List<String> options;
	List<Integer> selectedIndices = new ArrayList<Integer>();
	boolean dismissed = false;
	
	public MultipleOilNumPop(Context context) {
		this.context = context;
	}
	
	/**
	 * The indices are collected before showWindow creates the adapter, and the listeners are bound
	 * after showWindow creates listView and closeButton.
	 */
	public void show(View parent, List<String> options, MultipleOilNumPop.BackListener backListener, MultipleOilNumPop.ShowPopupWindowListener listener, String[] defaultValues) {
		this.defaultValues = defaultValues;
		this.options = options;
		this.backListener = backListener;
		this.selectListener = listener;
		collectSelectedIndices();
		showWindow(parent);
		bindListeners();
	}
		
	/**
	 * An option is selected when its trimmed text equals a default exactly, once per matching
	 * default: options ["92#", "95#"] with defaults ["95#"] give [1].
	 */
	private void collectSelectedIndices(){
		for (int i = 0; i < options.size(); i++) {
			for(int j = 0; j < defaultValues.length; j++){
				if(defaultValues[j].equals(options.get(i).toString().trim())){
					selectedIndices.add(i);
				}
				
			}
						
		}
	}
	
	private void showWindow(View parent){
		contentView = View.inflate(context, R.layout.tencentmap_icar_dialog_multiplepopupwindow, null);
		closeButton = contentView.findViewById(R.id.map_fullscreen_iv);
		titleView = (TextView) contentView.findViewById(R.id.title);
		TextView tip = (TextView) contentView.findViewById(R.id.tip);
	    // Formats the tip with the first option, so options must not be empty.
	    tip.setText(context.getString(R.string.tencentmap_please_get_oil, options.get(0)));
		listView = (ListView)contentView.findViewById(R.id.tencentmap_listview);
		adapter = new OilNumAdapter(this);
		listView.setAdapter(adapter);		
		popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style_bottom);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		// Needs the focusable settings just above so key events reach the content view.
		contentView.setOnKeyListener(new BackKeyListener(this));
		
	}

	private void bindListeners(){
		listView.setOnItemClickListener(new MultipleOilNumItemClickListener(this));
		closeButton.setOnClickListener(new MultipleOilNumConfirmListener(this));
	}
		
	/**
	 * 保存选择的默认油号
	 */
	final void saveDefaultOilNum() {
		// Each selection i stores the number before '#' in slot i: "95#" stores 95. One selection
		// sets slot 1 to -1; none leaves the array unchanged.
		int i = 0;
		for( ; i< selectedIndices.size() ;i++){	
			int mSelectedIndex = selectedIndices.get(i).intValue();
			// Text before '#' that is not an integer throws NumberFormatException.
			int num = Integer.parseInt(options.get(mSelectedIndex).split("#")[0]);	
			SettingActivity.mDefaultOilNum[i] = num;
	    }
		// i now equals the number of selections.
		if(i == 1){
			SettingActivity.mDefaultOilNum[1] = -1;
		}
	}
		
	/**
	 * Clearing popupWindow makes a second call do nothing.
	 */
	final void dismissPopup(){
		if (popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

    public static interface BackListener{
    		public void onClick();
    	}

    public static interface ShowPopupWindowListener{
    		public void onClick(int num);
    	}
}
