/*
 * Builds and refreshes the car-service tab: a scrolling list of entries built from resource
 * arrays, a top banner with weather, tire and VOC data, and an FM toggle row for connected OBD
 * devices. The constructor inflates the layout once and builds the entries. Each populate call,
 * which onResume also triggers, rebuilds the entries, shows the cached banner, may start a weather
 * query, registers receivers once, and then refreshes the OBD/FM rows and the red dot. FM requests
 * go through CarServiceFmPresenter, whose results come back through the CarServiceFmView
 * callbacks; those callbacks read the current on/off value from OBDManager before updating the
 * toggle and status text. onDestroy undoes the registrations and clears the flag, so a later
 * populate registers them again.
 */
package com.tencent.ixladex.banner.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.icarlive.view.FeedListActivity;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.banner.manager.BannerTireManager;
import com.tencent.ixladex.banner.manager.BannerVocManager;
import com.tencent.ixladex.banner.manager.BannerWeatherManager;
import com.tencent.ixladex.banner.view.ViewBanner;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.common.MyRedDotStateReceiver;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.oilprices.state.MapStateStationConcerned;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.routefavorite.ui.MapStateSubscribe;
import com.tencent.ixladex.sns.activity.CarPoolingActivity;
import com.tencent.ixladex.sns.model.CarPoolingEntryManager;
import com.tencent.ixladex.sns.model.CarPoolingInfo;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.ImageLoader;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.view.ObservableScrollView;
import com.tencent.ixladex.sns.view.PleaseLoginDialog;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.obd.activity.CarCareActivity;
import com.tencent.obd.activity.ObdMainPageActivity;
import com.tencent.obd.activity.ObdShowActivity;
import com.tencent.obd.bean.CarCareInfo;
import com.tencent.obd.core.CarCareEntryManager;
import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.device.DriveStateBroadcast;
import com.tencent.obd.core.device.ProtocolStateBroadcast;
import com.tencent.obd.presenter.CarServiceFmPresenter;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.provider.OBDCarProviderConfigs;
import com.tencent.obd.util.FMUtil;
import com.tencent.obd.view.CarServiceFmView;
import com.tencent.obd.view.FMFrequencyModifyDialog;
import com.tencent.obd.view.TipsPopupWindow;
import com.tencent.obd.view.ToggleButton;

import java.util.HashMap;
import java.util.Locale;

import ixladex.banner_info_t;
import ixladex.banner_operation_t;

/**
 * 使车 tab内容状态
 * 
 */
public class MapStateCarService extends MapState implements
		MyRedDotStateReceiver.MyRedDotStateChangedListener, CarServiceFmView {

	/**
	 * Action string for the local broadcast that fmStateReceiver receives once
	 * registerFmStateReceiver runs; senders must use exactly this value.
	 */
	public final static String FM_STATE_CHANGE_ACTION = "FM_STATE_CHANGE_ACTION";
	/**
	 * Action string for the local broadcast handled by fmTipsReceiver, which is registered
	 * together with the FM state receiver.
	 */
	public final static String FM_STATE_SHOW_TIPS_ACTION = "FM_STATE_SHOW_TIPS_ACTION";

	private View contentView;

	private ObservableScrollView scrollView;

	private LinearLayout entryContainer;

	// 顶部广告条
	ViewBanner banner;

	/**
	 * populate and updateWeather choose the shown child by index: 0 before a weather lookup, 1
	 * with no network, 2 when no city is known, 3 while a weather query runs.
	 */
	ViewFlipper bannerFlipper;

	// 上次获取的广告条信息
	banner_info_t bannerInfo;

	/**
	 * updateWeather compares this with the current time, and a value more than three minutes old
	 * forces a new query; nothing in this class assigns it.
	 */
	long lastWeatherUpdateTime;

	ImageLoader imageLoader;

	/** 是否需要恢复显示广告条信息 */
	private boolean shouldLoadBanners = true;

	/** 广播和OBD监听是否已注册 */
	private boolean receiversRegistered = false;

	/**
	 * Entry view built for the FM item type during the first fillEntries run; later runs keep this
	 * first view, and updateFmEntryVisibility puts it at position 1 while the FM guide is showing.
	 */
	private View fmFrameView;

	ToggleButton fmToggle;

	private TextView fmStatusText;

	ImageView fmLoadingIcon;

	private Animation loadingAnimation;

	CarServiceFmPresenter fmPresenter;

	FMFrequencyModifyDialog fmFrequencyDialog;

	TipsPopupWindow tipsPopupWindow;

	/**
	 * FM row holding the toggle, status text and loading icon; it is inflated once and reused by
	 * every later fillEntries run, so fmToggle and fmStatusText always point into it.
	 */
	private View fmView;

	/**
	 * 保存项对应的view
	 */
	private HashMap<Integer, View> entryViewsByType;

	/** 从我的打开使车tab时存储上一页面，可以返回我的 */
	private MapState backMapState;

	/**
	 * Field initializers such as the click listeners, receivers and handler run after super and
	 * before initView, so the listeners passed to the banner in initView are already set.
	 */
	public MapStateCarService(MapActivity context) {
		super(context);
		initView();
	}

	private void initView() {
		// inflateContentView returns this view, so the same layout and child views are kept for
		// the life of this state.
		contentView = mMapActivity.inflate(R.layout.carservice_content);
		scrollView = (ObservableScrollView) contentView
				.findViewById(R.id.scrollview);
		banner = (ViewBanner) contentView.findViewById(R.id.banner);
		bannerFlipper = (ViewFlipper) contentView.findViewById(R.id.flipper);
		entryContainer = (LinearLayout) contentView
				.findViewById(R.id.entry_container);
		fmPresenter = new CarServiceFmPresenter(this);
		fillEntries();
		banner.setTireOnClickListener(tireClickListener);
		banner.setVocOnClickListener(vocClickListener);
		banner.setBusinessOnClickListener(businessClickListener);

		imageLoader = new ImageLoader(MapApplication.getContext());
		// Paired with removeListener in onDestroy.
		MyRedDotStateReceiver.getInstance().addListener(this);
	}

	/** 填充功能项 */
	private void fillEntries() {
		// 清除历史和之前的
		entryContainer.removeAllViews();
		// Created fresh on each call so the red-dot map holds only views from the current build.
		entryViewsByType = new HashMap<Integer, View>();

		// 读取配置
		String[] names = mMapActivity.getResources().getStringArray(
				R.array.car_service_entry_names);
		// types, groups and icons are read with the same index as names, so each array needs at
		// least as many items as names or the loop throws.
		int[] types = mMapActivity.getResources().getIntArray(
				R.array.car_service_entry_types);
		int[] groups = mMapActivity.getResources().getIntArray(
				R.array.car_service_entry_groups);
		TypedArray icons = mMapActivity.getResources().obtainTypedArray(
				R.array.car_service_entry_icons);

		View entryView = null;

		ImageView redDot = null;

		// -1 makes the first entry count as a new group unless its own group is also -1.
		int oldGroup = -1;

		// 动态配置车主服务
		CarCareInfo carCareInfo = CarCareEntryManager.getInstance()
				.getCarCareInfo();
		boolean isValidCarCareInfo = CarCareEntryManager.getInstance()
				.isValidOfCareInfo(carCareInfo);

		CarPoolingInfo carpoolingInfo = CarPoolingEntryManager.getInstance()
				.getCarPoolingInfo();
		boolean isValidCarPoolingInfo = CarPoolingEntryManager.getInstance()
				.isValidOfCareInfo(carpoolingInfo);

		for (int i = 0; i < names.length; i++) {
			String entryName = names[i];
			int type = types[i];
			int group = groups[i];
			Drawable ico = icons.getDrawable(i);

			// 加entry
			entryView = mMapActivity.inflate(R.layout.carservice_entry_item);
			ImageView iconView = (ImageView) entryView
					.findViewById(R.id.ico_left);
			iconView.setImageDrawable(ico);

			TextView titleView = (TextView) entryView.findViewById(R.id.title);
			titleView.setText(entryName);

			redDot = (ImageView) entryView.findViewById(R.id.iv_redIcon);
			if (entryName
					.equals(mMapActivity.getString(R.string.carService_feed))) {
				// Key 262144 must match the lookup in refreshRedDotIconShow; the map gets this
				// entry only when the title equals the feed string.
				entryViewsByType.put(262144, redDot);
			}

			// 只有配置位置上的OBD项显示状态信息
			int firstGroup = mMapActivity.getResources().getInteger(
					R.integer.car_service_entry_fourth_group);
			// Only the entry at the configured index keeps its status text and icon;
			// refreshObdEntry later writes those views on child 0.
			if (firstGroup != i) {
				entryView.findViewById(R.id.title_status).setVisibility(
						View.GONE);
				entryView.findViewById(R.id.title_ico).setVisibility(
						View.GONE);
			}

			int fmGroup = mMapActivity.getResources().getInteger(
					R.integer.car_service_entry_third_group);
			// FM特殊处理
			if (fmGroup == type) {
				// Set only on the first run, so later rebuilds keep the earlier view as the guide
				// frame.
				if (fmFrameView == null) {
					fmFrameView = entryView;
				}
				entryView.findViewById(R.id.title_ico).setVisibility(
						View.VISIBLE);
				// The FM entry starts hidden and gets group -1, so the next entry's group check
				// compares against -1 and always treats that entry as a new group unless its group
				// is -1.
				entryView.setVisibility(View.GONE);
				group = -1;
				// Inflated only once; later runs skip this block and keep the existing toggle,
				// status text and animation.
				if (fmView == null) {
					fmView = mMapActivity.inflate(R.layout.carservice_fm_item);
					fmToggle = (ToggleButton) fmView
							.findViewById(R.id.fm_toggle);
					fmToggle.setOnClickListener(fmToggleClickListener);
					fmToggle.setOnToggleChanged(fmToggleChangedListener);
					fmStatusText = (TextView) fmView.findViewById(R.id.title);
					fmLoadingIcon = (ImageView) fmView
							.findViewById(R.id.fm_progressbar);
					fmView.findViewById(R.id.iv_fm_guide).setOnClickListener(
							fmSettingClickListener);
					loadingAnimation = AnimationUtils.loadAnimation(
							mMapActivity, R.anim.loading);
					// A linear interpolator runs the loading animation at a constant rate instead
					// of easing in and out.
					loadingAnimation.setInterpolator(new LinearInterpolator());

					ImageView fmIcon = (ImageView) fmView
							.findViewById(R.id.ico_left);
					fmIcon.setImageDrawable(ico);
				}
			}

			// 分割线
			View view_divider = entryView.findViewById(R.id.obd_divider);

			int carcareGroup = mMapActivity.getResources().getInteger(
					R.integer.car_service_entry_second_group);
			int carPoolingGroup = mMapActivity.getResources().getInteger(
					R.integer.carpooling_group);

			// 车主服务特殊处理 识别i打头的文字
			if (carcareGroup == type) {
				if (isValidCarCareInfo) {
					entryName = carCareInfo.getEntryName();
					if (entryName.startsWith("i")) {
						String temp = entryName.substring(0, 1) + ' '
								+ entryName.substring(1);
						entryName = temp;

						SpannableStringBuilder style = new SpannableStringBuilder(
								entryName);
						// 设置粗斜体
						style.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						style.setSpan(new StyleSpan(Typeface.NORMAL), 2,
								entryName.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						titleView.setText(style);
					} else {
						titleView.setText(entryName);
					}
					// The remote icon loads only for a non-empty URL; otherwise the icon from the
					// resource array stays.
					if (imageLoader != null && !TextUtils.isEmpty(carCareInfo.getIconUrl()))
						imageLoader.DisplayImage(
								carCareInfo.getIconUrl(), iconView);
				} else {
					entryView.setVisibility(View.GONE);
				}
			}

			int carcareSplitGroup = mMapActivity.getResources().getInteger(
					R.integer.car_service_entry_sixth_group);
			// Entries of this type always get the first character split off, for example "Abc"
			// becomes "A bc" with bold italic on index 0 and normal style on 2..4.
			if (type == carcareSplitGroup) { // 首字与后面的文字分开显示
				entryName = entryName.substring(0, 1) + ' '
						+ entryName.substring(1);

				SpannableStringBuilder style = new SpannableStringBuilder(
						entryName);
				// 首字设置粗斜体
				style.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(new StyleSpan(Typeface.NORMAL), 2,
						entryName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleView.setText(style);

			}

			// The divider is hidden on the entry whose type matches firstGroup, on the carpooling
			// entry without valid info, on the last entry, and on a split-group entry when
			// car-care info is invalid; every other entry shows it.
			if (type != firstGroup) {
				if (carPoolingGroup == type && !isValidCarPoolingInfo) {
					view_divider.setVisibility(View.GONE);
				} else if (i != names.length - 1) {
					view_divider.setVisibility(View.VISIBLE);
					if (carcareSplitGroup == type && !isValidCarCareInfo) {
						view_divider.setVisibility(View.GONE);
					}
				} else {
					view_divider.setVisibility(View.GONE);
				}
			} else {
				view_divider.setVisibility(View.GONE);
			}
			// 拼车入口
			if (carPoolingGroup == type) {
				if (!isValidCarPoolingInfo) {
					entryView.setVisibility(View.GONE);
				} else {
					titleView.setText(carpoolingInfo.getEntryName());
					if (imageLoader != null && !TextUtils.isEmpty(carpoolingInfo.getIconUrl()))
						imageLoader.DisplayImage(
								carpoolingInfo.getIconUrl(), iconView);
				}
			}

			// An entry that starts a new group shows its top line; the group spacer stays hidden
			// here in both branches.
			if (oldGroup != group) { // 当前的组不同的话
				entryView.findViewById(R.id.up_lift_line).setVisibility(
						View.VISIBLE);
				entryView.findViewById(R.id.entry_group).setVisibility(
						View.GONE);
			} else { // 当前的组相同的话

				// 拼车入口不可用时保留上边线
				if (carcareSplitGroup == type && !isValidCarPoolingInfo) {
					entryView.findViewById(R.id.up_lift_line).setVisibility(
							View.VISIBLE);
				} else {
					entryView.findViewById(R.id.up_lift_line).setVisibility(
							View.GONE);
				}
				entryView.findViewById(R.id.entry_group).setVisibility(View.GONE);
			}

			// Runs after the group rules and overrides them for the last entry: it has no top line
			// and no bottom line, and it shows the group spacer.
			if (i == names.length - 1) {
				entryView.findViewById(R.id.up_lift_line).setVisibility(
						View.GONE);
				entryView.findViewById(R.id.entry_group).setVisibility(
						View.VISIBLE);
				entryView.findViewById(R.id.down_eight_line).setVisibility(
						View.GONE);
			}
			// The name, type and group travel with the view, so the click listener set below
			// receives them with the clicked view.
			entryView.setTag(new Object[] { entryName, type, group });

			// FM rows get no item click; updateFmEntryVisibility gives the guide frame its own
			// listener.
			if (fmGroup != type) {// FM项不处理点击
				entryView.setOnClickListener(itemClickListener);
			}

			entryContainer.addView(entryView);
			// Updated after the view is added, so the FM entry's -1 reaches the next iteration.
			oldGroup = group;
		}
	}

	/** 是否有已插上的设备或者已下车的历史 */
	private boolean hasObdData() {
		// Runs a provider count query on every call; a positive count sends refreshObdEntry and
		// openObdPage down their data branch.
		return new OBDCarProviderHelper().getOBDInfoCount(mMapActivity, OBDCarProviderConfigs.CACHE_UID,
				null) > 0;
	}

	// 刷新OBD/fm入口数据和状态
	final void refreshObdEntry() {
		// Assumes child 0 of the container is the OBD entry built by fillEntries.
		View firstGroup = entryContainer.getChildAt(0);
		TextView titleView = (TextView) firstGroup.findViewById(R.id.title_ico);
		ImageView ico = (ImageView) firstGroup.findViewById(R.id.title_status);
		// There are three states: no data shows the buy text, data without a connection shows the
		// details text, and a connected device shows the real-time text in blue with the arrow
		// icon made invisible. Colors are ARGB ints.
		if (!hasObdData()) {//没数据
			titleView.setText(R.string.obd_title_buy_and_check);
			titleView.setTextColor(0x66000000);
			ico.setVisibility(View.VISIBLE);
		} else {
			if (!OBDManager.getInstance().isDeviceConnected()) {//不连接
				titleView.setText(R.string.obd_title_details);
				titleView.setTextColor(0x66000000);
				ico.setVisibility(View.VISIBLE);
			} else {
				titleView.setText(R.string.obd_title_realtimestatus);
				titleView.setTextColor(0xff007bf9);
				ico.setVisibility(View.INVISIBLE);

				// 出现fm设置
				// 还在展示新手引导不需要显示fm状态
				if (!FMUtil.isFMGuideShow()) {
					// isFMEnable returns -1 when the state is unknown, 1 when FM is on, and
					// anything else means off. On -1 the presenter's initFm runs, and its result
					// returns through onGetToggleStateSuccess or onGetToggleStateFail.
					int enable = OBDManager.getInstance().isFMEnable();

					if (enable != -1) {
						boolean onState = false;// 默认为false
						if (enable == 1) {
							onState = true;
						}
						fmToggle.setVisibility(View.VISIBLE);
						// The status text depends on what the button reports after this call, not
						// directly on onState.
						setToggleState(true, onState);

						// 状态为开启的时候显示播放频率,否则显示使用收音机播放
						if (fmToggle.isToggleOn()) {
							float frequency = OBDManager.getInstance()
									.getFMCurrentValue();
							showFmPlayingFrequency(frequency);
						} else {
							showFmUseRadioHint();
						}
					} else {//-1
						// 未获取当前状态,做数据初始化
						showFmFetchingStatus();
						fmPresenter.initFm();
					}

				}
			}
		}

		// 刷新顺便做显示隐藏
		updateFmEntryVisibility(firstGroup);
	}

	/** 显示fm获取中以及屏蔽toggle */
	private void showFmFetchingStatus() {
		// Hides and disables the toggle while the loading icon animates; resetFmToggle, called
		// from onGetToggleStateSuccess, reverses this.
		fmStatusText.setTextColor(0xffb3b3b3);
		fmStatusText.setText("正在获取fm状态");
		fmToggle.setVisibility(View.INVISIBLE);
		fmToggle.setEnabled(false);
		fmLoadingIcon.setVisibility(View.VISIBLE);
		fmLoadingIcon.startAnimation(loadingAnimation);
	}

	private void resetFmToggle() {
		fmToggle.setVisibility(View.VISIBLE);
		// 状态复原
		fmLoadingIcon.clearAnimation();
		fmLoadingIcon.setVisibility(View.GONE);
		fmToggle.setEnabled(true);
	}

	/** 开启加载动画 */
	final void showFmLoading() {
		// Null checks are needed because the FM views exist only once fillEntries has met an
		// FM-type entry.
		if (fmLoadingIcon != null && loadingAnimation != null
				&& fmToggle != null) {
			fmLoadingIcon.setVisibility(View.VISIBLE);
			fmToggle.setVisibility(View.INVISIBLE);
			fmLoadingIcon.startAnimation(loadingAnimation);
		}
	}

	/** 关闭加载动画 */
	private void hideFmLoading() {
		if (fmLoadingIcon != null && fmToggle != null) {
			fmLoadingIcon.setVisibility(View.GONE);
			fmToggle.setVisibility(View.VISIBLE);
			fmLoadingIcon.clearAnimation();
		}
	}

	/**
	 * Treats child 1 of the container as the FM slot and places fmFrameView there while the guide
	 * shows, or fmView otherwise; any other view found at index 1 is removed and replaced. For
	 * example, if the guide is showing and index 1 holds fmView, fmView is removed and fmFrameView
	 * is inserted at 1.
	 */
	private void updateFmEntryVisibility(View firstGroup) {
		// 连上设备了修改为之前的UI
		boolean isDeviceConnected = OBDManager.getInstance()
				.isDeviceConnected();
		boolean isCurrentDeviceFmCapable = false;
		float hardwareVersion = OBDManager.getInstance().getDeviceHWVersion();
		// The device counts as FM-capable only when it reports exactly 2.0f, compared with float
		// equality.
		if (hardwareVersion == 2.0f) {
			isCurrentDeviceFmCapable = true;
		}

		// 检查新手引导状态
		boolean isFMGuideShow = FMUtil.isFMGuideShow();
		View currentView = entryContainer.getChildAt(1);

		if (isDeviceConnected && isCurrentDeviceFmCapable) {// 设备支持fm
			firstGroup.findViewById(R.id.obd_divider).setVisibility(View.VISIBLE);

			// In guide mode the plain frame shows the FM title in blue with its lines and spacer
			// hidden, and a click opens the guide.
			if (isFMGuideShow) {
				if (currentView != fmFrameView) {
					entryContainer.removeView(currentView);
					currentView = fmFrameView;
					entryContainer.addView(currentView, 1);
				}

				TextView titleView = (TextView) currentView
						.findViewById(R.id.title_ico);
				titleView.setText(R.string.fm_item_title);
				titleView.setTextColor(0xff007bf9);
				currentView.findViewById(R.id.obd_divider).setVisibility(
						View.GONE);
				currentView.findViewById(R.id.up_lift_line).setVisibility(
						View.GONE);
				currentView.findViewById(R.id.entry_group).setVisibility(
						View.GONE);
				// 设置监听
				currentView
						.setOnClickListener(fmGuideClickListener);
			} else if (currentView != fmView) {
				entryContainer.removeView(currentView);
				currentView = fmView;
				entryContainer.addView(currentView, 1);
			}

			currentView.setVisibility(View.VISIBLE);
		} else { // 未支持fm
			// Without FM support the view at index 1 is hidden instead of removed, and the OBD
			// entry's divider goes away with it.
			currentView.setVisibility(View.GONE);
			firstGroup.findViewById(R.id.obd_divider).setVisibility(View.GONE);
		}
	}

	/** 注册接收fm变化的广播 */
	private void registerFmStateReceiver() {
		// LocalBroadcastManager delivers only broadcasts sent inside this app process.
		IntentFilter intentFilter = new IntentFilter(FM_STATE_CHANGE_ACTION);
		LocalBroadcastManager.getInstance(mMapActivity).registerReceiver(
				fmStateReceiver, intentFilter);
	}

	/** 取消注册fm变化的广播 */
	private void unregisterFmStateReceiver() {
		LocalBroadcastManager.getInstance(mMapActivity).unregisterReceiver(
				fmStateReceiver);
	}

	/** 显示修改频率提示 */
	private void showFmTips() {
		String content = "点击修改频率";
		// The popup is created on the first call and reused; its text is fixed when it is created.
		if (tipsPopupWindow == null)
			tipsPopupWindow = new TipsPopupWindow(mMapActivity, content);
		if (fmView != null) {
			tipsPopupWindow.setAnchor(fmStatusText);
		}
		// hideTipsRunnable dismisses the popup 2000 ms later if it is still showing.
		tipsPopupWindow.show();

		// 延时隐藏
		handler.postDelayed(hideTipsRunnable, 2000);
	}

	/** 注册修改fm提示变化的广播 */
	private void registerFmTipsReceiver() {
		IntentFilter intentFilter = new IntentFilter(FM_STATE_SHOW_TIPS_ACTION);
		LocalBroadcastManager.getInstance(mMapActivity).registerReceiver(
				fmTipsReceiver, intentFilter);
	}

	/** 取消注册fm提示的广播 */
	private void unregisterFmTipsReceiver() {
		LocalBroadcastManager.getInstance(mMapActivity).unregisterReceiver(
				fmTipsReceiver);
	}

	/** 设置toggle开关的状态,enableToggle是否可点击,isToggleOn:状态true为打开,false为关闭 */
	public void setToggleState(boolean enableToggle, boolean isToggleOn) {
		// Both flags go straight to the custom button; the FM callbacks pass false for the first
		// flag, while refreshObdEntry and onFmToggleSuccess pass true.
		fmToggle.setToggleState(enableToggle, isToggleOn);
	}

	void showFmPlayingFrequency(float frequency) {
		// For 87.5 the one-decimal format gives "FM87.5", and the full text becomes
		// "手机音频在FM87.5播放".
		String frequencyStr = "FM"
				+ String.format(Locale.getDefault(), "%.1f", frequency);
		fmStatusText.setTextColor(0xe5000000);
		String fullText = "手机音频在" + frequencyStr + "播放";
		SpannableString ss = new SpannableString(fullText);
		// 5 is the length of the prefix "手机音频在", so with "FM87.5" the blue span covers indexes
		// 5..11, exactly the frequency part.
		int start = 5;
		int end = start + frequencyStr.length();
		ss.setSpan(new ForegroundColorSpan(0xff007bf9), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fmStatusText.setText(ss);
	}

	final void showFmUseRadioHint() {
		fmStatusText.setTextColor(0xffb3b3b3);
		String hint = "用收音机播放手机音频";
		fmStatusText.setText(hint);
	}

	/** 车主服务 */
	protected void startCarCare() {
		// 先判断是否已登录
		if (!checkLoggedIn()) {
			return;
		}
		// Only car care needs a QQ login here; openCarPooling starts its activity without the
		// check.
		Intent intent = new Intent(mMapActivity, CarCareActivity.class);
		mMapActivity.startActivity(intent);
		mMapActivity.overridePendingTransition(R.anim.car_care_in,
				R.anim.hold);
	}

	/** 打开订阅 */
	final void openSubscribe() {
		// Each call builds a new state object and switches the activity to it; the statistics
		// event is sent after the switch.
		MapStateSubscribe subscribeState = new MapStateSubscribe(mMapActivity,
				this);
		mMapActivity.setState(subscribeState);
		StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SUBSCRIBE);
	}

	/** 打开违章查询 */
	final void openPeccancy() {
		PeccantActivityManager.getInstance().fromTabIToPeccantPage(
				mMapActivity);
	}

	/** 打开加油站关注 */
	final void openStationConcerned() {
		MapStateStationConcerned stationState = new MapStateStationConcerned(
				mMapActivity, this);
		mMapActivity.setState(stationState);
		StatServiceUtil.trackEvent(StatisticsKey.TAB_I_OIL_REPORT);
	}

	/** 发现 */
	final void openFeedList() {
		// Clears the flag for TYPE_I_CAR_LIFE_NEW before launching; refreshRedDotIconShow reads
		// TYPE_I_CAR_LIFE, which is a different key.
		MyRedDotStateConfig.getInstance().setShowRedForModul(
				MyRedDotStateConfig.TYPE_I_CAR_LIFE_NEW, false);
		FeedListActivity.launchActivity(mMapActivity);
		StatServiceUtil.trackEvent(StatisticsKey.ICARLIVE_ENTER_CLICK);
	}

	/** 打开拼车 */
	final void openCarPooling() {
		StatServiceUtil.trackEvent(StatisticsKey.TAB_SERVER_CAR_POOLING);
		Intent intent = new Intent(mMapActivity, CarPoolingActivity.class);
		mMapActivity.startActivity(intent);
		mMapActivity.overridePendingTransition(R.anim.car_care_in,
				R.anim.hold);
	}

	/** 检查登录状态,如果没有登录则跳出对话框提示用户登录 */
	private boolean checkLoggedIn() {
		// When not logged in, shows the login dialog and returns false so the caller stops.
		if (!UserAccountManager.isLoginedQQ()) {
			new PleaseLoginDialog(mMapActivity).show();
			return false;
		}
		return true;
	}

	@Override
	protected View inflateContentView(int resourceId) {
		// Ignores resourceId and returns the view inflated in initView, so the entries and banner
		// built there are the ones shown.
		return contentView;
	}

	/** 点击轮胎信息 */
	private View.OnClickListener tireClickListener = new TireCheckClickListener(this);

	private View.OnClickListener vocClickListener = new VocActivityClickListener(this);

	private View.OnClickListener businessClickListener = new BannerOperationClickListener(this);

	private void updateWeather() {
		// 否则尝试查询天气，获取最后定位城市，如果没有城市信息，不查询
		if (bannerFlipper != null) {
			// Starts on child 0; the branches below may switch to child 2 or child 3.
			bannerFlipper.setDisplayedChild(0);
		}
		String tempCity = "";
		// The last resolved city is cached so the weather can still be
		// queried without a fresh location fix.
		SharedPreferences pref = mMapActivity.getPreferences(Context.MODE_PRIVATE);
		LocationResult location = LocationHelper.getInstance()
				.getLastestResult();
		if (location != null) {
			GeoPoint point = new GeoPoint();
			// Degrees are scaled to E6 integers, for example latitude 39.9 becomes 39900000; the
			// cast truncates any fraction beyond six decimals.
			point.setLatitudeE6((int) (location.latitude * 1E6));
			point.setLongitudeE6((int) (location.longitude * 1E6));
			tempCity = MapController.getCity(point);

			SharedPreferences.Editor editor = pref.edit();
			editor.putString("city", tempCity);
			// commit writes synchronously, and an empty city returned by getCity is stored as
			// well.
			editor.commit();
		} else {
			tempCity = pref.getString("city", "");
		}

		// With no city, child 2 is shown and no query starts.
		if (TextUtils.isEmpty(tempCity)) {
			if (bannerFlipper != null) {
				bannerFlipper.setDisplayedChild(2);
			}
			
		} else {
			// A new listener is set on the shared manager on each call, replacing the previous
			// one.
			BannerWeatherManager.getInstance().setListener(
					new WeatherBannerListener(this));

			BannerWeatherManager.getInstance().setCity(tempCity);
			boolean shouldQuery = false;
			if (bannerInfo != null) {
				if (bannerInfo.weather_info == null) {
					shouldQuery = true;
				} else {
					if (TextUtils.isEmpty(bannerInfo.weather_info.city)) {
						shouldQuery = true;
					} else {
						// This is a prefix match, so a current city "Abc City" counts as the same
						// as a cached "Abc" and does not force a query.
						if (!tempCity.startsWith(bannerInfo.weather_info.city)) {
							shouldQuery = true;
						}
					}
				}
			} else {
				shouldQuery = true;
			}
			if (!shouldQuery) { // 检查是否需要刷新
				// 3 * 60 * 1000 is 180000 ms, so the cached weather is reused for at most three
				// minutes.
				if (3 * 60 * 1000 < System.currentTimeMillis()
						- lastWeatherUpdateTime) {
					shouldQuery = true;
				}
			}
			if (bannerInfo != null && bannerInfo.operation_info != null
					&& bannerInfo.operation_info.size() > 0 && !shouldQuery) {
				banner_operation_t info = bannerInfo.operation_info.get(0);
				// expiry_time is compared as seconds; the long literal 1000L makes the product a
				// long before it is compared with currentTimeMillis.
				if (info != null && System.currentTimeMillis() > info.expiry_time * 1000L) {
					shouldQuery = true;
				}
			}

			if (shouldQuery) {
				if (bannerFlipper != null) {
					// Child 3 is shown before execute starts the query.
					bannerFlipper.setDisplayedChild(3);
				}
				BannerWeatherManager.getInstance().execute();
			}
		}
	}

	private void startBannerLoading() {
		// populate runs on every resume, so this flag keeps the receivers and OBD listeners from
		// being registered twice; onDestroy resets it.
		if (!receiversRegistered) {
			// 注册fm相关的广播接收
			registerFmStateReceiver();
			registerFmTipsReceiver();
			// OBD连接相关
			DriveStateBroadcast.getInstance().registerBroadcastListener(
					mMapActivity, driveStateListener);
			ConnectionStateBroadcast.getInstance().registerBroadcastListener(
					mMapActivity, connectionStateListener);
			ProtocolStateBroadcast.getInstance().registerBroadcastListener(
					mMapActivity, protocolStateListener);
			receiversRegistered = true;
		}
		if (shouldLoadBanners) {
			// Each call gives the VOC and tire managers new listeners and restarts them through
			// the activity's loader manager.
			BannerVocManager.getInstance().setListener(
					new VocBannerListener(this));
			BannerVocManager.getInstance().start(mMapActivity,
					mMapActivity.getSupportLoaderManager());

			BannerTireManager.getInstance().setListener(
					new TireBannerListener(this));
			BannerTireManager.getInstance().start(mMapActivity,
					mMapActivity.getSupportLoaderManager());
		}
		// Runs last, after fillEntries has rebuilt the container this method reads.
		refreshObdEntry();
	}

	@Override
	public void onResume() {
		// Tips are shown only on the first resume after showTipsOnResume becomes true, because the
		// flag is cleared right after.
		populate();
		if (showTipsOnResume) {
			showFmTips();
			showTipsOnResume = false;
		}
	}

	@Override
	public void populate() {
		// Runs first because the later steps read the container's children and the red-dot map
		// that this rebuild replaces.
		fillEntries();
		scrollView.scrollTo(0, 0);

		// 先显示上次的
		banner.updateView(BannerWeatherManager.getInstance().getDataInfo(),
				imageLoader);

		if (!SystemUtil.hasNetworkConnection()) {
			if (bannerFlipper != null) {
				bannerFlipper.setDisplayedChild(1);
			}
		} else {
			// Only called with a network connection; without one, child 1 is shown and no weather
			// lookup runs.
			updateWeather();
		}
		startBannerLoading();
		refreshRedDotIconShow();
		MyRedDotStateConfig.getInstance()
				.setSecondRedHasShowForService();
	}

	@Override
	public void onBackKey() {
		// Back on this tab opens the exit dialog instead of leaving the state.
		mMapActivity.showExitDialog();
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onDestroy() {
		// The popup is dismissed first so it does not stay attached after this state goes away.
		if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
			tipsPopupWindow.dismiss();
		}

		DriveStateBroadcast.getInstance().unregisterBroadcastListener(
				mMapActivity, driveStateListener);
		ConnectionStateBroadcast.getInstance().unregisterBroadcastListener(
				mMapActivity, connectionStateListener);
		ProtocolStateBroadcast.getInstance().unregisterBroadcastListener(
				mMapActivity, protocolStateListener);
		BannerVocManager.getInstance().stop();

		// 移除监听
		MyRedDotStateReceiver.getInstance().removeListener(this);

		BannerTireManager.getInstance().stop();

		unregisterFmStateReceiver();

		unregisterFmTipsReceiver();
		// Cleared so that a later populate registers the receivers again.
		receiversRegistered = false;
	}

	public void refreshRedDotIconShow() {
		try {
			if (entryViewsByType == null)
				return;
			// Uses the same key as fillEntries; there is no view when no entry title matched the
			// feed string.
			View view = entryViewsByType
					.get(262144);
			if (view != null) {
				boolean showRedForFeedEntry = MyRedDotStateConfig
						.getInstance().isShowRedForModul(
								MyRedDotStateConfig.TYPE_I_CAR_LIFE);
				if (showRedForFeedEntry) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
		}
	}

	/** 设置该页面为从我的返回 */
	public void setBackMapState(MapState backMapState) {
		this.backMapState = backMapState;
	}

	@Override
	public void onRedDotStateChanged(int modulId, boolean isShow) {
		// Only modules that belong to the service tab trigger a refresh.
		if (MyRedDotStateConfig.getInstance().isBelongToTabService(modulId)) {
			refreshRedDotIconShow();
		}
	}

	@Override
	public void onGetToggleStateSuccess(boolean toggleOn, float frequency) {// 获取到当前状态
		// Reverses showFmFetchingStatus, then runs the visibility check again because the
		// container may have been rebuilt while the state was loading.
		resetFmToggle();
		updateFmEntryVisibility(entryContainer.getChildAt(0));
		fmToggle.setVisibility(View.VISIBLE);
		// 设置toggle
		setToggleState(false, toggleOn);
		// 状态为开启的时候显示播放频率,否则显示使用收音机播放
		if (fmToggle.isToggleOn()) {
			showFmPlayingFrequency(frequency);
		} else {
			showFmUseRadioHint();
		}
	}

	/**
	 * A failed state fetch changes nothing, so the fetching status stays as it was.
	 */
	@Override
	public void onGetToggleStateFail(int errorId) {// 获取状态失败
	}

	@Override
	public void onFmToggleSuccess(float frequency) {
		// The on/off value comes from OBDManager, not from the request, while the shown frequency
		// comes from the callback argument.
		hideFmLoading();
		// 成功处理
		boolean onState = false;
		if (OBDManager.getInstance().isFMEnable() == 1) {
			onState = true;
		}

		setToggleState(true, onState);
		// 状态为开启的时候显示播放频率,否则显示使用收音机播放
		if (onState) {
			showFmPlayingFrequency(frequency);
		} else {
			showFmUseRadioHint();
		}
	}

	@Override
	public void onFmToggleFail(int errorId) {
		// 失败还原成之前的状态
		hideFmLoading();
		// The previous state is restored from OBDManager's stored on/off value and frequency.
		boolean onState = true;
		if (OBDManager.getInstance().isFMEnable() != 1) {
			onState = false;
		}

		float frequency = OBDManager.getInstance().getFMCurrentValue();
		setToggleState(false, onState);
		// 状态为开启的时候显示播放频率,否则显示使用收音机播放
		if (onState) {
			showFmPlayingFrequency(frequency);
		} else {
			showFmUseRadioHint();
		}

	}

	@Override
	public void onFmValueSuccess(float frequency) {
		// Shows the new frequency only when OBDManager reports FM as on, then tells the open
		// frequency dialog that the change succeeded.
		boolean onState = true;
		if (OBDManager.getInstance().isFMEnable() != 1) {
			onState = false;
		}
		setToggleState(false, onState);
		if (onState) {
			showFmPlayingFrequency(frequency);
		} else {
			showFmUseRadioHint();
		}

		if (fmFrequencyDialog != null) {
			fmFrequencyDialog.changeSuccess();
		}
	}

	@Override
	public void onFmValueFail(int errorId) {
		// 失败还原成之前的状态
		boolean onState = true;
		if (OBDManager.getInstance().isFMEnable() != 1) {
			onState = false;
		}

		// Shows the stored frequency again, since the failed change did not apply, and then tells
		// the dialog that it failed.
		float frequency = OBDManager.getInstance().getFMCurrentValue();
		setToggleState(false, onState);
		if (onState) {
			showFmPlayingFrequency(frequency);
		} else {
			showFmUseRadioHint();
		}

		if (fmFrequencyDialog != null) {
			fmFrequencyDialog.changeFail();
		}
	}

	/**
	 * Each helper listener and receiver below gets this instance and works through its
	 * package-visible members.
	 */
	private BroadcastReceiver fmStateReceiver = new FmStateChangeReceiver(this);

	private BroadcastReceiver fmTipsReceiver = new FmShowTipsReceiver(this);

	private View.OnClickListener fmToggleClickListener = new FmToggleClickListener(this);

	private ToggleButton.OnToggleChanged fmToggleChangedListener = new FmToggleChangedListener(this);

	/**
	 * Package-visible so other classes can ask for the tips popup; onResume reads it and clears
	 * it.
	 */
	boolean showTipsOnResume = false;

	/**
	 * Created during construction, so it posts to the looper of the thread that built this state.
	 */
	private Handler handler = new Handler();

	/**
	 * Dismisses the popup only if it still exists and is showing, so a popup closed earlier needs
	 * no extra handling.
	 */
	private Runnable hideTipsRunnable = new Runnable() {

		@Override
		public void run() {
			if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
				tipsPopupWindow.dismiss();
			}
		}
	};

	private View.OnClickListener itemClickListener = new CarServiceClickListener(this);

	/**
	 * 打开OBD页面
	 * 
	 */
	final void openObdPage() {
		// Without data the show activity opens; with data the event depends on the connection
		// state, and the main page opens.
		if (!hasObdData()) { // OBD展示
			Intent intent = new Intent(mMapActivity, ObdShowActivity.class);
			mMapActivity.startActivity(intent);
			StatServiceUtil.trackEvent(StatisticsKey.OBD_SERVICE_TAB_CLICK_NOT_BUY);
		} else { // 进入OBD页面
			if (OBDManager.getInstance().isDeviceConnected()) {
				StatServiceUtil.trackEvent(StatisticsKey.OBD_SERVICE_TAB_CLICK_CONNECTED);
			} else {
				StatServiceUtil.trackEvent(StatisticsKey.OBD_SERVICE_TAB_CLICK_UNCONNECTED);
			}
			Intent intent = new Intent(mMapActivity, ObdMainPageActivity.class);
			mMapActivity.startActivity(intent);
			// Auto-connect starts with the application context after the page launch.
			OBDManager.getInstance().startAutoConnect(
					mMapActivity.getApplicationContext());
		}
	}

	/*
	 * 连接状态变化
	 */
	private ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver connectionStateListener = new ConnectionStateReceiver(this);

	/*
	 * 熄火时重新初始化OBD相关界面
	 */
	private DriveStateBroadcast.DriveStateBroadcastReceiver driveStateListener = new DriveStateReceiver(this);

	/**
	 * Registered in startBannerLoading and unregistered in onDestroy, like the drive and
	 * connection listeners.
	 */
	private ProtocolStateBroadcast.ProtocolStateBroadcastReceiver protocolStateListener = new ProtocolStateReceiver(this);

	/**
	 * fm设置
	 */
	private View.OnClickListener fmSettingClickListener = new FmFrequencyClickListener(this);

	/**
	 * Attached only to fmFrameView, in updateFmEntryVisibility, while the FM guide is showing.
	 */
	private View.OnClickListener fmGuideClickListener = new FmGuideClickListener(this);
}
