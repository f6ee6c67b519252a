/*
 * Upgrade prompt dialog that inflates app_upgrade_dialog, binds the right button as update and the
 * left as cancel, and routes both clicks to one AppUpgradeAppDialogClickListener built with this
 * dialog. Callers fill the title and body through setHeadText and setBodyText, then pick one of
 * the UpgradeDialogState values. setUpgradeDialogState relabels the two buttons for that state and
 * enables or greys them out. The chosen state stays in upgradeDialogState and is readable through
 * getUpgradeDialogState.
 */
package com.tencent.ixladex.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;

//升级对话框

public class AppUpgradeDialog extends Dialog {

    private TextView headText;
    
    private TextView bodyText;

    // AppUpgradeDialog对话框处于哪个状态
    private int upgradeDialogState = AppUpgradeDialog.UpgradeDialogState.NORMAL_MODE_INITIAL; // 初始状态为非强制升级
	
    //升级对话框内容视图
	private View contentView;
    
    /**
     * Bound to R.id.bt_right in initView; non-null only after the constructor has run initView.
     */
    Button updateButton;
    
    Button cancelButton;
    
    /**
     * Stays null until setMyDialogListener supplies one.
     */
    AppUpgradeDialog.MyDialogListener listener = null;
    
    //两个按钮共用的点击监听
    View.OnClickListener clickListener = new AppUpgradeDialogClickListener(this);

    /**
     * 构造函数
     * 
     * @param context
     */
    public AppUpgradeDialog(Context context) {
    	super(context, R.style.CustomDialog);
    	Log.d("AppUpgradeDialog", "AppUpgradeDialog()");
        // Must come before initView, because Android rejects window features requested after
        // setContentView has added content.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏掉Dialog的title
        initView();
    }
    
    public int getUpgradeDialogState(){
    	return upgradeDialogState;
    }
    
    /*
     * 设置AppUpgradeDialog对话框的状态
     * @param state, AppUpgradeDialog对话框的状态, 0--普通升级对话框初始状态, 1--普通升级对话框下载升级包状态, 2--强制升级对话框初始状态, 3--强制升级对话框下载状态
     */
    public void setUpgradeDialogState(int state){
    	// The value is stored even when it matches no constant. Only the four UpgradeDialogState
    	// values change the buttons, and NORMAL_MODE_WORKING leaves them as they were.
    	upgradeDialogState = state;
    	if(upgradeDialogState == AppUpgradeDialog.UpgradeDialogState.NORMAL_MODE_INITIAL){
        	//“立即升级”按钮
        	updateButton.setText("立即更新");
        	updateButton.setTextColor(getContext().getResources().getColor(R.color.menu_dialog_text_color));
        	updateButton.setEnabled(true);
        	//“以后再说”按钮
        	cancelButton.setText("稍后提醒");
        	cancelButton.setTextColor(getContext().getResources().getColor(R.color.menu_dialog_text_color));
        	cancelButton.setEnabled(true);
    	}else if(upgradeDialogState == AppUpgradeDialog.UpgradeDialogState.NORMAL_MODE_WORKING){
    		//do nothing
    	}else if(upgradeDialogState == AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_INITIAL){
        	//“立即升级”按钮
        	updateButton.setText("立即升级");
        	updateButton.setTextColor(getContext().getResources().getColor(R.color.menu_dialog_text_color));
        	updateButton.setEnabled(true);
        	//“退出应用”按钮
        	cancelButton.setText("退出应用");
        	cancelButton.setTextColor(getContext().getResources().getColor(R.color.menu_dialog_text_color));
        	cancelButton.setEnabled(true);
    	}else if(upgradeDialogState == AppUpgradeDialog.UpgradeDialogState.FORCE_MODE_WORKING){
    		// In the forced download state both buttons are greyed and disabled, so neither can be
    		// pressed while the download runs.
    		updateButton.setText("下载中...");
    		updateButton.setTextColor(getContext().getResources().getColor(R.color.txt_gray_3));
    		updateButton.setEnabled(false);
    		
    		cancelButton.setTextColor(getContext().getResources().getColor(R.color.txt_gray_3));
    		cancelButton.setText("退出应用");
    		cancelButton.setEnabled(false);
    	}
    }
    
    public void setDownloadState(){
    	// Changes only the label; the enabled flag and colour keep whatever the current state set.
    	updateButton.setText("下载中");
    }
    
    private void initView() {
    	// Inflated with a null parent, so layout_ attributes on the layout's root view are not
    	// applied from any parent.
    	contentView = LayoutInflater.from(getContext()).inflate(R.layout.app_upgrade_dialog, null);
    	setContentView(contentView);
    	
    	//“立即升级”按钮
    	updateButton = (Button) contentView.findViewById(R.id.bt_right);
    	//“以后再说”按钮
        cancelButton = (Button) contentView.findViewById(R.id.bt_left);
        
        //设置按钮点击事件
        updateButton.setOnClickListener(clickListener);
        // clickListener is created by the field initialiser, which runs before the constructor
        // body calls initView, so it is already non-null here.
        cancelButton.setOnClickListener(clickListener);
        
    	//设置升级对话框标题
    	headText = (TextView)contentView.findViewById(R.id.headText);
    	//设置升级对话框内容
    	bodyText = (TextView)contentView.findViewById(R.id.bodyText);
     	//升级对话框内容添加滚动条
        bodyText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
    
    
    public void setMyDialogListener(AppUpgradeDialog.MyDialogListener newListener){
        listener = newListener;
    }
    
    public void setHeadText(String value){
    	// The branch only logs whether the view was found; setText runs in either case.
    	if(headText == null){
    		Log.d("AppUpgradeDialog", "headTV == null");
    	}else{
    		Log.d("AppUpgradeDialog", "headTV != null");
    	}
    	headText.setText(value);
    }
    
    public void setBodyText(String value){
        bodyText.setText(value);
    }

    //升级对话框按钮监听接口

    public static interface MyDialogListener {
        public void onClickPositiveBtn();
        public void onClickNegativeBtn();
    }

    //标识当前升级对话框所处状态的常量

    public static interface UpgradeDialogState {
    	public static final int NORMAL_MODE_INITIAL = 0; // 普通模式的初始状态
    	public static final int NORMAL_MODE_WORKING = 1; // 普通模式的工作状态
    	public static final int FORCE_MODE_INITIAL = 2; // 强制模式的初始状态
    	public static final int FORCE_MODE_WORKING = 3; // 强制模式的工作状态
    }
}
