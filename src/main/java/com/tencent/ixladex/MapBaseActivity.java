/*
 * Abstract base activity that makes sure app startup has run, then builds a RelativeLayout root.
 * The optional top bar and body come from the subclass's initNavView and initBodyView, and the
 * intent is handed to setContent. onNewIntent sends Weibo share responses to the SDK and feeds any
 * other intent to setContent again. Back calls onBackKey and the volume keys adjust the music
 * stream.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.ixladex.util.SharedUtil;
import com.tencent.ixladex.util.SinaShareHelper;
import com.tencent.obd.view.BaseActivity;

public abstract class MapBaseActivity extends BaseActivity implements IWeiboHandler.Response{
    private Object lock = new Object();
    protected View mNavView; // 顶部导航栏
    protected View mBodyView; // content view
    /**
     * Multiplier for the top bar height, reset to 1 before initNavView so a subclass can change it
     * there. With a 48px titleTextViewHeight and 2, the bar is 96px.
     */
    protected int doubleHeigh = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MapApplication.isAppRunning) {
            ((MapApplication) getApplication()).initSync();
        }
        initContentView();
        setContent(getIntent());
    }        
    
    /**
     * Lets a subclass call only BaseActivity's onCreate, skipping the startup check and layout
     * building.
     */
    protected void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and both volume keys are consumed (true); other keys go to the superclass. The
        // volume keys always change STREAM_MUSIC and show the volume UI.
        synchronized (lock) {
            boolean result = true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 判断是否回退键
                onBackKey();
            } else {
                AudioManager mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    // 增加音量
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_SHOW_UI);
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    // 降低音量
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_SHOW_UI);
                } else {
                    result = super.onKeyDown(keyCode, event);// 其他按键交给系统处理
                }
            }
            return result;
        }
    }  
    
    protected abstract void initNavView();
    protected abstract void initBodyView();
    
    protected abstract void setContent(Intent intent);
    
    protected void initContentView() {
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout parent = new RelativeLayout(this);
        LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parent.setLayoutParams(parentParams);
        setContentView(parent);
        
        doubleHeigh = 1;
        initNavView();
        initBodyView();
        
        if (mNavView != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // -1 equals RelativeLayout.TRUE.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            params.height = this.getResources().getDimensionPixelSize(R.dimen.titleTextViewHeight)
                    * doubleHeigh;
            parent.addView(mNavView, params);
            // -1 is View.NO_ID; an id is needed for the body's BELOW rule.
            if (mNavView.getId() == -1) {
                mNavView.setId(R.id.rltOutly);
            }
        }
        if (mBodyView != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (mNavView != null) {
                // The body sits below the bar and is also offset by tabListHeight.
                params.topMargin = this.getResources().getDimensionPixelSize(R.dimen.tabListHeight);
                params.addRule(RelativeLayout.BELOW, mNavView.getId());
            }
            parent.addView(mBodyView, params);
            if (mNavView != null) {
                // The body was added after the bar, so the bar is brought back to the front to be
                // drawn over it.
                mNavView.bringToFront();
            }
        }
    }
    
    // 供子类做延迟初始化
    protected void delayedInitContentView() { 
    }
    
    public void onBackKey() {        
        finish();
    }
    
    public View inflate(int resource) {
        return LayoutInflater.from(this).inflate(resource, null);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false means the options menu is never shown.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
    	// Weibo SDK responses are handled without replacing the activity's current intent.
    	if (null != intent && "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY".equals(intent.getAction())) {
    		SinaShareHelper.getInstance().mWeiboShareAPI.handleWeiboResponse(intent, this);
    	} else {
    		setIntent(intent);
    		setContent(intent);
    	}
    }
    
    @Override
    public void onResponse(BaseResponse baseResponse) {
    	SharedUtil.onSinaWeiboResponse(this, baseResponse);
    }
}
