/*
 * Shows one diagnosed trouble: its name, its description, the detail sections and warning icons
 * placed over an image. onCreate binds the views, routes five clickable views through one shared
 * ObdFaultCodeClickListener, caches the screen width and starts LoadTroubleTask. bindTrouble
 * colours the text by the trouble's sysLevel and chooses one of three layouts for the detail text.
 * It also positions one or four icons by scaling coordinates from a 472×178 reference.
 * showBottomMenu and showLevelDialog each build a PopupWindow into the single popupWindow field,
 * then call showHint to reveal the hint view and attach a dismiss listener; dismissPopup closes it
 * and clears the field. comeIntoMyLife starts this screen with the trouble stored under the
 * "Trouble" key.
 */
package com.tencent.obd.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.FeedbackActivity;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.view.BaseActivity;

public class ObdFaultCodeDetailActivity extends BaseActivity {
	private TextView nameTextView;
	private TextView descTextView;
	private View detailArea;
	private View feedbackArea;
	/**
	 * Package-private, hidden in onCreate and made visible again by showHint whenever a popup
	 * opens.
	 */
	TextView hintTextView;
	private TextView statusTextView;
	private Button actionButton;
	private View shareArea;
	private View closeArea;
	private WindowManager windowManager;
	/**
	 * Holds whichever popup was opened last; opening another one overwrites this reference.
	 */
	private PopupWindow popupWindow;
	/**
	 * Read once in onCreate, in pixels, and used by bindTrouble to size the detail text views.
	 */
	private int screenWidth;	// 屏幕宽度
	/**
	 * A single listener instance serves the detail, feedback, action button, share and close
	 * views.
	 */
	private View.OnClickListener clickListener = new ObdFaultCodeClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
		setContentView(R.layout.obd_fault_code_detail_layout);
		
		nameTextView = (TextView) findViewById(R.id.trouble_name_tv);
		descTextView = (TextView) findViewById(R.id.trouble_desc_tv);
		detailArea = findViewById(R.id.action_trouble_detail_area);
		feedbackArea = findViewById(R.id.obd_feedback);
		statusTextView = (TextView) findViewById(R.id.no_connection_tv);
		actionButton = (Button) findViewById(R.id.no_connection_btn);
		shareArea = findViewById(R.id.action_trouble_detail_share_area);
		closeArea = findViewById(R.id.action_trouble_detail_close_area);
		hintTextView = (TextView) findViewById(R.id.hint_icon);
		
		hintTextView.setVisibility(View.GONE);
		actionButton.setText(getString(R.string.fault_code_feedback));
		statusTextView.setText(getString(R.string.no_trouble_hint));
		
		detailArea.setOnClickListener(clickListener);
		feedbackArea.setOnClickListener(clickListener);
		actionButton.setOnClickListener(clickListener);
		shareArea.setOnClickListener(clickListener);
		closeArea.setOnClickListener(clickListener);
		
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		
		// Starts the asynchronous load, passing this activity to the task; the empty string is its
		// only argument.
		new LoadTroubleTask(this).execute("");
	}
	
	/**
	 * Precondition: trouble is non-null and the call happens on the UI thread, since it touches
	 * views. sysLevel 0 gives red, 1 orange and 2 blue; any other level keeps the colours from the
	 * layout.
	 */
	void bindTrouble(Trouble trouble) {
		if (trouble.getSysLevel() == 0) {
			nameTextView.setTextColor(Color.parseColor("#d62a2f"));
			descTextView.setTextColor(Color.parseColor("#d62a2f"));
		}
		if (trouble.getSysLevel() == 1) {
			nameTextView.setTextColor(Color.parseColor("#ed6806"));
			descTextView.setTextColor(Color.parseColor("#ed6806"));
		}
		if (trouble.getSysLevel() == 2) {
			nameTextView.setTextColor(Color.parseColor("#007bf9"));
			descTextView.setTextColor(Color.parseColor("#007bf9"));
		}
			
		// 设置标题和子标题文字
		String name = trouble.getName();
		String desc = trouble.getDesc();
		// A blank name or description leaves the layout's default text in place.
		if (!isBlank(name)) {
			nameTextView.setText(name);
		}
		if (!isBlank(desc)) {
			descTextView.setText(desc);
		}
		
		// 设置故障详情
		TextView create1TextView = (TextView) findViewById(R.id.detail_create1_text_view);
		TextView proposal1TextView = (TextView) findViewById(R.id.detail_proposal1_text_view);
		TextView proposal2TextView = (TextView) findViewById(R.id.detail_proposal2_text_view);
		TextView proposal3TextView = (TextView) findViewById(R.id.detail_proposal3_text_view);
		TextView proposal4TextView = (TextView) findViewById(R.id.detail_proposal4_text_view);
		RelativeLayout create1Layout = (RelativeLayout) findViewById(R.id.create1_layout);
		RelativeLayout create2Layout = (RelativeLayout) findViewById(R.id.create2_layout);
		
		String detail = trouble.getReserved1();
		// 这里动态设置textview的宽度
		int width = screenWidth - 128 * 2;
		// First case: every create, proposal, reason and reserved field is blank. The no-detail
		// and no-advice strings then go in the first slots, and the remaining rows and their
		// images are hidden.
		if (isBlank(trouble.getCreate1()) && isBlank(trouble.getCreate2()) && isBlank(trouble.getCreate3()) 
				&& isBlank(trouble.getProposal1()) && isBlank(trouble.getProposal2()) && isBlank(trouble.getProposal3()) && isBlank(trouble.getProposal4()) 
				&& isBlank(trouble.getReason1()) && isBlank(trouble.getReason2()) && isBlank(trouble.getReason3()) && isBlank(trouble.getReserved1())) {
			// 只有desc，没有detail内容
			create1TextView.setText(R.string.trouble_no_detail);
			proposal1TextView.setText(R.string.no_advice);
			proposal1TextView.setWidth(width);
			create1Layout.setVisibility(View.GONE);
			create2Layout.setVisibility(View.GONE);
			proposal2TextView.setVisibility(View.GONE);
			proposal3TextView.setVisibility(View.GONE);
			proposal4TextView.setVisibility(View.GONE);
			findViewById(R.id.detail_image_view1).setVisibility(View.GONE);
			findViewById(R.id.detail_image_view2).setVisibility(View.GONE);
			findViewById(R.id.proposal2_image_view).setVisibility(View.GONE);
			findViewById(R.id.proposal3_image_view).setVisibility(View.GONE);
			findViewById(R.id.proposal4_image_view).setVisibility(View.GONE);
		} else if (!isBlank(detail)) {
			create1TextView.setText(R.string.trouble_no_detail);
			proposal1TextView.setText(detail);
			proposal1TextView.setWidth(width);
			create1Layout.setVisibility(View.GONE);
			create2Layout.setVisibility(View.GONE);
			proposal2TextView.setVisibility(View.GONE);
			proposal3TextView.setVisibility(View.GONE);
			proposal4TextView.setVisibility(View.GONE);
			findViewById(R.id.detail_image_view1).setVisibility(View.GONE);
			findViewById(R.id.detail_image_view2).setVisibility(View.GONE);
			findViewById(R.id.proposal2_image_view).setVisibility(View.GONE);
			findViewById(R.id.proposal3_image_view).setVisibility(View.GONE);
			findViewById(R.id.proposal4_image_view).setVisibility(View.GONE);
		} else {
			String proposal1 = trouble.getProposal1();
			String proposal2 = trouble.getProposal2();
			String proposal3 = trouble.getProposal3();
			String proposal4 = trouble.getProposal4();
			if (!isBlank(proposal1)) {
				proposal1TextView.setText(proposal1);
				proposal1TextView.setWidth(width);
			} else {
				proposal1TextView.setVisibility(View.GONE);
				findViewById(R.id.proposal1_image_view).setVisibility(View.GONE);
			}
			if (!isBlank(proposal2)) {
				proposal2TextView.setText(proposal2);
				proposal2TextView.setWidth(width);
			} else {
				proposal2TextView.setVisibility(View.GONE);
				findViewById(R.id.proposal2_image_view).setVisibility(View.GONE);
			}
			if (!isBlank(proposal3)) {
				proposal3TextView.setText(proposal3);
				proposal3TextView.setWidth(width);
			} else {
				proposal3TextView.setVisibility(View.GONE);
				findViewById(R.id.proposal3_image_view).setVisibility(View.GONE);
			}
			if (!isBlank(proposal4)) {
				proposal4TextView.setText(proposal4);
				proposal4TextView.setWidth(width);
			} else {
				proposal4TextView.setVisibility(View.GONE);
				findViewById(R.id.proposal4_image_view).setVisibility(View.GONE);
			}
			
			TextView reason1TextView = (TextView) findViewById(R.id.detail_reason1_text_view);
			TextView reason2TextView = (TextView) findViewById(R.id.detail_reason2_text_view);
			TextView reason3TextView = (TextView) findViewById(R.id.detail_reason3_text_view);
			String reason1 = trouble.getReason1();
			String reason2 = trouble.getReason2();
			String reason3 = trouble.getReason3();
			if (!isBlank(reason1)) {
				reason1TextView.setText(reason1);
				reason1TextView.setWidth(width);
			} else {
				reason1TextView.setVisibility(View.GONE);
				findViewById(R.id.reason1_image_view).setVisibility(View.GONE);
			}
			if (!isBlank(reason2)) {
				reason2TextView.setText(reason2);
				reason2TextView.setWidth(width);
			} else {
				reason2TextView.setVisibility(View.GONE);
				findViewById(R.id.reason2_image_view).setVisibility(View.GONE);
			}
			if (!isBlank(reason3)) {
				reason3TextView.setText(reason3);
				reason3TextView.setWidth(width);
			} else {
				reason3TextView.setVisibility(View.GONE);
				findViewById(R.id.reason3_image_view).setVisibility(View.GONE);
			}
			
			TextView create1TextView1 = (TextView) findViewById(R.id.detail_create1_text_view1);
			TextView create2TextView2 = (TextView) findViewById(R.id.detail_create2_text_view2);
			TextView create3TextView3 = (TextView) findViewById(R.id.detail_create3_text_view3);
			String create1 = trouble.getCreate1();
			String create2 = trouble.getCreate2();
			String create3 = trouble.getCreate3();
			if (!isBlank(create1)) {
				create1TextView1.setText(create1);
				create1TextView1.setWidth(width);
			} else {
				create1TextView1.setVisibility(View.GONE);
				findViewById(R.id.create1_image_view).setVisibility(View.GONE);
			}
			if (!isBlank(create2)) {
				create2TextView2.setText(create2);
				create2TextView2.setWidth(width);
			} else {
				create2TextView2.setVisibility(View.GONE);
				findViewById(R.id.create2_image_view).setVisibility(View.GONE);
			}
			if (!isBlank(create3)) {
				create3TextView3.setText(create3);
				create3TextView3.setWidth(width);
			} else {
				create3TextView3.setVisibility(View.GONE);
				findViewById(R.id.create3_image_view).setVisibility(View.GONE);
			}
		}
		
		
		// 显示小图标
		int num = trouble.getNum();
		ImageView iconImageView = (ImageView) findViewById(R.id.trouble_icon_image);
		android.view.ViewGroup.LayoutParams layoutParams = iconImageView.getLayoutParams();
		// These are the declared layout sizes, so the icon image must have fixed dimensions in the
		// layout for the scaling to give real pixels.
		int height = layoutParams.height;
		int realWidth = layoutParams.width;
		ImageView faultToolImageView1 = (ImageView) findViewById(R.id.fault_detail_image1);
		ImageView faultToolImageView2 = (ImageView) findViewById(R.id.fault_detail_image2);
		ImageView faultToolImageView3 = (ImageView) findViewById(R.id.fault_detail_image3);
		ImageView faultToolImageView4 = (ImageView) findViewById(R.id.fault_detail_image4);
		if (num == 6) {
			int originHeight = 178;
			int originWidth = 472;
			// Maps reference coordinates to the real size, multiplying before dividing to keep
			// integer precision. E.g. height 356 and width 944 give y = 356 * -20 / 178 = -40 and
			// x = 944 * 86 / 472 = 172.
			int newY1 = height * (-20) / originHeight;
			int newX1 = realWidth * 86 / originWidth;
			int newY2 = height * (-20) / originHeight;
			int newX2 = realWidth * (360) / originWidth;
			int newY3 = height * 136 / originHeight;
			int newX3 = realWidth * 86 / originWidth;
			int newY4 = height * (136) / originHeight;
			int newX4 = realWidth * (360) / originWidth;
			setImageMargins(faultToolImageView1, newY1, newX1);
			setImageMargins(faultToolImageView2, newY2, newX2);
			setImageMargins(faultToolImageView3, newY3, newX3);
			setImageMargins(faultToolImageView4, newY4, newX4);
			if (trouble.getSysLevel() == 0) {
				faultToolImageView1.setImageResource(R.drawable.alert_guzhang_hongse);
				faultToolImageView2.setImageResource(R.drawable.alert_guzhang_hongse);
				faultToolImageView3.setImageResource(R.drawable.alert_guzhang_hongse);
				faultToolImageView4.setImageResource(R.drawable.alert_guzhang_hongse);
			}
			if (trouble.getSysLevel() == 1) {
				faultToolImageView1.setImageResource(R.drawable.alert_guzhang_huangse);
				faultToolImageView2.setImageResource(R.drawable.alert_guzhang_huangse);
				faultToolImageView3.setImageResource(R.drawable.alert_guzhang_huangse);
				faultToolImageView4.setImageResource(R.drawable.alert_guzhang_huangse);
			}
			if (trouble.getSysLevel() == 2) {
				faultToolImageView1.setImageResource(R.drawable.alert_guzhang_lanse);
				faultToolImageView2.setImageResource(R.drawable.alert_guzhang_lanse);
				faultToolImageView3.setImageResource(R.drawable.alert_guzhang_lanse);
				faultToolImageView4.setImageResource(R.drawable.alert_guzhang_lanse);
			}
			faultToolImageView1.setVisibility(View.VISIBLE);
			faultToolImageView2.setVisibility(View.VISIBLE);
			faultToolImageView3.setVisibility(View.VISIBLE);
			faultToolImageView4.setVisibility(View.VISIBLE);
		} else {
			
			// 隐藏多余的ImageView
			faultToolImageView2.setVisibility(View.GONE);
			faultToolImageView3.setVisibility(View.GONE);
			faultToolImageView4.setVisibility(View.GONE);
			
			// 设置ImageView的位置margin
			int[] originYNums = {56, 56, 56, 8, 56};
			int[] originXNums = {78, 130, 14, 190, 354};
			
			// E.g. num 4 uses (8, 190); at the reference size of 178×472 the margins stay 8 and
			// 190.
			int faultIconHeight = height * originYNums[num - 1] / 178;
			int faultIconWidth  = realWidth * originXNums[num - 1] / 472;
			setImageMargins(faultToolImageView1, faultIconHeight, faultIconWidth);
			
			// 显示ImageView图片
			if (trouble.getSysLevel() == 0) {
				faultToolImageView1.setImageResource(R.drawable.alert_guzhang_hongse);
			}
			if (trouble.getSysLevel() == 1) {
				faultToolImageView1.setImageResource(R.drawable.alert_guzhang_huangse);
			}
			if (trouble.getSysLevel() == 2) {
				faultToolImageView1.setImageResource(R.drawable.alert_guzhang_lanse);
			}
			faultToolImageView1.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 动态设置image view的margin位置
	 * @param view
	 * @param top
	 * @param left
	 */
	private void setImageMargins(ImageView view, int top, int left) {
		// The cast requires the view's parent to be a RelativeLayout; otherwise a
		// ClassCastException is thrown.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.topMargin = top;
		params.leftMargin = left;
		view.setLayoutParams(params);
	}
	
	/**
	 * Only null and "" count as blank; whitespace-only text counts as content.
	 */
	private boolean isBlank(String str) {
		if (str == null || "".equals(str)) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void finish() {
		// Applies the hold and open_exit animations to the transition that closes this screen.
		overridePendingTransition(R.anim.hold, R.anim.open_exit);
		super.finish();
	}

	final void openFeedback() {
		Intent intent = new Intent(this, FeedbackActivity.class);
		// Marks the feedback screen as opened from a fault, via the boolean extra "isObdFault".
		intent.putExtra("isObdFault", true);
		startActivity(intent);
	}
	
	/**
	 * 设置PopupWindow的点击事件
	 */
	void showBottomMenu(final boolean isObdDisconnected) {
		View view = View.inflate(this, R.layout.fault_code_bottom_dialog, null);
		
		LinearLayout lifeLayout = (LinearLayout) view.findViewById(R.id.life_method_layout);
		lifeLayout.setOnClickListener(new ObdFaultCodeLifeClickListener(this, isObdDisconnected));
		
		TextView safeMethodView = (TextView) view.findViewById(R.id.safe_method_text_view);
		safeMethodView.setOnClickListener(new ObdFaultCodeSafeClickListener(this));
		
		TextView pacificMethodView =(TextView) view.findViewById(R.id.pacific_method_text_view);
		pacificMethodView.setOnClickListener(new ObdFaultCodePacificClickListener(this, isObdDisconnected));
		
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int height = display.getHeight();
		// The popup takes a quarter of the display height and each of the three rows takes a third
		// of that, e.g. 1920 px gives 480 and rows of 160.
		int detailHeight = height / 4;
		
		// 设置pacific method vie的宽高
		int singleHeight = detailHeight / 3;
		android.view.ViewGroup.LayoutParams layoutParams = pacificMethodView.getLayoutParams();
		layoutParams.height =  singleHeight;
		pacificMethodView.setLayoutParams(layoutParams);
		
		// 设置safe method view的宽高
		layoutParams = safeMethodView.getLayoutParams();
		layoutParams.height =  singleHeight;
		safeMethodView.setLayoutParams(layoutParams);
		
		// 设置life method view的宽高
		layoutParams = lifeLayout.getLayoutParams();
		layoutParams.height = singleHeight;
		lifeLayout.setLayoutParams(layoutParams);
		
		
		// 初始化popupWindow
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, detailHeight);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		popupWindow.setAnimationStyle(R.anim.animation_preview);    //动画
		
		// 显示hint并监听popupWindow关闭
		showHint();
	}
	
	/**
	 * 显示hint视图，并设置popupWindow的dismiss监听器
	 */
	private void showHint() {
		hintTextView.setVisibility(View.VISIBLE);
		// Binds the dismiss listener to whichever popup is currently stored in the field.
		popupWindow.setOnDismissListener(new FaultCodeDetailDismissListener(this));
	}
	
	/**
	 * Guarded so that repeated calls, or calls with nothing open, do nothing; clearing the field
	 * makes a later call a no-op.
	 */
	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	/**
	 * 显示dialog，用于确认用户的操作
	 * @param flag：value值为：safe、pacific、pacific2、life、life2，表示当前点击了哪个方式
	 */
	final void showLevelDialog(final String flag) {
		View dialogView = View.inflate(this, R.layout.obd_fault_code_dialog, null);
		TextView titleTextView = (TextView) dialogView.findViewById(R.id.title_text_view);
		TextView messageTextView = (TextView) dialogView.findViewById(R.id.message_text_view);
		Button confirmButton = (Button) dialogView.findViewById(R.id.confirm_button);
		Button cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);
		
		if (flag.equals("safe")) {
			titleTextView.setText(R.string.safe_title_text);
			messageTextView.setText(R.string.safe_method);
		}
		
		if (flag.equals("pacific")) {
			titleTextView.setText(R.string.pacific_title_text);
			messageTextView.setText(R.string.other_city_pacific_method);
		}
		
		if (flag.equals("pacific2")) {
			titleTextView.setText(R.string.pacific_title_text);
			messageTextView.setText(R.string.home_city_pacific_method);
		}
		
		if (flag.equals("life")) {
			titleTextView.setText(R.string.life_title_text);
			messageTextView.setText(R.string.life_method);
		}
		
		if (flag.equals("life2")) {
			titleTextView.setText(R.string.life_title_text);
			messageTextView.setText(R.string.other_life_method);
		}
		
		final int POPUPWINDOW_WIDTH = 561;
		final int POPUPWINDOW_HEIGHT = 37;
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int width = display.getWidth();
		// Scales width by 561/641 of the display and height by the 37/56 aspect ratio. E.g. 1080
		// px gives 1080 * 561 / 641 = 945 and 945 * 37 / 56 = 624.
		width = width * POPUPWINDOW_WIDTH / 641;
		int height = width * POPUPWINDOW_HEIGHT / 56;
		popupWindow = new PopupWindow(dialogView, width, height);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		// 显示hint并监听popupWindow关闭
		showHint();
		
		// The confirm listener is given only the activity; the cancel listener also receives
		// messageTextView.
		confirmButton.setOnClickListener(new FaultCodeDetailClickListener(this));
		cancelButton.setOnClickListener(new DialPhoneClickListener(this, messageTextView));
	}
	
	/**
	 * Puts the trouble in a Bundle under "Trouble" and starts this activity from the given
	 * context.
	 */
	public static void comeIntoMyLife(Context context, Trouble data) {
		Intent intent = new Intent(context, ObdFaultCodeDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("Trouble", data);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
