/*
 * Shows a full-screen popup at the top of the anchor's window. The popup holds a ViewPager over
 * the given image views and a row of small dot indicators, one per image, with the first dot
 * enabled. getInstance builds a new object on every call and replaces the static instance. The
 * pager adapter, the page listener and the close listener each receive this object and share
 * imageViews, indicatorLayout and currentPage through its package-private fields. dismissWindow
 * closes the popup.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.ixladex.R;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;

import java.util.ArrayList;
import java.util.List;

public class OBDRealLocation {
    private static OBDRealLocation instance ;
    private Context context;
    private PopupWindow popupWindow;
    private ViewPager viewPager;
    private View closeView;

    LinearLayout indicatorLayout ;
    List<ImageView> imageViews = new ArrayList<ImageView>() ;
    int currentPage = 0 ;

    private OBDRealLocation(Context context, List<ImageView> imageViews) {
        this.context = context;
        this.imageViews = imageViews ;
    }

    public static OBDRealLocation getInstance(Context context, List<ImageView> imageViews) {
        instance = new OBDRealLocation(context, imageViews) ;
        return instance ;
    }

    /**
     * Field initializers run in textual order before the constructor body. This adapter and the
     * page listener below are therefore created while context is still null and imageViews still
     * holds the empty list from its initializer.
     */
    private PagerAdapter pagerAdapter = new LocationPagerAdapter(this) ;

    private ViewPager.OnPageChangeListener pageChangeListener = new LocationPageChangeListener(this) ;

    public void showNewWin(View anchorView) {
        View contentView = View.inflate(context, R.layout.obd_real_location, null);
        closeView = contentView.findViewById(R.id.close_image);
        viewPager = (ViewPager) contentView.findViewById(R.id.obd_real_location_viewpager);
        indicatorLayout = (LinearLayout) contentView.findViewById(R.id.viewGroup);

        // At density 1.5, Dp2Px turns the 5dp dot size into 8 pixels and the 11dp gap into 17
        // pixels.
        int pointViewWidth = Dp2Px(context, 5F) ;
        int pointViewGap = Dp2Px(context, 11F) ;

        LinearLayout.LayoutParams pointViewParams = new LinearLayout.LayoutParams(pointViewWidth, pointViewWidth) ;
        pointViewParams.leftMargin = pointViewGap ;

        for (int i = 0 ; i < imageViews.size() ; i++) {
            View view = new View(context) ;
            view.setBackgroundResource(R.drawable.real_location_point);
            view.setLayoutParams(pointViewParams);
            // Every dot starts disabled; the first one is enabled after the pager is set up.
            view.setEnabled(false);
            indicatorLayout.addView(view);
        }

        closeView.setOnClickListener(new RealLocationClickListener(this));

        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The backdrop is gray when MobileIssueSettings.isFlashOpenCanNotTransparentMask is set
        // and transparent otherwise.
        popupWindow.setBackgroundDrawable(new ColorDrawable(MobileIssueSettings.isFlashOpenCanNotTransparentMask ? Color.GRAY : Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);

        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);

        // imageViews must not be empty: with no dots, getChildAt(0) returns null and this line
        // throws.
        indicatorLayout.getChildAt(0).setEnabled(true);
        currentPage = 0 ;

        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 5dp at
     * density 1.5 is 7.5, which becomes 8.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    final void dismissWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
    }

}
