/*
 * Keeps one report type code together with the icon, red-dot and label views that show it, so a
 * screen can handle them as one item. The no-argument constructor leaves the type 0 and every view
 * null until the setters are called.
 */
package com.tencent.ixladex.sns.model;

import android.widget.ImageView;
import android.widget.TextView;

public class ReportViewBean {
    private int type;
    private ImageView imageView;
    private ImageView reddotView;
    private TextView textView;
    public ReportViewBean() {
    }
    public ReportViewBean(int type, ImageView imageView, ImageView reddotView, TextView textView) {
        this.type = type;
        this.imageView = imageView;
        this.reddotView = reddotView;
        this.textView = textView;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public ImageView getImageView() {
        return imageView;
    }
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
    public ImageView getReddotView() {
        return reddotView;
    }
    public void setReddotView(ImageView reddotView) {
        this.reddotView = reddotView;
    }
    public TextView getTextView() {
        return textView;
    }
    public void setTextView(TextView textView) {
        this.textView = textView;
    }
    
}
