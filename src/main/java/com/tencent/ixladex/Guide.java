/*
 * Drives the paged first-run guide for either a WelcomeActivity or a MapActivity. asView inflates
 * the pages and wires their buttons to this object, onChange follows the paging, and the skip,
 * next and start buttons end the guide. Ending records the guide as shown in Settings, resets the
 * page counter and hands control on: on the welcome screen to enter, on the map screen to the
 * splash, dialogs and locate steps. The activity is held weakly, and most steps first check that
 * it is alive and not finishing.
 */
package com.tencent.ixladex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.tencent.ixladex.citydownload.ui.OffMapDownloadActivity;
import com.tencent.ixladex.citydownload.ui.OffMapManagerActivity;
import com.tencent.ixladex.common.view.PageControl;
import com.tencent.ixladex.common.view.PageControlNavigation;
import com.tencent.ixladex.sns.controller.AuthPageController;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.Settings;

import java.lang.ref.WeakReference;

/**
 * User Guide shows only on the first time a user open the app.
 */
public class Guide implements View.OnClickListener, PageControlNavigation {

    /**
     * Global switches. In this class only USE_AUTH changes behaviour, sending skip and next to the
     * authorization page instead of ending the guide.
     */
    public static boolean USE_GUIDE = false;
    public static boolean USE_AUTH = false;
    public static boolean USE_VIDEO = false;

    private WeakReference<Activity> activityRef;

    /**
     * Parent passed to asView, reused as the host for the authorization pages.
     */
    private ViewGroup container;
    private View nextView;
    private View skipView;
    private View startButton;
    private ImageView guideImage;
    private View splashView;
    /**
     * Set only by isUpdateData; chooses between the download and manager screens when the start
     * button is pressed.
     */
    private boolean offlineDataReady = false;
    /**
     * Starts false; gates both the data screens on start and the image swap in isUpdateData.
     */
    private boolean dataViewEnabled = false;

    /**
     * Static, so the page survives across Guide instances. asView starts the pager there, and
     * every path that ends the guide resets it to 0.
     */
    private static int currentPage = 0;

    public Guide(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * A null parent keeps the earlier container. Returns null without inflating when the activity
     * is gone or finishing, so callers must check.
     */
    public View asView(ViewGroup parent) {
        if(parent != null) {
            container = parent;
        }
        Activity activity = activityRef.get();
        View view = null;
        if(activity != null && !activity.isFinishing()) {
            view = activity.getLayoutInflater().inflate(R.layout.guide, null);
            view.setClickable(true);
            PageControl pageControl = (PageControl)view.findViewById(R.id.guide_page_container);
            pageControl.setNeglectYTouchSlop(true);
            pageControl.setStartIndex(currentPage);
            pageControl.setNavigation(this);
            skipView = (View) view.findViewById(R.id.guide_skip);
            skipView.setOnClickListener(this);
            startButton = view.findViewById(R.id.guide_button);
            guideImage = (ImageView) view.findViewById(R.id.guide_pages_image);
            startButton.setOnClickListener(this);
            splashView = view.findViewById(R.id.perspective);
            nextView = (View) view.findViewById(R.id.single_page_text);
            nextView.setOnClickListener(this);

        }

        return view;
    }

    /**
     * Opens the authorization page inside the container, which asView must have supplied first.
     */
    public void useAuth() {
        Activity activity = activityRef.get();
        if(activity != null && !activity.isFinishing()) {
            AuthPageController authController = AuthPageController.getInstance();
            authController.init((Activity) activity, container);
            Settings.getInstance();
            authController.switchTo("AUTH_TAG_VIEW");
        }
    }

    @Override
    public void onClick(View view) {
        Activity activity = activityRef.get();
        if (view == skipView || view == nextView) {
            if(view == skipView) {
                // Only skip is disabled, so a second tap on it cannot end the guide twice; next
                // stays active.
                skipView.setEnabled(false);
            }
            if(activity != null && !activity.isFinishing()) {
                if (USE_AUTH) {
                    AuthPageController authController = AuthPageController.getInstance();
                    authController.init((Activity) activity, container);
                    Settings.getInstance();
                    authController.switchTo("AUTH_TAG_VIEW");
                } else {
                    // Marks the guide as shown before leaving, so hasShown reports true from now
                    // on.
                    setShown();
                    currentPage = 0;
                    if(activity instanceof MapActivity) {
                        ((MapActivity) activity).destroySplash();
                        ((MapActivity) activity).showDialogs();
                        ((MapActivity) activity).getLocate();
                    } else if (activity instanceof WelcomeActivity) {
                        // On the welcome screen the guide hands on to the map.
                        ((WelcomeActivity) activity).enter();
                    }
                }
            }

        } else if (view == startButton) {
            // Disabled at once, so a second tap cannot start the screens and the state change
            // twice.
            startButton.setEnabled(false);
            if (dataViewEnabled) {
                if (!offlineDataReady) {
                    Intent intent = OffMapDownloadActivity.getIntentToMe(MapActivity.getInstance());
                    MapActivity.getInstance().startActivity(intent);
                } else {
                    Intent intent = OffMapManagerActivity.getIntentToMe(MapActivity.getInstance());
                    MapActivity.getInstance().startActivity(intent);
                }
            }
            MapActivity mapActivity = MapActivity.getInstance();
            //go to map
            if (mapActivity != null) {
                MapStateObdBuy mapStateObdBuy = new MapStateObdBuy(mapActivity);
                // The new state keeps the current one as its back target.
                mapStateObdBuy.setBackState(mapActivity.getState());
                mapActivity.setState(mapStateObdBuy);
            }
            setShown();
            currentPage = 0;
            // The welcome screen hands on through enter; otherwise the map steps follow, as with
            // skip.
            if (activity instanceof WelcomeActivity && !activity.isFinishing()) {
                ((WelcomeActivity) activity).enter();
            } else if(activity != null && !activity.isFinishing()) {
                // The splash is removed half a second later through DestroySplashRunnable when
                // offline data is not ready, and immediately otherwise.
                if (!offlineDataReady) {
                    view.postDelayed(new DestroySplashRunnable(this, activity), 500);
                } else {
                    ((MapActivity) activity).destroySplash();
                }
                ((MapActivity) activity).showDialogs();
                ((MapActivity) activity).getLocate();
            }
        }
    }

    /**
     * checks if user has seen the guide.
     *
     * @return true if the guide has been shown.
     */
    public static boolean hasShown() {
        // Shown means the stored string equals the fixed one that setShown writes. A missing or
        // different value counts as unseen, so changing the constant makes the guide show again.
        String version = Settings.getInstance().getString("GUIDE_SHOWNED_VERSION");
        return version != null && version.equals("3.2.0");
    }

    public static void setShown() {
        Settings.getInstance().put("GUIDE_SHOWNED_VERSION", "3.2.0");
    }

    /**
     * A separate flag under its own key, independent of the guide version string.
     */
    public static boolean hasDisclaimerShown() {
        return Settings.getInstance().getBoolean("GUIDE_SHOWN");
    }

    public static void setDisclaimerShown(){
        Settings.getInstance().put("GUIDE_SHOWN", true);
    }

    @Override
    public void onDraw(Canvas canvas, Rect currentBgRect, int width, int height) {

    }

    @Override
    public void onScrollOffset(int offsetPercent, int startIndex) {

    }

    @Override
    public void onChange(int current, int previous, int total) {
        // Recorded first, so a new guide reopens on this page; it is cleared again once the last
        // page is reached.
        currentPage = current;
        Activity activity;
        // Reaching the last page ends the guide as skip does. With total 5, page 4 ends it, page 3
        // starts the splash animation if the splash is not already visible, and pages 0 to 2 hide
        // it.
        if (current == total - 1) {
            activity = activityRef.get();
            setShown();
            currentPage = 0;
            if(activity instanceof MapActivity) {
            	((MapActivity) activity).destroySplash();
            	((MapActivity) activity).showDialogs();
            	((MapActivity) activity).getLocate();
            } else if (activity instanceof WelcomeActivity) {
                ((WelcomeActivity) activity).enter();
            }
        } else if (current == total - 2) {
            if (splashView.getVisibility() != View.VISIBLE) {
                splashAnimation();
            }
        } else {
            splashView.setVisibility(View.GONE);
        }
    }

    public void splashAnimation() {
        // Type 1 is Animation.RELATIVE_TO_SELF, so the view slides up from one of its own heights
        // below into place while x stays at 0.
        TranslateAnimation splashTranslate = new TranslateAnimation(1, 0, 1, 0, 1,
                1, 1, 0);
        splashTranslate.setDuration(1000);
        splashView.setVisibility(View.VISIBLE);

        splashView.startAnimation(splashTranslate);
    }

    /**
     * The data version is read through a null-checked chain and stays 0 when any link is missing.
     * With the data page enabled, version 1 plus ready data records readiness and shows the second
     * image; any other case shows the first image, and offlineDataReady is never set back to false
     * here.
     */
    public void isUpdateData(boolean offlineDataReady) {
        int dataVersion = 0;
        if (MapActivity.getInstance() != null && MapActivity.getInstance().mapView != null
                && MapActivity.getInstance().mapView.controller != null
                && MapActivity.getInstance().mapView.controller.jni != null) {
            dataVersion = MapActivity.getInstance().mapView.controller.jni.getDataVersion();

        }
        Log.d("panzz", "dataVersion-->" + dataVersion);
        Log.d("panzz", "isUpdateData-->" + offlineDataReady);

        if (dataViewEnabled) {
            if (dataVersion == 1 && offlineDataReady) {
                this.offlineDataReady = offlineDataReady;
                guideImage.setImageResource(R.drawable.guide_image_five_night_second);
            } else {
                guideImage.setImageResource(R.drawable.guide_image_five_night_first);
            }

        }
    }
}
