/*
 * Modal distance-measuring state. On inflation it removes any bubble, reuses or adds the
 * distance-measure overlay on the map view, and shows a top bar with back and finish buttons and a
 * text field. resetTopView and updateTopView switch the bar between the hint text with finish
 * disabled and a shown value with finish enabled. Back removes the overlay and restores the state
 * passed to the constructor, while locate and menu controls are reported as hidden and full-screen
 * switching is refused.
 */
package com.tencent.ixladex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.common.view.BubbleManager;

public class MapStateDisMeasure extends MapState {
	private View topView;
	private TextView topText;
	private View confirmButton;
	/**
	 * State handed in by the caller and restored by onBackKey.
	 */
	private MapState previousState;
	GLDisMeasureOverlay disMeasureOverlay;

	public MapStateDisMeasure(MapActivity activity, MapState previousState) {
		super(activity);
		this.previousState = previousState;
	}

	@Override
	public View inflateContentView(int screenOrientation) {
		BubbleManager.getInstance().removeBubble();
		// Looks the overlay up by class name, so a second inflation reuses the existing overlay
		// instead of adding another.
		disMeasureOverlay = (GLDisMeasureOverlay) mMapActivity.mapView
				.getOverlay(GLDisMeasureOverlay.class.getName());
		if (disMeasureOverlay == null) {
			disMeasureOverlay = new GLDisMeasureOverlay(mMapActivity.mapView,
					this);
			mMapActivity.mapView.addOverlay(disMeasureOverlay);
		}
		// The top bar is wrapped in a LinearLayout, stretched to full width and sized to its
		// content in height.
		LinearLayout linearLayout = new LinearLayout(mMapActivity);
		topView = createTopView();
		linearLayout.addView(topView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return linearLayout;
	}

	private View createTopView() {
		View newTopView = LayoutInflater.from(mMapActivity).inflate(
				R.layout.mapstatedismeasure_top, null);
		topText = (TextView) newTopView.findViewById(R.id.distanceEditText);
		newTopView.findViewById(R.id.backBtn).setOnClickListener(
				new MapStateBackClickListener(this));
		MapStateResetClickListener confirmClickListener = new MapStateResetClickListener(
				this);
		confirmButton = newTopView.findViewById(R.id.finishButton);
		confirmButton.setOnClickListener(confirmClickListener);
		// Runs after topText and confirmButton are assigned because resetTopView dereferences
		// both; a new bar therefore starts with the hint and finish disabled.
		resetTopView();
		return newTopView;
	}

	public void resetTopView() {
		topText.setText(R.string.map_state_dismeasure_middle_tips);
		confirmButton.setEnabled(false);
	}

	public void updateTopView(int distance) {
		topText.setText(distance);
		// Finish becomes usable only once a value is shown; resetTopView disables it again.
		confirmButton.setEnabled(true);
	}

	@Override
	public void layoutAnimate() {
		// Replaces the base no-op so the top bar slides in from the top;
		// MapState.layoutAnimate(View) delegates here as well.
		topView.startAnimation(AnimationUtils.loadAnimation(mMapActivity,
				R.anim.slide_in_top));
	}

	@Override
	public void populate() {
	}

	@Override
	public void onBackKey() {
		// The overlay is removed by class name before switching, so the previous state starts
		// without the measuring overlay.
		mMapActivity.mapView.removeOverlay(GLDisMeasureOverlay.class.getName());
		mMapActivity.setState(previousState);
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public boolean isModelState() {
		return true;
	}

	@Override
	public boolean showLocateAndMenu() {
		return false;
	}
}
