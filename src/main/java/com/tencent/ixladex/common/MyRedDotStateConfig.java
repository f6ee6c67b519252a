/*
 * Keeps red-dot flags for modules under the me tab and the service tab as bit masks, one bit per
 * module. Each tab's module mask is cached in a static field and saved in the shared preferences
 * file my_reddot_config. A separate in-memory tab mask decides whether the tab itself shows a dot.
 * The setters route a module type to its tab by a bit test, rewrite the stored mask, adjust the
 * tab mask, then broadcast the change for MyRedDotStateReceiver.
 */
package com.tencent.ixladex.common;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.LogUtil;

/*
 * 这个类被"我的界面" 和 "服务界面" 模块 通用使用 ，
 * 主要是为了统一处理 一级（包括第二级）红点 和 "我的" 红黄 需要的数据处理。
 * 
 * 保存在sp文件的标识红点的 状态值。  
 * 
 * getInstance() 方法获取 单例对象。
 * 
 * isBelongToTabMe(int) 判断 moduleType 是否属于 tab "我的界面"。
 * 
 * setShowRedForModul() 为 moduleType 设置 显示或者隐藏 红点 的状态。
 * 
 * 
 * 
 * */
public class MyRedDotStateConfig {

	// 这里的常量 将作为 tab的 第二级类型 和  tab第一级页 模块类型常量使用。
	// Tab： 我的类型
	public static final int FIRST_TYPES_FOR_ME = 0x02;
	/**
	 * Me-tab module bits fill the low three bits, mask 0x07. FIRST_TYPES_FOR_ME has the same value
	 * as TYPE_SETTING_APP_UPDATE.
	 */
	public static final int TYPE_OFFLINE_MAP = 0x01; // 离线地图
	public static final int TYPE_SETTING_APP_UPDATE = 0x02; // 设置界面 应用更新
	public static final int TYPE_MY_GIFT = 0x04;// 我的礼物
	// Tab： 服务类型
	public static final int FIRST_TYPES_FOR_SERVICE = 0;
	/**
	 * Service module bits run from 0x20000 to 0x400000 and together make the mask 0x7e0000 tested
	 * by isBelongToTabService and isValidServiceStateBits.
	 */
	public static final int TYPE_CAR_CARE = 0x00020000; // 车生活
	public static final int TYPE_I_CAR_LIFE = 0x00040000; // 我的服务
	public static final int TYPE_I_CAR_LIFE_NEW = 0x00080000; // 新功能（车生活-我的服务 角标）
	public static final int TYPE_FAVORITE_ROUTE = 0x00100000; // 我的收藏的路线
	public static final int TYPE_OIL_PRICES = 0x00200000; // 今日油价
	public static final int TYPE_PECCANCY_INQUIRY = 0x00400000; // 违章车辆查询

	/**
	 * These select a whole tab rather than a module; being negative they have nearly every bit
	 * set, so they must be matched by equality before any mask test.
	 */
	public static final int TAB_ME_TYPE = -1; // 小tab：我的类型
	public static final int TAB_SERVICE_TYPE = -2; // 小tab：服务类型

	private static final String logTag = MyRedDotStateConfig.class
			.getSimpleName();
	/**
	 * Keys carry the app version, so after a version change the old entries are no longer read and
	 * the readers fall back to 0 or false.
	 */
	private static final String prefKeyStateForMe = "reddot_state_for_me_"
			+ MapApplication.getAppVersion();
	private static final String prefKeyStateForService = "reddot_state_for_service_"
			+ MapApplication.getAppVersion();
	private static final String prefKeyHasShownForMe = "new_has_show_for_me_"
			+ MapApplication.getAppVersion();
	private static final String prefKeyHasShownForService = "new_has_show_for_service_"
			+ MapApplication.getAppVersion();
	private static MyRedDotStateConfig instance;

	/**
	 * -1 means not loaded yet: it has bits outside both masks, so the load methods treat it as
	 * invalid and read preferences.
	 */
	private static int moduleStateForMe = -1;
	private static int moduleStateForService = -1;
	/**
	 * Tab masks live only in memory; init rebuilds them and the setters change them, but they are
	 * never written to preferences.
	 */
	private static int tabMeRedDotState = 0;
	private static int tabServiceRedDotState = 0;

	// constructor
	private MyRedDotStateConfig() {
		init();
	}

	// method
	/*
	 * 判断某个模块是否是 我的 / 服务
	 */
	public boolean isBelongToTabMe(int moduleType) {
		boolean isTabRed = false;
		// The service check must come first: -2 has bits 0x06 set, so the mask test below would
		// otherwise put TAB_SERVICE_TYPE under the me tab.
		if (moduleType == TAB_SERVICE_TYPE) {
			isTabRed = false;
		} else if (moduleType == TAB_ME_TYPE) {
			isTabRed = true;
		} else {
			// 0x07：我的tab 下全部模块类型的位
			isTabRed = ((0x07 & moduleType) != 0);
		}
		return isTabRed;
	}

	/**
	 * A type mixing me and service bits passes both tests; setShowRedForModul and
	 * isShowRedForModul try the me tab first, so such a type is handled as me only.
	 */
	public boolean isBelongToTabService(int moduleType) {
		boolean isTabRed = false;
		if (moduleType == TAB_SERVICE_TYPE) {
			isTabRed = true;
		} else if (moduleType == TAB_ME_TYPE) {
			isTabRed = false;
		} else {
			// 0x7e0000：服务tab 下全部模块类型的位
			isTabRed = ((0x7e0000 & moduleType) != 0);
		}
		return isTabRed;
	}

	public static MyRedDotStateConfig getInstance() {
		if (instance == null) {
			instance = new MyRedDotStateConfig();
		}
		return instance;
	}

	/**
	 * Both derivation masks evaluate to zero: NEW_TYPES_FOR_ME is 0, and NEW_TYPES_FOR_SERVICE is
	 * 0 & ~0x80000, which is 0. So both tab masks start at 0 whatever is stored, and only later
	 * setter calls raise a tab dot.
	 */
	private void init() {
		moduleStateForMe = loadStateForMe();
		LogUtil.i(logTag, "执行init, mModuleStateForMe = "
				+ Integer.toBinaryString(moduleStateForMe));

		int NEW_TYPES_FOR_ME = 0;
		tabMeRedDotState = moduleStateForMe & NEW_TYPES_FOR_ME;
		if (hasShownNewForMe()) {
			tabMeRedDotState = (~NEW_TYPES_FOR_ME) & tabMeRedDotState;
		}

		LogUtil.i(logTag,
				"执行init, NEW_TYPES_FOR_ME = "
						+ Integer.toBinaryString(NEW_TYPES_FOR_ME));

		LogUtil.i(logTag, "执行init, mlastTabRedDotState = "
				+ Integer.toBinaryString(tabMeRedDotState));

		// 服务tab
		// 取得指示红点的状态值。
		moduleStateForService = loadStateForService();
		LogUtil.i(logTag, "执行init, mModuleStateForService = "
				+ Integer.toBinaryString(moduleStateForService));

		int NEW_TYPES_FOR_SERVICE = FIRST_TYPES_FOR_SERVICE
				& (~TYPE_I_CAR_LIFE_NEW);
		tabServiceRedDotState = moduleStateForService & NEW_TYPES_FOR_SERVICE;
		if (hasShownNewForMe()) {
			tabServiceRedDotState = (~NEW_TYPES_FOR_SERVICE)
					& tabServiceRedDotState;
		}

		LogUtil.i(logTag,
				"执行init, NEW_TYPES_FOR_SERVICE = "
						+ Integer.toBinaryString(NEW_TYPES_FOR_SERVICE));

		LogUtil.i(logTag, "执行init, mTabStateForService = "
				+ Integer.toBinaryString(tabServiceRedDotState));
	}

	/*
	 * 为 moduleType 设置 显示或者隐藏 红点 的状态
	 */
	public void setShowRedForModul(int moduleType, boolean isshow) {
		// A type in neither tab falls through both branches, so nothing is saved or broadcast. The
		// mask is saved before the broadcast, so listeners that query isShowRedForModul see the
		// new value.
		LogUtil.i(logTag, "执行setRedDotShowForModul( "
				+ Integer.toBinaryString(moduleType) + " , " + isshow + " )");

		// 单独处理 我的界面红点状态设置。
		if (isBelongToTabMe(moduleType)) {
			int localState = loadStateForMe();
			LogUtil.i(logTag, "执行setShowRedForModul, tab我的localState = "
					+ Integer.toBinaryString(localState));

			// 为 类型为 moduleType 的模块，设置新的状态值。
			int newState = computeRedState(localState, moduleType, isshow);
			// Example: stored 0x04 with TYPE_OFFLINE_MAP shown gives 0x04 | 0x01 = 0x05; hiding
			// TYPE_MY_GIFT from 0x05 then gives 0x01.
			saveStateForMe(newState);
			// 更新小tab “我的”红点显示状态值。
			tabMeRedDotState = computeTabRedState(tabMeRedDotState, moduleType,
					isshow);
			LogUtil.i(logTag, "执行setShowRedForModul, tab我的newState = "
					+ Integer.toBinaryString(newState));

			sendRedDotChangedBroadcast(moduleType, isshow);

		} else if (isBelongToTabService(moduleType)) {
			// 取得指示红点的状态值。
			int localState = loadStateForService();
			LogUtil.i(logTag, "执行setShowRedForModul, tab服务的localState = "
					+ Integer.toBinaryString(localState));

			// 为 类型为 moduleType 的模块，设置新的状态值。
			int newState = computeRedState(localState, moduleType, isshow);

			saveStateForService(newState);
			// 更新小tab "服务
			// "红点显示状态值。
			tabServiceRedDotState = computeTabRedState(tabServiceRedDotState,
					moduleType, isshow);
			LogUtil.i(logTag, "执行setShowRedForModul, tab服务的newState = "
					+ Integer.toBinaryString(newState));

			sendRedDotChangedBroadcast(moduleType, isshow);
			LogUtil.i(logTag, "执行setShowRedForModutabl tab服务  发送广播");
		}
	}

	/*
	 * 为 moduleType 设置 显示或者隐藏 红点 的状态 设置动作将只对我的界面有效果
	 */
	public void setShowRedForModulOnlyForMe(int moduleType, boolean isshow,
			boolean isOnLineMode) {
		// Unlike setShowRedForModul, the tab mask changes only when isOnLineMode is true; the
		// stored module mask and the broadcast change either way, and service types are ignored.
		LogUtil.i(logTag, "执行setShowRedForModulOnlyForMe( " + moduleType
				+ " , " + isshow + " )");

		// 单独处理 我的界面红点状态设置。
		if (isBelongToTabMe(moduleType)) {
			int localState = loadStateForMe();

			LogUtil.i(logTag,
					"执行setShowRedForModulOnlyForMe, localState = "
							+ Integer.toBinaryString(localState));

			// 为 类型为 moduleType 的模块，设置新的状态值。
			int newState = computeRedState(localState, moduleType, isshow);
			// 更新小tab “我的”红点显示状态值。
			if (isOnLineMode) {
				tabMeRedDotState = computeTabRedState(tabMeRedDotState,
						moduleType, isshow);
			}
			LogUtil.i(logTag,
					"执行setShowRedForModulOnlyForMe, newState = "
							+ Integer.toBinaryString(newState));

			saveStateForMe(newState);

			sendRedDotChangedBroadcast(moduleType, isshow);
		}
	}

	/**
	 * Puts the module type and show flag under the extra keys MyRedDotStateReceiver reads. Locking
	 * on the static logTag string makes these broadcasts go out one at a time.
	 */
	private void sendRedDotChangedBroadcast(int moduleType, boolean isshow) {
		// 发送小红点状态改变的广播
		synchronized (logTag) {
			Intent intent = new Intent(
					MyRedDotStateReceiver.ACTION_REDDOT_STATE_CHANGED);
			Bundle extra = new Bundle();
			extra.putInt(MyRedDotStateReceiver.EXTRA_MODULE_TYPE, moduleType);
			extra.putBoolean(MyRedDotStateReceiver.EXTRA_IS_SHOW_REDDOT,
					isshow);
			intent.putExtras(extra);
			MapApplication.getContext().sendBroadcast(intent);
			LogUtil.i(logTag,
					"执行sendBroadcastForRedStateChanged 发送广播 moduleType="
							+ moduleType);
		}
	}

	/*
	 * 状态值 state 对 moduleType 对应的 红点状态
	 */
	private int computeRedState(int state, int moduleType, boolean isshow) {
		// Sets every bit of moduleType when showing and clears them when hiding. Example: state
		// 0x05, hide 0x01 gives 0x04; show 0x02 gives 0x07. A multi-bit type changes all its bits
		// together.
		return isshow ? (state | moduleType) : (state & (~moduleType));
	}

	/*
	 * 更新tab红点 一个模块的状态。
	 */
	private int computeTabRedState(int state, int moduleType, boolean isshow) {
		return isshow ? (state | moduleType) : (state & (~moduleType));
	}

	/*
	 * 判断moduleType模块, 是否应该显示红点。
	 */
	public boolean isShowRedForModul(int moduleType) {
		// Reads the stored module mask, not the tab mask. For TAB_ME_TYPE (-1) any me bit counts,
		// for TAB_SERVICE_TYPE (-2) any service bit counts, and a type in neither tab gives false.
		boolean isShow = false;
		LogUtil.i(logTag,
				"执行isShowRedForModul( " + Integer.toBinaryString(moduleType)
						+ " )");

		// 获取 我的模块为moduleType的type类型 的红点 是否显示。
		if (isBelongToTabMe(moduleType)) {

			int localState = loadStateForMe();

			LogUtil.i(logTag,
					"执行isShowRedForModul, tab我 localState = "
							+ Integer.toBinaryString(localState));
			if ((localState & moduleType) != 0) {
				isShow = true;
			} else {
				isShow = false;
			}

			LogUtil.i(logTag, "执行isShowRedForModul, tab我 isShow = " + isShow);
		}
		// 获取 服务模块为moduleType的type类型 的红点 是否显示。
		else if (isBelongToTabService(moduleType)) {

			int localState = loadStateForService();

			LogUtil.i(logTag,
					"执行isShowRedForModul, tab服务 localState = "
							+ Integer.toBinaryString(localState));
			if ((localState & moduleType) != 0) {
				isShow = true;
			} else {
				isShow = false;
			}

			LogUtil.i(logTag, "执行isShowRedForModul, tab服务 isShow = " + isShow);
		}

		return isShow;
	}

	/*
	 * tab“我的”是否显示红点
	 */
	public boolean isShowRedForTabMe() {
		return tabMeRedDotState != 0;
	}

	/*
	 * 服务tab是否显示红点
	 */
	public boolean isShowRedForTabService() {
		return tabServiceRedDotState != 0;
	}

	public boolean isTabMeOrServiceType(int type) {
		return TAB_ME_TYPE == type || TAB_SERVICE_TYPE == type;
	}

	/**
	 * Marks the me tab's new items as seen, keeps only bit 0x02 of the tab mask and broadcasts
	 * TAB_ME_TYPE as hidden. Example: tab mask 0x07 becomes 0x02, so the tab dot stays on.
	 */
	public void setSecondRedHasShowForMe() {
		markShownNewForMe();
		tabMeRedDotState = tabMeRedDotState & FIRST_TYPES_FOR_ME;
		sendRedDotChangedBroadcast(TAB_ME_TYPE, false);
	}

	/**
	 * FIRST_TYPES_FOR_SERVICE is 0, so this clears the whole service tab mask.
	 */
	public void setSecondRedHasShowForService() {
		markShownNewForService();
		tabServiceRedDotState = tabServiceRedDotState
				& FIRST_TYPES_FOR_SERVICE;
		sendRedDotChangedBroadcast(TAB_SERVICE_TYPE, false);
	}

	/**
	 * Same state change as setSecondRedHasShowForMe, but listeners are not told.
	 */
	public void setSecondRedHasShowNotBroadForMe() {
		markShownNewForMe();
		tabMeRedDotState = tabMeRedDotState & FIRST_TYPES_FOR_ME;
	}

	public void setSecondRedHasShowNotBroadForService() {
		markShownNewForService();
		tabServiceRedDotState = tabServiceRedDotState
				& FIRST_TYPES_FOR_SERVICE;
	}

	// State for me
	private int loadStateForMe() {
		// Returns the cache when all its bits lie within 0x07; otherwise reads preferences,
		// turning a stored value with stray bits into 0. Once a valid value, including 0, is
		// cached, preferences are not read again. Locks on the key string shared with
		// saveStateForMe.
		synchronized (prefKeyStateForMe) {
			if (isValidMeStateBits(moduleStateForMe)) {
				return moduleStateForMe;
			}
			int stateBits = readSavedStateForMe();
			stateBits = isValidMeStateBits(stateBits) ? stateBits : 0;
			moduleStateForMe = stateBits;

			return moduleStateForMe;
		}
	}

	// State for service
	private int loadStateForService() {
		synchronized (prefKeyStateForService) {
			if (isValidServiceStateBits(moduleStateForService)) {
				return moduleStateForService;
			}
			int stateBits = readSavedStateForService();
			stateBits = isValidServiceStateBits(stateBits) ? stateBits : 0;
			moduleStateForService = stateBits;
			return moduleStateForService;
		}

	}

	private boolean isValidMeStateBits(int stateBits) {
		final int NEW_COMMAND_VALID_BITS = 0x07; // Me state bits:
		return (stateBits & (~NEW_COMMAND_VALID_BITS)) == 0;
	}

	private boolean isValidServiceStateBits(int stateBits) {
		// 0x7e0000：服务tab 下全部模块类型的位
		return (stateBits & (~0x7e0000)) == 0;
	}

	private void saveStateForMe(int newState) {
		// Cache update and commit share the lock with loadStateForMe; commit writes to storage
		// before returning.
		synchronized (prefKeyStateForMe) {
			moduleStateForMe = newState;
			MapApplication.getContext()
					.getSharedPreferences("my_reddot_config",
							MapApplication.getContext().MODE_PRIVATE).edit()
					.putInt(prefKeyStateForMe, newState).commit();
		}
	}

	private void saveStateForService(int newState) {
		synchronized (prefKeyStateForService) {
			moduleStateForService = newState;
			MapApplication.getContext()
					.getSharedPreferences("my_reddot_config",
							MapApplication.getContext().MODE_PRIVATE).edit()
					.putInt(prefKeyStateForService, newState).commit();
		}
	}

	private int readSavedStateForMe() {
		return MapApplication.getContext()
				.getSharedPreferences("my_reddot_config",
						MapApplication.getContext().MODE_PRIVATE)
				.getInt(prefKeyStateForMe, 0);
	}

	private int readSavedStateForService() {
		return MapApplication.getContext()
				.getSharedPreferences("my_reddot_config",
						MapApplication.getContext().MODE_PRIVATE)
				.getInt(prefKeyStateForService, 0);
	}

	/**
	 * Reads false until markShownNewForMe runs; nothing in this class sets it back to false.
	 */
	private boolean hasShownNewForMe() {
		return MapApplication.getContext()
				.getSharedPreferences("my_reddot_config",
						MapApplication.getContext().MODE_PRIVATE)
				.getBoolean(prefKeyHasShownForMe, false);
	}

	private void markShownNewForMe() {
		MapApplication.getContext()
				.getSharedPreferences("my_reddot_config",
						MapApplication.getContext().MODE_PRIVATE).edit()
				.putBoolean(prefKeyHasShownForMe, true).commit();
	}

	private void markShownNewForService() {
		MapApplication.getContext()
				.getSharedPreferences("my_reddot_config",
						MapApplication.getContext().MODE_PRIVATE).edit()
				.putBoolean(prefKeyHasShownForService, true).commit();
	}

}
