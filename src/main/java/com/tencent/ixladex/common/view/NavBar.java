/*
 * Builds a top navigation bar from one of two layouts and hands its views to callers to attach and
 * wire. createWithBack inflates a bar with a back view and a title. createWithBackAndManager
 * inflates a search bar that adds a manager button, an input button with a search hint and an
 * initially invisible delete icon. The int overloads resolve the title through the context and
 * delegate to the String versions. Getters for parts that a factory does not set return null.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;

/**
 * 
 * @Description : 实现统一的顶部标题栏，包含后退操作和标题字符串
 *
 */
public class NavBar {

	/**
	 * Inflated without a parent; asView returns it for the caller to place in a hierarchy.
	 */
	private View rootView;
	private View backView;
	private TextView titleText;
	private ImageView deleteButton;
	/**
	 * Belongs to this NavBar only. Set by createWithBackAndManager; getInput() returns null
	 * for bars made by createWithBack.
	 */
	private Button input;
	private Button managerButton;
	private TextView rightText;
	
	public static NavBar createWithBack(Context context, int titleResId){
		return createWithBack(context, context.getString(titleResId));
	}
	
	public static NavBar createWithBackAndManager(Context context, int titleResId){
		return createWithBackAndManager(context, context.getString(titleResId));
	}
	
	public static NavBar createWithBack(Context context, String title){
	    NavBar navBar = new NavBar();
        navBar.rootView = LayoutInflater.from(context).inflate(R.layout.navbar, null);
        navBar.backView = navBar.rootView.findViewById(R.id.back_btn);
        
        navBar.titleText = (TextView)navBar.rootView.findViewById(R.id.text_title);
        navBar.titleText.setText(title);
        return navBar;
	}
	
    public static NavBar createWithBackAndManager(Context context, String title){
        NavBar navBar = new NavBar();
        navBar.rootView = LayoutInflater.from(context).inflate(R.layout.search_navbar, null);
        
        navBar.titleText = (TextView)navBar.rootView.findViewById(R.id.text_title);
        navBar.titleText.setText(title);
        navBar.backView = navBar.rootView.findViewById(R.id.back_btn);
        
        navBar.managerButton = (Button)navBar.rootView.findViewById(R.id.right_btn);
        navBar.managerButton.setText(R.string.manager);
        // Stores this bar's own input button.
        navBar.input = (Button)navBar.rootView.findViewById(R.id.input);
        navBar.input.setHint(R.string.search_place);
        
        navBar.deleteButton = (ImageView)navBar.rootView.findViewById(R.id.search_delete_btn);
        navBar.deleteButton.setImageResource(R.drawable.search_delete_btn_selector);
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        navBar.deleteButton.setVisibility(View.INVISIBLE);
        
        return navBar;
    }
	
	public View asView(){
		return rootView;
	}
	
	public View getBack(){
		return backView;
	}	
	
	public View getManager(){
	    return managerButton;
	}
	
	public ImageView getDeleteBtn() {
	    return deleteButton;
	}
	
	public Button getInput() {
	    return input;
	}
	
	public TextView getTitle(){
	    return titleText;
	}
	
	public TextView getRightText() {
	    return rightText;
    }
	
	public void setTitle(String title){
		// Both factories set titleText, so the check only matters for a bar made with the implicit
		// public constructor.
		if(titleText != null)
			titleText.setText(title);
	}
}
