/*
 * Shows one tire's pressure, temperature, status label, warning icon and low-battery indicator
 * inside an inflated layout, and animates the tire container with scale and fade effects. setData
 * and refreshData format a TpmsItemData reading into text, calculateState reduces the reading to a
 * state code from 0 to 10, and updateViews restyles the child views from that code. The same state
 * field drives getStateDesc, toInitAnimation and clickAnimation, so those calls reflect the most
 * recent reading. clickAnimation does nothing while state is 8 or animating is true.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.obd.anim.BackInterpolator;
import com.tencent.obd.anim.QuiniticInterpolator;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.TpmsItemData;
import com.tencent.obd.provider.OBDProviderHelper;

import java.text.DecimalFormat;
import java.util.Locale;

public class TireWidgetView extends LinearLayout {

	/**
	 * Container that every animation runs on; setTirePosition does nothing while it is still null.
	 */
	View tireView = null;
	private ImageView tireImage = null;
	private TextView pressureText = null;
	private TextView temperatureText = null;
	private TextView stateText = null;
	private ImageView warningIcon = null;
	private ImageView batteryIcon = null;
	private TextView batteryText = null;
	private View infoView = null;

	private String pressureValue = null;
	private String temperatureValue = null;
	/**
	 * Index into stateNames and stateDescriptions. initView overwrites the initial 8 with 7, so a
	 * freshly inflated widget reports code 7 until data arrives.
	 */
	private int state = 8;
	private boolean batteryLow = false;

	/**
	 * Set by clickAnimation to block repeated clicks; within this class only initView sets it back
	 * to false.
	 */
	boolean animating = false;
	
	// 状态名称
	private String[] stateNames = new String[] { "胎压正常", "胎压过高", "胎压欠压", "",
			"胎温过高", "胎压胎温过高", "胎压过低，胎温过高", "胎压传感器\n未安装", "检测中...", "正在检测...",
			"待行驶检测" };
	/**
	 * The three colours share one alpha. warningColor marks out-of-range values and invalidColor
	 * greys the label for codes 9 and 10.
	 */
	private int warningColor = 0xe5f91d1d;
	private int normalColor = 0xe5000000;
	private int invalidColor = 0xe5b3b3b3;

	// 状态说明
	private String[] stateDescriptions = new String[] {
			"轮胎状态正常",
			"请注意行驶安全，可在安全合法驻车后对轮胎进行慢速适量的放气",
			"请注意行驶安全。请至4S店，让4S店的专业人士为你爱车进行充气",
			"",
			"请注意行驶安全，可至阴凉处让轮胎自然冷却。若条件允许，可以服务站用冷水对轮胎进行冲水降温",
			"可停车至阴凉处让轮胎自然冷却，条件允许时可冲水降温。此过程使胎温降低时胎压会随之下降",
			"",
			"请在停车的情况下，按照使用说明书对传感器进行绑定",
			"正在检测胎压，请稍后...",
			"请保持车速25km/h以上一段时间",
			"请保持车速25km/h以上一段时间，以进行检测"
	};
	/**
	 * Queried in calculateState for the current vehicle speed when the pressure reading is
	 * unusable.
	 */
	private OBDProviderHelper providerHelper = new OBDProviderHelper();
	
	/**
	 * These values are the ones setTirePosition accepts and are also read from the layout
	 * attribute in initView.
	 */
	public static final int TIRE_LEFT_FRONT = 0;
	public static final int TIRE_RIGHT_FRONT = 1;
	public static final int TIRE_RIGHT_BACK = 2;
	public static final int TIRE_LEFT_BACK = 3;

	public TireWidgetView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	public TireWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout as children of this LinearLayout, so the
		// lookups below search those children.
		View view = inflater.inflate(R.layout.tpms_tire_layout, this);
		tireView = view.findViewById(R.id.tire_container);
		tireImage = (ImageView) view.findViewById(R.id.tire_img);
		pressureText = (TextView) view.findViewById(R.id.pressure_text);
		temperatureText = (TextView) view.findViewById(R.id.temperature_text);
		stateText = (TextView) view.findViewById(R.id.state_text);
		warningIcon = (ImageView) view.findViewById(R.id.warning_icon);
		infoView = view.findViewById(R.id.tire_info);
		batteryIcon = (ImageView)view.findViewById(R.id.battery_img);
		batteryText = (TextView)view.findViewById(R.id.battery_text);
		state = 7;
		// Attribute index 0 of the TireWidget styleable gives the tire position; when it is absent
		// the default 0 selects the left-front image.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TireWidget);
		int tirePosition = a.getInt(0, 0);
		setTirePosition(tirePosition);
		animating = false;
		
		// batteryLow is still false here, so the battery views start hidden.
		updateBatteryVisibility();
	}

	/**
	 * Values outside 0..3 are ignored and the current image stays.
	 */
	public void setTirePosition(int tirePosition) {
		if (tirePosition < 0 || tirePosition > 3 || tireView == null) {
			return;
		}
		switch (tirePosition) {
		case TIRE_LEFT_FRONT:
			tireImage.setImageResource(R.drawable.tire_light_left_front);
			break;
		case TIRE_RIGHT_FRONT:
			tireImage.setImageResource(R.drawable.tire_light_right_front);
			break;
		case TIRE_RIGHT_BACK:
			tireImage.setImageResource(R.drawable.tire_light_right_back);
			break;
		case TIRE_LEFT_BACK:
			tireImage.setImageResource(R.drawable.tire_light_left_back);
			break;
		}
	}
	
	private void updateBatteryVisibility() {
		if(batteryLow) {
			batteryIcon.setVisibility(VISIBLE);
			batteryText.setVisibility(VISIBLE);
		} else {
			batteryIcon.setVisibility(GONE);
			batteryText.setVisibility(GONE);
		}
	}

	/**
	 * Returns 0 for a null item or a normal reading, 1 for an abnormal reading shown without
	 * animation, and 2 when the overshoot animation was started.
	 */
	public int setData(TpmsItemData itemData, boolean withAnimation) {
		int ret = 0;

		if (itemData != null) {
			// The raw pressure is divided by 100 and shown with two decimals, so 235 becomes
			// "2.35"; some locales print a comma instead of a dot.
			this.pressureValue = String.format(Locale.getDefault(), "%.2f",
					itemData.getmTPValue() / 100.0f);
			// The "##" pattern prints no fraction digits, so the temperature appears as a whole
			// number followed by the degree suffix.
			this.temperatureValue = new DecimalFormat("##").format(itemData
					.getmTmpValue()) + "°C";
			setState(calculateState(itemData));
			updateViews();
			if(state != 0) {
				if (withAnimation) {
					this.playOvershootAnimation();
					ret = 2;
				} else {
					ret = 1;
				}
			}
		}

		return ret;
	}
	
	/**
	 * Does the same update as setData, but never animates and returns nothing.
	 */
	public void refreshData(TpmsItemData itemData) {
		if (itemData != null) {
			this.pressureValue = String.format(Locale.getDefault(), "%.2f",
					itemData.getmTPValue() / 100.0f);
			this.temperatureValue = new DecimalFormat("##").format(itemData
					.getmTmpValue()) + "°C";
			setState(calculateState(itemData));
			updateViews();
		}
	}

	/**
	 * An unusable pressure gives 9 if the vehicle is moving and 10 if it is stopped or no speed
	 * data exists. Otherwise the code is a bit set: 1 is high pressure, 2 is low pressure and 4 is
	 * high temperature. High temperature with high pressure gives 5, and high temperature with low
	 * pressure gives 6. A failed or unbound sensor gives 7, which already contains all three bits,
	 * so it stays 7.
	 */
	private int calculateState(TpmsItemData itemData) {
		int ret = 0;
		if (itemData.isTPValueIllegal()) {
			InstantData data = providerHelper.getInstantDate(getContext());
			if(data != null && data.mRunningSpeed > 0) {
				ret = 9;
			} else {
				ret = 10;
			}
		} else {
			if (itemData.isSensorFailed() || !itemData.isBinded()) {
				ret = 7;
			}
			if (itemData.isTMPHigh()) {
				ret |= 4;
			}
			if (itemData.isTPHight()) {
				ret |= 1;
			}
			if (itemData.isTPLow()) {
				ret |= 2;
			}
			// The battery indicator only changes when the pressure is usable; for codes 9 and 10
			// the previous indicator stays.
			setBatteyStatus(itemData.isVoltageLow());
		}
		return ret;
	}

	public void setBatteyStatus(boolean status) {
		batteryLow = status;
		updateBatteryVisibility();
	}
	
	private void setState(int state) {
		this.state = state;
	}

	private void updateViews() {
		this.pressureText.setText(pressureValue);
		this.temperatureText.setText(temperatureValue);
		// stateNames has 11 entries, so state must stay in 0..10. Codes 3 and 6 have empty or
		// blank descriptions.
		this.stateText.setText(this.stateNames[state]);
		// Styles are reset before the branch so warning colours, sizes and hidden views from the
		// previous state do not carry over.
		this.stateText.setTextColor(normalColor);
		this.pressureText.setTextColor(normalColor);
		this.pressureText.setTextSize(39);
		this.temperatureText.setTextColor(normalColor);
		this.temperatureText.setVisibility(VISIBLE);

		if (state == 0) {
			infoView.setVisibility(VISIBLE);
			this.warningIcon.setVisibility(View.GONE);
		} else {
			this.warningIcon.setVisibility(View.VISIBLE);
			// For code 7 the info area and temperature are hidden, and the pressure field shows a
			// fixed text in the warning colour at a smaller size.
			if (state == 7) {
				infoView.setVisibility(GONE);
				this.temperatureText.setVisibility(View.GONE);
				this.pressureText.setTextColor(warningColor);
				this.pressureText.setText("未连接");
				this.pressureText.setTextSize(25);
			} else if (state == 9 || state == 10) {
				infoView.setVisibility(VISIBLE);
				this.pressureText.setText("--");
				this.temperatureText.setText("--");
				this.stateText.setTextColor(invalidColor);
				this.warningIcon.setVisibility(View.GONE);
			} else {
				this.warningIcon.setVisibility(View.VISIBLE);
				infoView.setVisibility(VISIBLE);
				// Masking with 7 does not change these tests; each one checks whether a single bit
				// is set.
				if ((state & 4 & 7) == 4) {
					this.temperatureText.setTextColor(warningColor);
				}
				if ((state & 1 & 7) == 1 || (state & 2 & 7) == 2) {
					this.pressureText.setTextColor(warningColor);
				}
			}
		}
	}

	public boolean getStateIsOk() {
		return state == 0;
	}
	
	public int getCurState() {
		return this.state;
	}
	
	/**
	 * Throws if state is outside the bounds of either array.
	 */
	public Pair<String, String> getStateDesc() {
		Pair<String, String> ret = new Pair<String, String>(stateNames[state], stateDescriptions[state]);
		return ret;
	}

	/**
	 * For state 0, or when animate is true, plays the fade-in scale and returns animate. For any
	 * other state except 7 it plays the overshoot and returns true. For state 7 without animate it
	 * plays nothing and returns false.
	 */
	public boolean toInitAnimation(boolean animate) {
		boolean ret = false;
		
		if(state == 0 || animate) {
			playInitAnimation();
			ret = animate;
		} else if(state != 7){
			playOvershootAnimation();
			ret = true;
		}
		
		return ret;
	}
	
	private void playInitAnimation() {
		Animation scaleAnim = new ScaleAnimation(0.4f, 1.00f, 0.4f, 1.00f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(750);
		
		Animation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(1000);

		// Passing true shares the set's interpolator, so the quintic curve below drives both
		// children. The fade runs 250 ms longer than the scale.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(scaleAnim);
		set.addAnimation(alphaAnim);

		set.setInterpolator(new QuiniticInterpolator(0.4f, 1f));
		// Fill-after keeps the final frame, so the container stays at full size and opacity.
		set.setFillAfter(true);
		set.setFillEnabled(true);
		tireView.setAnimation(set);

		set.startNow();
	}

	private void playOvershootAnimation() {
		Animation scaleAnim = new ScaleAnimation(0.4f, 1.20f, 0.4f, 1.20f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(750);
		scaleAnim.setInterpolator(new OvershootInterpolator(4));

		Animation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(750);
		alphaAnim.setInterpolator(new QuiniticInterpolator(0.4f, 1f));

		// Passing false lets each child keep its own interpolator: a strong overshoot for the
		// scale and a quintic curve for the fade. Fill-after leaves the container at 120%.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(scaleAnim);
		set.addAnimation(alphaAnim);
		set.setFillAfter(true);
		set.setFillEnabled(true);
		tireView.setAnimation(set);

		set.startNow();
	}

	/**
	 * Shrinks the container from the enlarged 120% back to normal size in 150 ms. The container is
	 * set GONE before the start, and the listener receives this widget.
	 */
	public void backToInitAnimation() {
		Animation scaleAnim = new ScaleAnimation(1.20f, 1.00f, 1.20f, 1.00f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(150);
		scaleAnim.setInterpolator(new QuiniticInterpolator(1.2f, 1f));
		scaleAnim.setFillAfter(true);
		scaleAnim.setAnimationListener(new TireWidgetShowAnimListener(this));
		tireView.setVisibility(GONE);
		tireView.startAnimation(scaleAnim);
	}

	/**
	 * Grows the container from 100% to 120% in 150 ms. animating is set before the start so that
	 * concurrent calls are rejected. Returns true only when the animation was started.
	 */
	public synchronized boolean clickAnimation() {
		boolean ret = false;
		if (state == 8 || animating) {
			return ret;
		}
		Animation scaleAnim = new ScaleAnimation(1.00f, 1.20f, 1.00f, 1.20f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(150);
		scaleAnim.setFillAfter(true);
		scaleAnim.setInterpolator(new BackInterpolator(1f, 1.20f));
		scaleAnim.setAnimationListener(new TireWidgetHideAnimListener(this));

		animating = true;
		tireView.setVisibility(GONE);
		tireView.startAnimation(scaleAnim);
		ret = true;

		return ret;
	}
}
