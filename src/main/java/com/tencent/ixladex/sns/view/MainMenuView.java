/*
 * Full-screen menu that inflates its layout into itself and caches the four navigation entries,
 * their icons and the footer buttons. Touch and click handling is delegated to separate listener
 * classes, each built with this view. createView removes existing children first, so it can be
 * rerun to rebuild the menu; getView simply calls it. A capture of the map activity, cropped to
 * its top part, is shown in the screenshot image. Closing goes through an optional
 * OnCloseClickListener.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.MainMenuController;
import com.tencent.ixladex.sns.controller.ReportController;
import com.tencent.ixladex.sns.model.useraccount.UserDataCountUpdateRoutine;
import com.tencent.ixladex.util.ScreenShotUtils;

public class MainMenuView extends RelativeLayout {

    static final String TAG = MainMenuView.class.getSimpleName();

    MainMenuController controller;

    private View rootView;

    OnCloseClickListener closeListener;

    private View footerView;
    private View settingsView;
    private View menuView;

    private ImageView screenShotView;
    private ReportController reportController = null;
    private UserDataCountUpdateRoutine userDataRoutine = null;

    /**
     * Built with this view; createView does not attach it to any view.
     */
    OnClickListener clickListener = new MainMenuNoOpClickListener(this);

    // 以下为侦听屏幕位置
    View trafficView;
    View roadView;
    View accidentView;
    View photoView;
    View reportButton;
    View uploadView;
    ImageView trafficIcon;
    ImageView roadIcon;
    ImageView accidentIcon;
    ImageView photoIcon;

    /**
     * A single instance is shared by all four navigation entries, so it receives the touched view
     * to tell them apart.
     */
    private OnTouchListener touchListener = new MainMenuNavTouchListener(this);

    private ReportView.ReportViewListener reportListener = new MainMenuReportViewListener(this);

    public MainMenuView(Context context, MainMenuController controller) {
        super(context);
        this.controller = controller;
    }

    public void getView() {
        createView();
    }

    public void createView() {
        // Clears the previous inflation so repeated calls do not stack layouts on top of each
        // other.
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(getContext());
        rootView = factory.inflate(R.layout.main_menu_root_view_layout, null);
        rootView.setTag("rootReportView");

        LayoutParams rparams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        addView(rootView, rparams);
        trafficView = rootView.findViewById(R.id.traffic);
        roadView = rootView.findViewById(R.id.road_condition);
        accidentView = rootView.findViewById(R.id.accident_report);
        photoView = rootView.findViewById(R.id.takephoto);

        trafficIcon = (ImageView) rootView.findViewById(R.id.traffic_icon);
        roadIcon = (ImageView) rootView.findViewById(R.id.roadcondition_icon);
        accidentIcon = (ImageView) rootView.findViewById(R.id.report_icon);
        photoIcon = (ImageView) rootView.findViewById(R.id.photo_icon);

        trafficView.setOnTouchListener(touchListener);
        roadView.setOnTouchListener(touchListener);
        accidentView.setOnTouchListener(touchListener);
        photoView.setOnTouchListener(touchListener);

        footerView = rootView.findViewById(R.id.footer);
        uploadView = rootView.findViewById(R.id.upload_btn_layout);
        settingsView = rootView.findViewById(R.id.settings_btn_layout);
        menuView = rootView.findViewById(R.id.left_main_menu_btn_layout);

        reportButton = rootView.findViewById(R.id.main_menu_report_button);

        // A fresh routine is created on each createView; its count listener receives this view.
        userDataRoutine = new UserDataCountUpdateRoutine(getContext());
        userDataRoutine
                        .setUserDataCountUpdateRoutineListener(new MainMenuGiftCountListener(this));

        screenShotView = (ImageView) rootView.findViewById(R.id.screenshot);

        // Taps on the root background go to a listener built with this view.
        rootView.setOnClickListener(new MainMenuCloseClickListener(this));
    }

    /**
     * Clears the old bitmap, then crops the capture from its top-left corner to full width and
     * half the width in height. A 1080-wide capture gives 1080×540. Bitmap.createBitmap throws if
     * the capture is shorter than half its width.
     */
    public void setScreenShot() {
        screenShotView.setImageBitmap(null);
        Bitmap back = ScreenShotUtils.takeScreenShot(MapActivity.getInstance());
        Bitmap cut = Bitmap.createBitmap(back, 0, 0, back.getWidth(), back.getWidth() / 2);
        screenShotView.setImageBitmap(cut);
    }

    public void setOnCloseClickListener(OnCloseClickListener closeListener) {
        this.closeListener = closeListener;
    }


    public void onResume() {
    }

    /**
     * Notifies the close listener if one is set, but always returns false, reporting the back key
     * as not consumed.
     */
    public boolean onBackKey() {
        if (closeListener != null) {
            closeListener.onClose();
        }
        return false;
    }

    /**
     * Reads the laid-out height, which is 0 before the first layout pass.
     */
    public int getFooterHeight() {
        return footerView.getHeight();
    }

    public ReportController getReportController() {
        return reportController;
    }



    // 销毁截屏图片
    public void clearScreenShot() {
        screenShotView.setImageBitmap(null);
    }

    /**
     * Fired from onBackKey when a listener has been set.
     */
    public interface OnCloseClickListener {
        void onClose();

    }
}
