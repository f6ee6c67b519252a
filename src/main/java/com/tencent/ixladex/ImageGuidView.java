/*
 * Guide image page that inflates its layout into itself and attaches a GuidViewClickListener to
 * the enter button; the owner registers an ImageGuidViewListener through setListener.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 *引导页图片，点击跳转。
 *
 */
public class ImageGuidView extends FrameLayout {

    /**
     * Package-visible and null until setListener is called.
     */
    ImageGuidView.ImageGuidViewListener listener;

    public ImageGuidView(Context context) {
        super(context);
        initView();
    }

    public ImageGuidView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ImageGuidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Skipped in the layout editor, so the preview shows an empty frame. Every constructor
        // calls this method, so inflation happens once per instance.
        if(isInEditMode()) return;
        View view = View.inflate(getContext(), R.layout.view_image_guid, this);
        View btn_enter = view.findViewById(R.id.btn_enter);
        btn_enter.setOnClickListener(new GuidViewClickListener(ImageGuidView.this));

    }

    public final void setListener(ImageGuidView.ImageGuidViewListener listener) {
        this.listener = listener;
    }

    public static interface ImageGuidViewListener {
        /**
         * 点击按钮进入
         */
        public void onEnterClick();

    }
}
