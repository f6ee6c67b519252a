/*
 * Video view whose measured height always follows its width at a 720:1280 ratio, whatever height
 * the parent allows.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView{

	public FullScreenVideoView(Context context) {
		super(context);
	}
	
	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          int width = getDefaultSize(0, widthMeasureSpec);
          getDefaultSize(0, heightMeasureSpec);
          // For example, a width of 1080 gives 1080 / 720 * 1280 = 1920.
          setMeasuredDimension(width, (int) (width / (720f) * 1280));
  }

}
