// Stand-in for the pull-to-refresh library (com.tencent.pulltorefresh): the header or footer shown
// while pulling. This plain one shows its label (pull, release, refreshing) and last-updated text;
// subclasses replace the look.
package com.tencent.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One TextView, created on first use, shows the state label and, when set, the last-updated text
 * below it; changed texts appear only at the next state call. No image is shown: the drawable and
 * Impl hooks are empty and the default drawable id is 0.
 */
public class LoadingLayout extends FrameLayout {
    private TextView label;
    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence refreshingLabel = "Loading...";
    private CharSequence releaseLabel = "Release to refresh";
    private CharSequence lastUpdatedLabel;

    public LoadingLayout(Context context) {
        super(context);
    }

    private TextView label() {
        if (label == null) {
            label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return label;
    }

    private void show(CharSequence text) {
        label().setText(TextUtils.isEmpty(lastUpdatedLabel) ? text : text + "\n" + lastUpdatedLabel);
    }

    public int getContentSize() {
        return getHeight();
    }

    public void hideAllViews() {
        label().setVisibility(INVISIBLE);
    }

    public void showInvisibleViews() {
        label().setVisibility(VISIBLE);
    }

    public void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public void pullToRefresh() {
        show(pullLabel);
        pullToRefreshImpl();
    }

    public void refreshing() {
        show(refreshingLabel);
        refreshingImpl();
    }

    public void releaseToRefresh() {
        show(releaseLabel);
        releaseToRefreshImpl();
    }

    public void reset() {
        show(pullLabel);
        resetImpl();
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    public void setLoadingDrawable(Drawable drawable) {
        onLoadingDrawableSet(drawable);
    }

    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setTextTypeface(Typeface tf) {
        label().setTypeface(tf);
    }

    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    protected void onPullImpl(float scaleOfLayout) {
    }

    protected void pullToRefreshImpl() {
    }

    protected void refreshingImpl() {
    }

    protected void releaseToRefreshImpl() {
    }

    protected void resetImpl() {
    }

    protected int getDefaultDrawableResId() {
        return 0;
    }
}
