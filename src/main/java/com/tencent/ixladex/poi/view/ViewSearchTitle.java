/*
 * Wraps a search title bar made of a text field with back, clear, voice and search controls, plus
 * a button that opens the soft keyboard. initView() inflates the bar and wires the keyboard button
 * to ViewSearchTitleClickListener. It also wires the field's editor actions to
 * ViewSearchTitleEditorListener, which reads mViewEdit and mViewSearch directly. The paired show
 * and hide methods switch control visibility; showing voice or hiding clear also disables search,
 * and the reverse calls enable it. The caller supplies the click listeners for back, search, clear
 * and voice through setListener().
 */
package com.tencent.ixladex.poi.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tencent.ixladex.R;

public class ViewSearchTitle extends FrameLayout{
    private View mViewRoot;
    private View mViewBack;
    private View mViewClear;
    /**
     * Package-private so that ViewSearchTitleEditorListener can trigger a click on it.
     */
    View mViewSearch;
    private View mViewVoice;
    /**
     * Package-private so that ViewSearchTitleEditorListener can read the entered text.
     */
    EditText mViewEdit;
    private View mViewBackPane;
    private View mViewBackTest;
    private Button mViewSearchImm;

    public EditText getmViewEdit() {
        return mViewEdit;
    }

    public ViewSearchTitle(Context context) {
        super(context);
        initView();
    }

    public ViewSearchTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewSearchTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    /**
     * In the layout editor, or without an inflater, every field stays null; most methods here
     * check for null before use.
     */
    private void initView(){
        if(isInEditMode())
            return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater == null) {
            return;
        }
        mViewRoot = inflater.inflate(R.layout.layout_search_title, null, false);
        mViewBack = mViewRoot.findViewById(R.id.title_back_view);
        mViewBackPane = mViewRoot.findViewById(R.id.view_search_back);
        mViewBackTest = mViewRoot.findViewById(R.id.view_search_back_test);
        mViewSearch = mViewRoot.findViewById(R.id.view_search);
        mViewClear = mViewRoot.findViewById(R.id.route_delete);
        mViewVoice = mViewRoot.findViewById(R.id.voice_layout);
        mViewEdit = (EditText) mViewRoot.findViewById(R.id.edit_search);
        mViewSearchImm = (Button) mViewRoot.findViewById(R.id.view_search_imm);
        // The listener holds this view so that a tap can call showMethod().
        mViewSearchImm.setOnClickListener(new ViewSearchTitleClickListener(this));
        setEditorActionListener();
        addView(mViewRoot);
    }
    
    private void setEditorActionListener(){
        if(mViewEdit != null){
            mViewEdit.setOnEditorActionListener(new ViewSearchTitleEditorListener(this));
        }
    }
    
    public void setRequestFocus(){
    	if(mViewEdit != null){
    		mViewEdit.requestFocus();
    	}
    }
    
    /**
     * Voice and clear are mutually exclusive: showing voice hides clear and disables search, and
     * hideViewVoice() does the reverse.
     */
    public void showViewVoice(){
        if(mViewVoice != null){
            mViewVoice.setVisibility(View.VISIBLE);
        }
        if(mViewClear != null){
        	mViewClear.setVisibility(View.GONE);
        }
        if(mViewSearch != null){
        	mViewSearch.setEnabled(false);
        }
    }
    
    public void hideViewVoice(){
        if(mViewVoice != null){
            mViewVoice.setVisibility(View.GONE);
        }
        if(mViewClear != null){
        	mViewClear.setVisibility(View.VISIBLE);;
        }
        if(mViewSearch != null) {
        	mViewSearch.setEnabled(true);
        }
    }
    
    /**
     * Unlike the voice pair, these methods change only clear and search and leave the voice
     * control as it is.
     */
    public void showViewClear() {
    	if(mViewClear != null){
        	mViewClear.setVisibility(View.VISIBLE);
        }
        if(mViewSearch != null) {
        	mViewSearch.setEnabled(true);
        }
    }
    
    public void hideViewClear() {
    	if(mViewClear != null){
        	mViewClear.setVisibility(View.GONE);
        }
        if(mViewSearch != null) {
        	mViewSearch.setEnabled(false);
        }
    }
    
    /**
     * These act on view_search_back_test only; the back pane has its own methods and
     * title_back_view gets its listener in setListener().
     */
    public void showViewBack() {
    	if(mViewBackTest != null){
    		mViewBackTest.setVisibility(View.VISIBLE);
        }
    }
    
    public void hideViewBack() {
    	if(mViewBackTest != null){
    		mViewBackTest.setVisibility(View.GONE);
        }
    }
    
    public void showViewSearch(){
        if(mViewSearch != null){
        	mViewSearch.setVisibility(View.VISIBLE);
        }
    }
    
    public void hideViewSearch(){
        if(mViewSearch != null){
        	mViewSearch.setVisibility(View.GONE);
        }
    }
    
    public void showViewImm(){
        if(mViewSearchImm != null){
            mViewSearchImm.setVisibility(View.VISIBLE);
        }
    }
    
    public void hideViewImm(){
        if(mViewSearchImm != null){
            mViewSearchImm.setVisibility(View.GONE);
        }
    }
    
    public void showViewBackPane() {
        if(mViewBackPane != null){
            mViewBackPane.setVisibility(View.VISIBLE);
        }
    }
    
    public void hideViewBackPane() {
        if(mViewBackPane != null){
            mViewBackPane.setVisibility(View.GONE);
        }
    }
    
    /* 弹出键盘*/
    public void showMethod() {
        // The keyboard button is hidden and the field takes focus before the keyboard is
        // requested, because showSoftInput works on the view that holds input focus.
        hideViewImm();
        requestChildFocus(mViewSearchImm, mViewEdit);
        mViewEdit.requestFocus();
        InputMethodManager inputMgr = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(mViewEdit, InputMethodManager.SHOW_IMPLICIT);
    }
    /* 关闭键盘*/
    public void hideMethod() {
        // The keyboard is closed through the field's window token; HIDE_NOT_ALWAYS keeps it open
        // if it was forced open.
        hideViewImm();
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mViewEdit
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    /**
     * The cursor moves to the end only for non-empty text, so "cafe" puts it at index 4. Null or
     * empty text skips setSelection, and the field takes focus in either case.
     */
    public void setText(CharSequence text){
        if(mViewEdit != null){
            mViewEdit.setText(text);
            if (!TextUtils.isEmpty(text)) {
				mViewEdit.setSelection(text.length());
			}
            mViewEdit.requestFocus();
        }
    }
    
    /**
     * Puts the cursor after the text in the field.
     */
    public void setTextCursor() {
        if (mViewEdit != null) {
            mViewEdit.setSelection(mViewEdit.getText().length());
        }
    }

    /**
     * Returns null only when the field was never inflated; otherwise it returns the current text,
     * which may be empty.
     */
    public String getText(){
        String result = null;
        if(mViewEdit != null){
            result = mViewEdit.getText().toString();
        }
        return result;
    }
    
    /**
     * The keyboard button is not included here; its listener is fixed in initView().
     */
    public void setListener(OnClickListener listener){
    	if(mViewBack != null){
    		mViewBack.setOnClickListener(listener);
    	}
        if(mViewSearch != null){
        	mViewSearch.setOnClickListener(listener);
        }
        if(mViewClear != null){
        	mViewClear.setOnClickListener(listener);
        }
        if(mViewVoice != null){
        	mViewVoice.setOnClickListener(listener);
        }
    }
    
    /**
     * addTextChangedListener adds a watcher rather than replacing one, so each call stacks another
     * watcher on the field.
     */
    public void setTextWatcher(TextWatcher watcher){
        if(mViewEdit != null){
            mViewEdit.addTextChangedListener(watcher);
        }
    }
    
    public void setTextHint(int resId){
        if(mViewEdit != null){
            mViewEdit.setHint(resId);
        }
    }
    
    public void setBtnHint(int resId){
        if(mViewSearchImm != null){
            mViewSearchImm.setText(resId);
        }
    }
    
    /**
     * Returns null when initView() skipped inflation.
     */
    public Button getViewSearchImm(){
        return mViewSearchImm;
    }
}
