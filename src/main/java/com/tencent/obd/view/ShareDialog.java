/*
 * Opens the share panel in mode 1 as soon as it is constructed. The click listener receives this
 * object, and with it the context and bitmap fields.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.ShareManager.ClickShareListener;

public class ShareDialog {

    Context context;
    Bitmap bitmap;
    private ShareManager shareManager;
    private ClickShareListener shareListener;

    public static final String WEB_URL = "http://share.example/app/lubao/hezi/buy";
    public static final String TITLE = "路宝盒子致力于智能驾车体验：能够随车进行安全扫描，防忽悠，经济绿色出行不再是梦想！";
    public static final String DESCRIPTION = "示例路宝-安全驾驶伴侣" ;

    public ShareDialog(Context context, Bitmap bitmap) {
        this.bitmap = bitmap ;
        this.context = context ;

        showShare();
    }

    private void showShare() {
        // The listener and the manager are each created at most once per object and then reused.
        if (shareListener == null) {
            shareListener = new ShareDialogClickListener(this) ;
        }

        if (shareManager == null) {
            shareManager = new ShareManager(context, shareListener);
        }

        shareManager.showShareView(1);
    }
}
