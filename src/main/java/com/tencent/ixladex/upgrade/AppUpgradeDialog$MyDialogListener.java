package com.tencent.ixladex.upgrade;

//升级对话框按钮监听接口

public interface AppUpgradeDialog$MyDialogListener {
    public void onClickPositiveBtn();
    public void onClickNegativeBtn();
}
