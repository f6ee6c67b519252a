/*
 * Sets up the confirm dialog's content: initContentView inflates the message layout, the size is
 * full width by content height, and each of the two buttons gets a click listener holding this
 * dialog. Callers set the message, the button labels and an IDialogListener.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.R;

/***
 * 带有确认按钮和取消按钮的对话框
 */
public class ConfirmDialog extends CustomerDialog{

    /**
     * Package-visible; null until setListener is called.
     */
    IDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        // Runs after the superclass constructor, so getPositiveButton and getNegativeButton must
        // already return buttons by then, or setOnClickListener throws.
        initViews();
    }

    @Override
    protected void initContentViewLayout() {
        width=ViewGroup.LayoutParams.MATCH_PARENT;
        height=ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void initViews() {
        	getPositiveButton().setOnClickListener(new ConfirmDialogSureListener(this));
        	getNegativeButton().setOnClickListener(new ConfirmDialogCancelListener(this));
    }

    public void setListener(IDialogListener listener) {
        this.listener = listener;
    }

    public void setMsg(String msg) {
        ((TextView) centerView.findViewById(R.id.dialogMessage)).setText(msg);
    }

    public void setMsg(int res) {
        setMsg(getStringRes(res));
    }
    
    public void setPositiveButton(String text) {
        getPositiveButton().setText(text);
    }
    
    public void setPositiveButton(int res) {
        setPositiveButton(getStringRes(res));
    }
    
    public void setNegativeButton(String text) {
    	Button negativeButton = getNegativeButton();
        negativeButton.setText(text);
        
        // An empty or null label hides the negative button and the line between the buttons,
        // leaving only the positive one; a later non-empty label does not show them again.
        if( TextUtils.isEmpty(text) ) {
        	negativeButton.setVisibility(View.GONE);
        	View lineView = getBtnSpaceLine();
        	if( lineView != null )
        		lineView.setVisibility(View.GONE);
        }
    }
    
    public void setNegativeButton(int res) {
        setNegativeButton(getStringRes(res));
    }
    
    private String getStringRes(int res) {
        return context.getString(res);
    }

	@Override
	protected View initContentView() {
		return LayoutInflater.from(context).inflate(R.layout.common_confirm_dialog, null);
	}

	public interface IDialogListener {
		
		public void onSure();
		
		public void onCancel();
	}
}
