/*
 * Builds a dialog from a shared frame layout with a title, a centre slot and a positive/negative
 * button row. Subclasses supply the centre content through initContentView and may size it by
 * overriding initContentViewLayout. Both hooks run from the constructor, sizing first, so a
 * subclass's own constructor body and field initializers have not yet run when they are called.
 * The title and button helpers look their views up in the inflated frame held in dialogView.
 */
package com.tencent.ixladex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;

/**
 * 对话框抽象类
 */
public abstract class CustomerDialog extends Dialog {
    protected View centerView;
    public Context context;
    private View dialogView;
    private View titleView;
    /**
     * Set by initContentViewLayout and used as the centre view's LayoutParams; both default to
     * WRAP_CONTENT.
     */
    protected int width, height;// Center View宽高

    public CustomerDialog(Context context) {
        super(context, R.style.transparent_background_dialog);
        // Assigned before initViews because the inflater and the subclass hooks read context.
        this.context = context;
        initViews();
    }

    private void initViews() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.customer_dialog, null);
        titleView = dialogView.findViewById(R.id.title);
        // Must run before the centre view is added, since width and height feed its LayoutParams.
        initContentViewLayout();
        centerView = initContentView();
        ((ViewGroup) dialogView.findViewById(R.id.center)).addView(centerView, new ViewGroup.LayoutParams(width, height));
        setButtonListeners();
        setContentView(dialogView);
    }

    private void setButtonListeners() {
        ((Button) dialogView.findViewById(R.id.positive)).setOnClickListener(new CustomerDialogCloseListener(this));
        ((Button) dialogView.findViewById(R.id.negative)).setOnClickListener(new CustomerDialogDismissListener(this));
    }

    public void hideSpaceLine() {
        dialogView.findViewById(R.id.btnSpaceLine).setVisibility(View.GONE);
    }

    /**
     * 获取对话框的Positive按钮实例
     */
    public Button getPositiveButton() {
        return (Button) dialogView.findViewById(R.id.positive);
    }

    /**
     * 设置Positive按钮的文本内容
     */
    public void setPositiveText(String text) {
        getPositiveButton().setText(text);
    }

    /**
     * 重写此方法完成自定义样式的Dialog内部View布局
     */
    protected abstract View initContentView();

    /**
     * 对话框Negative按钮实例
     */
    public Button getNegativeButton() {
        return (Button) dialogView.findViewById(R.id.negative);
    }

    public View getBtnSpaceLine() {
        return dialogView.findViewById(R.id.btnSpaceLine);
    }

    /**
     * 重写此方法完成自定义样式Dialog View的宽高定义
     */
    protected void initContentViewLayout() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Overload beside Dialog.setTitle(CharSequence), not an override; it writes into title_text
     * inside the frame's title view.
     */
    public void setTitle(String title) {
        ((TextView) titleView.findViewById(R.id.title_text)).setText(title);
    }

    @Override
    public void setTitle(int id) {
        // Resolves the id through context and reuses the String overload, e.g. ListDialog's
        // setTitle(R.string.message).
        setTitle(getStringRes(id));
    }

    public void setTitleIcon(int id) {
        ((ImageView) titleView.findViewById(R.id.title_icon)).setImageResource(id);
    }

    private String getStringRes(int id) {
        return context.getString(id);
    }

    /**
     * 隐藏底部的按钮，仅显示中央用户定义view
     */
    public void setBottomBtnGone() {
        // Hides both buttons and their container row, leaving only the title and centre view.
        getPositiveButton().setVisibility(View.GONE);
        getNegativeButton().setVisibility(View.GONE);
        dialogView.findViewById(R.id.buttons).setVisibility(View.GONE);
    }
}
