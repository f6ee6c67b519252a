/*
 * Holds one shared pair of QQ open SDK clients, a Tencent instance and a QQAuth instance, both
 * created with the application context when getInstance first builds the helper. Login asks for
 * the "all" scope only when the Tencent session is not already valid. Sharing builds a QQShare
 * from the Tencent token or a QzoneShare from the QQAuth token on first use, and reuses that
 * object afterwards.
 */
package com.tencent.ixladex.sns.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QqOpenSdkHelper {
    
    /**
     * Static, but assigned only in the private constructor, so it is set once the single helper
     * exists.
     */
    private static QQAuth qqAuth;
    /**
     * Created on the first share call with that call's activity and reused for later calls, even
     * from other activities.
     */
    private QQShare qqShare = null;
    private QzoneShare qzoneShare= null;
    
    private static Tencent tencent;
    private static QqOpenSdkHelper instance;
    private static final String TAG = QqOpenSdkHelper.class.getSimpleName();
   
    private QqOpenSdkHelper(){
        
        try {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", MapApplication.getContext());
            qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", MapApplication.getContext());
        } catch (Exception e) {
        }
        
    }
    
    public static QqOpenSdkHelper getInstance(){
        // Built on the first call; each later call returns the same object.
        if (instance ==null) {
            instance = new QqOpenSdkHelper();
        }
        return instance;
    }
    
    /**
     * 用户登录授权个应用
     * 
     */
    public void login(Activity activity, IUiListener listener) {
        LogUtil.i(TAG, "执行 login");
        // With a valid session no login flow starts, and this method never calls the listener.
        if (tencent.isSessionValid()) {
            LogUtil.i(TAG, "tencent.isSessionValid");
        } else {
            tencent.login(activity, "all", listener);
        }
    }
    
    /**
     * 退出登录授权
     * 
     */
    public void logout(Activity activity) {
        tencent.logout(activity);
    }
    
    /**
     * 用户登录结果处理
     * 
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
    /*********************************分享到手机QQ*********************************/
    
    /**
     * 分享至手机QQ
     * 
     * @param activity Activity对象
     * @param params 分享到手机qq的参数
     */
    public void doShareToQQ(Activity activity, Bundle params, IUiListener listener) {

        if (qqShare == null) {
            // Takes its token from the Tencent instance, while doShareToQzone uses the token from
            // qqAuth.
            qqShare = new QQShare(activity, tencent.getQQToken());
        }
        qqShare.shareToQQ(activity, params, listener);
    }
    
    /*********************************分享到QQ空间*********************************/
    
    /**
     * 分享至QQ空间
     * 
     * @param activity Activity对象
     * @param params 分享到qq空间的参数
     */
    public void doShareToQzone(Activity activity, Bundle params, IUiListener listener) {

        if (qzoneShare == null) {
            qzoneShare = new QzoneShare(activity, qqAuth.getQQToken());
        }
        qzoneShare.shareToQzone(activity, params, listener);
    }
}
