/*
 * Extends the autocomplete text field with a two-state hint and background. validateInput marks a
 * field that is empty after trimming with a warning background and the error hint, and
 * clearWarning puts back the normal hint and background. Text changes also go to one optional
 * listener. When MobileIssueSettings.isAfterOutNotHideSoftInput is set, losing window focus hides
 * the soft keyboard.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;

public class AutoCompleteTextViewPlus extends AutoCompleteTextView {

	/**
	 * Hint that clearWarning restores; while it is null, clearWarning sets an empty hint instead.
	 */
	private CharSequence normalHint;
	
	private CharSequence errorHint;
	
	/**
	 * Once clearDefaultBackground sets this false, validateInput no longer shows the warning
	 * background and clearWarning keeps the background removed.
	 */
	private boolean showBackground = true;
	
	private ViewTextWatcher textWatcher;
	
	public AutoCompleteTextViewPlus(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoCompleteTextViewPlus(Context context) {
		this(context,null);
	}
	
	public AutoCompleteTextViewPlus(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	/**
	 * 设置正常提示文字
	 * @param hintArg
	 */
	public void setNormalHint(int hintArg){
	    this.normalHint = getResources().getString(hintArg);
	    setHint(this.normalHint);
	}
	
	/**
	 * 设置正常提示文字
	 * @param hint
	 */
	public void setNormalHint(String hint){
	    this.normalHint = hint;
	    setHint(this.normalHint);
	}
	
	/**
	 * 设置校验失败时的警告文字
	 * @param hint
	 */
	public void setErrorHint(CharSequence hint){
	    this.errorHint = hint;
	}
	
	public void setErrorHint(int hintArg){
	    this.errorHint = getResources().getString(hintArg);
	}
	
	/**
	 * 清除原有的背景
	 */
	public void clearDefaultBackground(){
	    this.showBackground = false;
	    setBackgroundResource(0);
	}
	
	/**
	 * 校验输入框
	 * @return true or false
	 */
	public boolean validateInput() {
		
		boolean pass = true;
		
		// Whitespace-only input counts as empty, so a value of three spaces fails validation.
		String inputStr = getText().toString().trim();
		
		if(TextUtils.isEmpty(inputStr)){
		    
            if(this.showBackground){
                setBackgroundResource(R.drawable.input_warning);
            }
            
		    // Without an error hint the current hint stays, but the field still fails.
		    if(errorHint!=null){
		        setHint(errorHint);
		    }
		    
			pass = false;
		}
		
		return pass;
	}
	
	/**
	 * 清除警告颜色
	 */
	public void clearWarning(){
	    
        if(this.normalHint!=null)
            setHint(this.normalHint);
        else
        	setHint("");

	    if(this.showBackground)
	        setBackgroundResource(R.drawable.auto_complete_text_view_plus_bg);
	    else
	        setBackgroundResource(0);
	}
	
	@Override
	public void dispatchWindowFocusChanged(boolean hasFocus) {
		super.dispatchWindowFocusChanged(hasFocus);
		// Acts only when the flag is set and the window has lost focus, and hides the keyboard
		// only if the input method is active.
		if (MobileIssueSettings.isAfterOutNotHideSoftInput && !hasFocus) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null && imm.isActive()) {
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
			}
		}
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore,
			int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Null until setListener is called; only one watcher is held, and a later call replaces
		// it.
		if(textWatcher!=null){
			textWatcher.OnTextChanged(text,start,lengthBefore,lengthAfter);
		}
	}
	
	public void setListener(ViewTextWatcher textWatcher){
		this.textWatcher  = textWatcher;
	}

	public interface ViewTextWatcher {

		public void OnTextChanged(CharSequence text, int start, int lengthBefore,
				int lengthAfter) ;
	}
}
