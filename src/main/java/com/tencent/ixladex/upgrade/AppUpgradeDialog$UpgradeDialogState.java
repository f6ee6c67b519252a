package com.tencent.ixladex.upgrade;

//标识当前升级对话框所处状态的常量

public interface AppUpgradeDialog$UpgradeDialogState {
	public static final int NORMAL_MODE_INITIAL = 0; // 普通模式的初始状态
	public static final int NORMAL_MODE_WORKING = 1; // 普通模式的工作状态
	public static final int FORCE_MODE_INITIAL = 2; // 强制模式的初始状态
	public static final int FORCE_MODE_WORKING = 3; // 强制模式的工作状态
}
