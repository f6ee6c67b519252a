/*
 * Starts open and toggles its content either at once through toggle or over eight steps through
 * animateToggle, which flips opened first, makes the content visible and sends the first step;
 * doAnimation posts each later step until the last. Both entry points clear pending steps first,
 * so a new toggle stops an animation in progress.
 */
package com.tencent.ixladex.route.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.ixladex.R;

/**
 * 抽屉：点击把手(handle)展开或收起内容(content)。animateOnClick时内容按步滑入滑出，
 * 每步由DrawerMessageHandler的1000号消息推进。
 */
public class MySlidingDrawer extends LinearLayout {

	private static final int MSG_ANIMATE = 1000;
	private static final int ANIMATION_STEPS = 8;
	private static final long FRAME_DELAY = 16;

	boolean locked;
	boolean animateOnClick = true;

	private final int handleId;
	private final int contentId;
	private View content;
	private boolean opened = true;
	private int step;
	private final DrawerMessageHandler handler = new DrawerMessageHandler(this);

	public MySlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MySlidingDrawer);
		handleId = a.getResourceId(R.styleable.MySlidingDrawer_handle, 0);
		contentId = a.getResourceId(R.styleable.MySlidingDrawer_content, 0);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content = findViewById(contentId);
		View handle = findViewById(handleId);
		if (handle != null) {
			handle.setOnClickListener(new DrawerToggleClickListener(this));
		}
	}

	public boolean isOpened() {
		return opened;
	}

	public void toggle() {
		handler.removeMessages(MSG_ANIMATE);
		opened = !opened;
		if (content != null) {
			// Clears any offset left by an interrupted animation.
			content.setTranslationY(0);
			content.setVisibility(opened ? View.VISIBLE : View.GONE);
		}
	}

	public void animateToggle() {
		if (content == null) {
			toggle();
			return;
		}
		handler.removeMessages(MSG_ANIMATE);
		opened = !opened;
		step = 0;
		content.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(MSG_ANIMATE);
	}

	void doAnimation() {
		step++;
		// Opening: step 1 gives shown 0.125, so content 400 high sits 350 down; step 8 ends at 0.
		float shown = opened ? step / (float) ANIMATION_STEPS : 1 - step / (float) ANIMATION_STEPS;
		content.setTranslationY((1 - shown) * content.getHeight());
		if (step < ANIMATION_STEPS) {
			handler.sendEmptyMessageDelayed(MSG_ANIMATE, FRAME_DELAY);
		} else if (!opened) {
			content.setVisibility(View.GONE);
			content.setTranslationY(0);
		}
	}
}
