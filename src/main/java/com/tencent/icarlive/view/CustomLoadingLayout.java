/*
 * Supplies the view that a pull-to-refresh list shows at its edge while the user drags. It
 * inflates a title, an arrow image, a progress bar and a last-updated line. The library drives it
 * through reset, pullToRefresh, releaseToRefresh and refreshing. Each of these sets the matching
 * label and then calls an Impl hook. When the loading drawable is an AnimationDrawable, reset and
 * refreshing stop or start that animation instead. Two 150 ms rotations flip the arrow once the
 * pull passes the release point and flip it back if the user eases off.
 */
package com.tencent.icarlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.pulltorefresh.library.PullToRefreshBase;
import com.tencent.pulltorefresh.library.internal.LoadingLayout;

@SuppressLint("ViewConstructor")
public class CustomLoadingLayout extends LoadingLayout {

	/**
	 * Static, so every instance shares one interpolator for both rotations and they turn at a
	 * constant rate.
	 */
	static final Interpolator linearInterpolator = new LinearInterpolator();
	private final Animation releaseAnimation;
	private final Animation resetAnimation;
	private FrameLayout headerContainer;
	private final TextView titleText;
	private final TextView lastUpdatedText;

	private CharSequence pullLabel;
	private CharSequence refreshingLabel;
	private CharSequence releaseLabel;
	
	private boolean usingAnimationDrawable;
	/**
	 * Set by hideAllViews and cleared by showInvisibleViews; while true, updateLastUpdatedText
	 * ignores new labels.
	 */
	private boolean invisibleViewsHidden = false;
	
	protected final PullToRefreshBase.Mode mMode;
	protected final ImageView mHeaderImage;
	protected final ProgressBar mHeaderProgress;
	protected final PullToRefreshBase.Orientation mScrollDirection;
	
	public CustomLoadingLayout(Context context, final PullToRefreshBase.Mode mode, final PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context);
		mMode = mode;
		mScrollDirection = scrollDirection;
		
		// The layout is inflated into this view, and every child below is looked up inside the
		// fl_inner container.
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
		
		headerContainer = (FrameLayout) findViewById(R.id.fl_inner);
		titleText = (TextView) headerContainer.findViewById(R.id.pull_to_refresh_text);
		mHeaderProgress = (ProgressBar) headerContainer.findViewById(R.id.pull_to_refresh_progress);
		lastUpdatedText = (TextView) headerContainer.findViewById(R.id.pull_to_refresh_last_up);
		mHeaderImage = (ImageView) headerContainer.findViewById(R.id.pull_to_refresh_image);
		Drawable imageDrawable = null;
		// These are the container's own params, changed in place; the cast requires fl_inner to
		// carry FrameLayout.LayoutParams.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) headerContainer.getLayoutParams();
		switch (mode) {
		case PULL_FROM_END:
			// A footer pins its content to the top or left, the edge that meets the list.
			lp.gravity = (scrollDirection == PullToRefreshBase.Orientation.VERTICAL )? Gravity.TOP : Gravity.LEFT;
			
			imageDrawable = context.getResources().getDrawable(R.drawable.refresh_pull_arrow);
			// Set Default Labels
			pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
			refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
			releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
			break;
		case PULL_FROM_START:
		// Any mode other than PULL_FROM_END lands here and gets the header's pull label, with
		// content pinned to the bottom or right.
		default:
			lp.gravity = (scrollDirection == PullToRefreshBase.Orientation.VERTICAL )?Gravity.BOTTOM : Gravity.RIGHT;
			

			imageDrawable = context.getResources().getDrawable(R.drawable.refresh_pull_arrow);
			// Set Default Labels
			pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
			refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
			releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
			break;
		}

		// Must run before reset so usingAnimationDrawable is settled and the image is sized
		// square.
		setLoadingDrawable(imageDrawable);

		// Runs before the animation fields are assigned. This works because resetImpl only clears
		// the image's animation and never touches releaseAnimation or resetAnimation.
		reset();

		int rotateAngle;
		// A header arrow turns 180 degrees counter-clockwise and a footer arrow turns clockwise.
		if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
			rotateAngle = -180;
		} else {
			rotateAngle = 180;
		}

		// Pivots at the image centre; fillAfter keeps the arrow at rotateAngle after the 150 ms
		// until resetAnimation or clearAnimation undoes it.
		releaseAnimation = new RotateAnimation(0, rotateAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		releaseAnimation.setInterpolator(linearInterpolator);
		releaseAnimation.setDuration(150);
		releaseAnimation.setFillAfter(true);

		// Exact reverse of releaseAnimation, from rotateAngle back to 0.
		resetAnimation = new RotateAnimation(rotateAngle, 0, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		resetAnimation.setInterpolator(linearInterpolator);
		resetAnimation.setDuration(150);
		resetAnimation.setFillAfter(true);
	}

	@Override
	public final int getContentSize() {
		// Measures the inner container rather than the whole layout: width when scrolling
		// horizontally, height otherwise, and 0 before layout.
		switch (mScrollDirection) {
		case HORIZONTAL:
			return headerContainer.getWidth();
		default:
			return headerContainer.getHeight();
		}
	}

	@Override
	public final void hideAllViews() {
		// Only VISIBLE views become INVISIBLE, so GONE views stay GONE. showInvisibleViews
		// restores INVISIBLE views, which includes any that were already INVISIBLE beforehand.
		invisibleViewsHidden = true;
		if (View.VISIBLE == titleText.getVisibility()) {
			titleText.setVisibility(View.INVISIBLE);
		}
		if (View.VISIBLE == mHeaderProgress.getVisibility()) {
			mHeaderProgress.setVisibility(View.INVISIBLE);
		}
		if (View.VISIBLE == mHeaderImage.getVisibility()) {
			mHeaderImage.setVisibility(View.INVISIBLE);
		}
		if (View.VISIBLE == lastUpdatedText.getVisibility()) {
			lastUpdatedText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onPull(float scaleOfLayout) {
		// With a frame animation the pull fraction is ignored; otherwise it goes to onPullImpl,
		// which is empty here.
		if (!usingAnimationDrawable) {
			onPullImpl(scaleOfLayout);
		}
	}

	@Override
	public final void pullToRefresh() {
		IxlaDexLog.d("PullToRefresh-LoadingLayout","CustomLoadingLayout::pullToRefresh()");
		
		if (null != titleText) {
			titleText.setText(pullLabel);
		}
		pullToRefreshImpl();
	}

	@Override
	public final void refreshing() {
		IxlaDexLog.d("PullToRefresh-LoadingLayout","CustomLoadingLayout::refreshing()");
		
		if (null != titleText) {
			titleText.setText(refreshingLabel);
		}

		// A frame-animation drawable plays in place; otherwise refreshingImpl swaps the arrow for
		// the progress bar.
		if (usingAnimationDrawable) {
			((AnimationDrawable) mHeaderImage.getDrawable()).start();
		} else {
			refreshingImpl();
		}

		// The last-updated line is hidden for the whole refresh, even if a label was set.
		if (null != lastUpdatedText) {
			lastUpdatedText.setVisibility(View.GONE);
		}
	}

	@Override
	public final void releaseToRefresh() {
		IxlaDexLog.d("PullToRefresh-LoadingLayout","CustomLoadingLayout::releaseToRefresh()");
		
		if (null != titleText) {
			titleText.setText(releaseLabel);
		}
		releaseToRefreshImpl();
	}

	@Override
	public final void reset() {
		IxlaDexLog.d("PullToRefresh-LoadingLayout","CustomLoadingLayout::reset()");
		
		if (null != titleText) {
			titleText.setText(pullLabel);
		}
		// The image is made visible before branching, so a refresh that hid it is undone even in
		// the frame-animation case.
		mHeaderImage.setVisibility(View.VISIBLE);

		if (usingAnimationDrawable) {
			((AnimationDrawable) mHeaderImage.getDrawable()).stop();
		} else {
			resetImpl();
		}

		lastUpdatedText.setVisibility(View.GONE);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		// Has no effect while hideAllViews is in force.
		updateLastUpdatedText(label);
	}

	@Override
	public final void setLoadingDrawable(Drawable imageDrawable) {
		// A null drawable hides the progress bar. In the constructor, reset then sets it GONE
		// anyway.
		if (imageDrawable == null) {
			mHeaderProgress.setVisibility(View.INVISIBLE);
		} else {
			mHeaderProgress.setVisibility(View.VISIBLE);
		}
		mHeaderImage.setImageDrawable(imageDrawable);
		// Decides whether refreshing, reset and onPull drive the frame animation or the rotate and
		// progress hooks.
		usingAnimationDrawable = imageDrawable instanceof AnimationDrawable;
		onLoadingDrawableSet(imageDrawable);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		this.titleText.setTypeface(tf);
	}

	@Override
	public final void showInvisibleViews() {
		invisibleViewsHidden = false;
		if (View.INVISIBLE == titleText.getVisibility()) {
			titleText.setVisibility(View.VISIBLE);
		}
		if (View.INVISIBLE == mHeaderProgress.getVisibility()) {
			mHeaderProgress.setVisibility(View.VISIBLE);
		}
		if (View.INVISIBLE == mHeaderImage.getVisibility()) {
			mHeaderImage.setVisibility(View.VISIBLE);
		}
		if (View.INVISIBLE == lastUpdatedText.getVisibility()) {
			lastUpdatedText.setVisibility(View.VISIBLE);
		}
	}

	private void updateLastUpdatedText(CharSequence text) {
		if (!invisibleViewsHidden && null != lastUpdatedText) {
			// Null or empty text removes the line; any other text shows it.
			if (TextUtils.isEmpty(text)) {
				lastUpdatedText.setVisibility(View.GONE);
			} else {
				lastUpdatedText.setText(text);
				lastUpdatedText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
		if (null != imageDrawable) {
			final int dHeight = imageDrawable.getIntrinsicHeight();
			final int dWidth = imageDrawable.getIntrinsicWidth();

			/*
			 * We need to set the width/height of the ImageView so that it is
			 * square with each side the size of the largest drawable dimension.
			 * This is so that the drawable's rotate around the centre point
			 */
			ViewGroup.LayoutParams lp = mHeaderImage.getLayoutParams();
			// Example: a 40x24 drawable gives a 40x40 view, translated by (0, 8) and rotated about
			// (20, 20).
			lp.width = lp.height = Math.max(dHeight, dWidth);
			mHeaderImage.requestLayout();

			// MATRIX scaling applies the translate and rotate exactly as given, without fitting
			// the drawable to the view.
			mHeaderImage.setScaleType(ScaleType.MATRIX);
			Matrix matrix = new Matrix();
			matrix.postTranslate((lp.width - dWidth) / 2f, (lp.height - dHeight) / 2f);
			// Adds the fixed turn from getArrowRotation: 0 for a vertical header and 180 for a
			// vertical footer.
			matrix.postRotate(getArrowRotation(), lp.width / 2f, lp.height / 2f);
			mHeaderImage.setImageMatrix(matrix);
		}
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {

	}

	@Override
	protected void pullToRefreshImpl() {
		// Only start reset Animation, we've previously show the rotate anim
		if (releaseAnimation == mHeaderImage.getAnimation()) {
			// If reset or refreshing already cleared the animation, getAnimation is null and the
			// arrow stays still.
			mHeaderImage.startAnimation(resetAnimation);	
		}
		lastUpdatedText.setVisibility(View.GONE);
	}

	@Override
	protected void refreshingImpl() {
		// Clearing drops the filled-after rotation, so the arrow is upright when it next appears.
		mHeaderImage.clearAnimation();
		mHeaderImage.setVisibility(View.INVISIBLE);
		mHeaderProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected void releaseToRefreshImpl() {
		// Restarts on every call; fillAfter leaves the arrow flipped until pullToRefreshImpl or a
		// clear.
		mHeaderImage.startAnimation(releaseAnimation);
	}

	@Override
	protected void resetImpl() {
		mHeaderImage.clearAnimation();
		// GONE rather than INVISIBLE, so showInvisibleViews will not bring the progress bar back.
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderImage.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getDefaultDrawableResId() {
		// Used only if the base class asks for a default drawable; the constructor sets
		// refresh_pull_arrow itself.
		return R.drawable.custom_loading_default_drawable_res_id_icon;
	}

	private float getArrowRotation() {
		// Modes other than the two listed keep 0.
		float rotation = 0f;
		switch (mMode) {
		case PULL_FROM_END:
			rotation = (mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL) ? 90 : 180;
			break;
		case PULL_FROM_START:
			rotation = (mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL) ? 270 : 0;
			break;
		}

		return rotation;
	}
}
