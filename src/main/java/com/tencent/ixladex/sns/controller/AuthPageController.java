/*
 * Process-wide controller that swaps the authorization screens (splash, verify, apply and their
 * result pages) inside one container. init must run on the object from getInstance, because it
 * writes through the static instance: it stores the container and activity, registers for back
 * events from MapActivity and rebuilds every view. switchTo then shows one view by tag and records
 * that tag in Settings. relase drops the views, unregisters the back listener and clears the
 * singleton, so the next getInstance makes a fresh controller.
 */
package com.tencent.ixladex.sns.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.sns.view.ApplyFailView;
import com.tencent.ixladex.sns.view.ApplySuccView;
import com.tencent.ixladex.sns.view.ApplyView;
import com.tencent.ixladex.sns.view.AuthNormalView;
import com.tencent.ixladex.sns.view.AuthSplashView;
import com.tencent.ixladex.sns.view.VerifyFailView;
import com.tencent.ixladex.sns.view.VerifySuccView;
import com.tencent.ixladex.sns.view.VerifyView;
import com.tencent.ixladex.util.Settings;

import java.util.HashMap;
import java.util.Map;

public class AuthPageController implements MapActivity.onAuthBackListener, ApplyFailView.ApplyFailCallBack{
    /**
     * Shared singleton, also set to null by relase.
     */
    public static AuthPageController instance;
    
    public  static String CURRENT_TAG_NAME="current_tag_name";
    Map<String,View> viewMap;
    public MapActivity mapActivity;
    public Settings mSettings;
    public InviteManager mInviteManager;
    public ViewGroup container;
    private CustomerProgressDialog progressDialog;
    
    private AuthPageController(){
    	
    }
    /**
     * Creates the controller lazily on first call with no locking, so it expects calls from one
     * thread.
     */
    public static AuthPageController getInstance(){
        if(instance==null)
            instance = new AuthPageController();
        return instance;
    }
    
    /**
     * If the activity is not a MapActivity, mapActivity keeps its earlier value and no back
     * listener is registered.
     */
    public void init(Activity activity,ViewGroup container){
        if(viewMap==null)
        	viewMap = new HashMap<String,View>();
        mSettings = Settings.getInstance();
        mInviteManager = new InviteManager();
        if(activity instanceof MapActivity){
        	instance.mapActivity = (MapActivity)activity;
        	instance.mapActivity.addAuthBackListener(instance);
        }
        instance.container = container;
        // Old views are cleared so that each init builds new views bound to the current activity
        // and container.
        if(!viewMap.isEmpty())
        	viewMap.clear();
        initViews();
    }
    /**
     * Seven views keyed by the tag strings that switchTo and the callbacks below use; each is
     * built with the current mapActivity, so init must set it first.
     */
    private void initViews(){
    	viewMap.put("AUTH_TAG_VIEW", new AuthSplashView(mapActivity,instance,mSettings));
    	viewMap.put("VERIFY_TAG_VIEW", new VerifyView(mapActivity,instance,mSettings,mInviteManager,inviteListener));
    	viewMap.put("APPLY_TAG_VIEW", new ApplyView(mapActivity,instance,mSettings,mInviteManager,inviteListener));
    	viewMap.put("APPLY_SUCCESS_TAG_VIEW", new ApplySuccView(mapActivity,instance,mSettings));
    	viewMap.put("APPLY_FAIL_TAG_VIEW", new ApplyFailView(mapActivity,instance));
    	viewMap.put("VERIFY_FAIL_TAG_VIEW", new VerifyFailView(mapActivity,instance,mSettings));
    	viewMap.put("VERIFY_SUCCESS_VIEW", new VerifySuccView(mapActivity,instance));
    }
    /**
     * An unknown tag changes nothing; a known one is resumed if it is an AuthNormalView, replaces
     * whatever is in the container, and its tag is saved under CURRENT_TAG_NAME.
     */
    public void switchTo(String tag){
        View view = viewMap.get(tag);
        if(view!=null){
        	if(view instanceof AuthNormalView)
        		((AuthNormalView)view).resume();
            container.removeAllViews();
            container.addView(view);
            mSettings.put(CURRENT_TAG_NAME, tag);
        }
    }
    /**
     * The message is set only when the dialog is created, so a second call before dismissal shows
     * the first message again.
     */
    public void showDialogWithMsg(String msg){
        if(progressDialog==null){
            progressDialog = new CustomerProgressDialog(mapActivity);
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }
    /**取消进度对话框*/
    final void dismissProgressDialog(){
        // Nulling the dialog makes the next showDialogWithMsg build a new one with its new
        // message.
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
    }
    public void relase(){
    	if(inviteListener!=null)
    		inviteListener = null;
    	if(viewMap!=null){
    		viewMap.clear();
    		viewMap=null;
    	}
    	if(instance!=null){
    		// Calls into mapActivity, so it expects that init received a MapActivity.
    		instance.mapActivity.removeAuthBackListener();
    		instance = null;
    	}
    		
    }
	/**
	 * From the apply-failure page, retry returns to the apply form.
	 */
	@Override
	public void retry() {
		switchTo("APPLY_TAG_VIEW");
	}

	/**
	 * A back press reported by MapActivity returns to the splash view.
	 */
	@Override
	public void onAuthBack() {
		switchTo("AUTH_TAG_VIEW");
	}
	/**
	 * Set when the object is built, before init, so initViews can hand it to the verify and apply
	 * views.
	 */
	private InviteManager.InviteListener inviteListener = new AuthPageInviteListener(this);

}
