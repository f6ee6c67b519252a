/*
 * Builds a rotating banner from a ViewPager whose pages are four prebuilt views: weather, tire
 * pressure, cabin air and a promotion image. updateView(banner_info_t, ImageLoader) is the entry
 * point. It rebuilds the page list in that fixed order, refreshes the dot slider, notifies the
 * adapter, and restarts a five-second auto-advance when more than one page is present. The
 * adapter, auto scroller and page listener all read this view's package-private pages, viewPager,
 * slider, handler and scrollTask fields. The VOC and TpmsData overloads only pass data on to their
 * page views.
 */
package com.tencent.ixladex.banner.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ImageLoader;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.core.data.VOC;

import java.util.ArrayList;

import ixladex.banner_info_t;
import ixladex.banner_operation_t;

/* 横幅栏，使用ViewPager来实现。
 * 始终显示天气类型，如果obd已经连上，可多显示胎压和车内空气两个obd类型。
 * 如果有运营信息，额外多显示一个运营类型。
 */
public class ViewBanner extends FrameLayout{
    
    
    public ViewBanner(Context context) {
        super(context);
        initView();
    }
    
    public ViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public ViewBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    /**
     * Runs after the field initializers, so pageChangeListener, scrollTask and handler already
     * exist when they are wired here. In the layout editor nothing is built and every child view
     * field stays null.
     */
    private void initView()
    {
        if(isInEditMode())
            return;
        
        pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if(inflater != null)
        {
            // Inflated without a parent so that addView below can attach the root to this frame.
            rootView = inflater.inflate(R.layout.view_banner, null,false);
            
            viewPager = (ViewPager) rootView.findViewById(R.id.ixladex_banner_cycleviewpager);       
            //滚动项目
            weatherView = new ViewBannerWeather(getContext());
            tireView = new ViewBannerTire(getContext());
            vocView = new ViewBannerVoc(getContext());
            businessView = new ViewBannerBusiness(getContext());
            
            // The adapter reads pages directly, so pages must be created before it, as done above.
            adapter = new ViewBannerAdapter(this);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(pageChangeListener);
            
            //页指示图标
            slider = (ViewBannerSlider) rootView.findViewById(R.id.ixladex_banner_slider);
            
            addView(rootView);
            
        }
    }
    
    
    /**
     * 设置VOC点击事件
     * @param l
     */
    public void setVocOnClickListener(View.OnClickListener l)
    {
        if(vocView != null)
        {
            vocView.setOnClickListener(l);
        }
    }
    
    /**
     * 设置tire点击事件
     * @param l
     */
    public void setTireOnClickListener(View.OnClickListener l)
    {
        if(tireView != null)
        {
            tireView.setOnClickListener(l);
        }
    }
    
    
    /**
     * 设置商业运营点击事件
     * @param l
     */
    public void setBusinessOnClickListener(View.OnClickListener l)
    {
        if(businessView != null)
        {
            businessView.setOnClickListener(l);
        }
    }
    
    
    /**
     * Only forwards cabin air data to its page and does not change which pages are shown; the
     * TpmsData overload below works the same way for the tire page.
     */
    public void updateView(VOC voc)
    {
        if(vocView != null)
        {
            vocView.updateView(voc);
        }
    }
    
    public void updateView(TpmsData tpms)
    {
        if(tireView != null)
        {
            tireView.updateView(tpms);
        }
    }
    

    /**
     * 更新天气背景及其它。
     * 由于并不区分背景是哪个部分的，就都统一更新了
     * @param banner
     * @param ImageLoader
     */
    public void updateView(banner_info_t banner,ImageLoader ImageLoader)
    {
        /*
         * 出现信息时，停止自动滚动，防止页面切换。
         * */
        stopAutoScroll();
    
        // The page list is rebuilt from scratch on every call; a page left out here leaves the
        // pager once the adapter is notified below.
        pages.clear();

        // Called even when banner is null; the weather view returns early in that case.
        weatherView.updateView(banner,ImageLoader);
        
        //更新背景
        if(banner != null && banner.weather_info != null)
        {
            // The tire and air pages reuse the weather background URL.
            if(tireView != null)
                tireView.updateBg(banner.weather_info.background_url,ImageLoader);
            if(vocView != null)
                vocView.updateBg(banner.weather_info.background_url,ImageLoader);
        }
        pages.add(weatherView);
    
        // OBD pages appear only while a device is connected. The tire page needs TPMS enabled and
        // the air page needs a hardware version above 1.0, so version 1.0 shows no air page and
        // 1.1 does.
        if(obdEnabled && OBDManager.getInstance().isDeviceConnected())
        {
            if(OBDManager.getInstance().isTPMSEnable())
            {
                pages.add(tireView);
            }

            if(1.0f < OBDManager.getInstance().getDeviceHWVersion())
            {
                pages.add(vocView);
            }
        }



        if(banner != null &&
            banner.operation_info != null &&
            banner.operation_info.size() > 0 )
        {

            // Only the first operation entry decides whether the promotion page is shown.
            banner_operation_t operation = banner.operation_info.get(0);
            // expiry_time is in seconds and is compared with milliseconds; the long literal forces
            // long arithmetic, so an expiry_time of 100 becomes 100000 ms.
            if(System.currentTimeMillis() < (operation.expiry_time * 1000L))
            {
                pages.add(businessView);
                businessView.updateView(banner,ImageLoader);
            }
        }

    
        // Dots are rebuilt before setSelected below so that the selected index falls within the
        // new dot count.
        slider.updateView(pages.size());
    
        // Because the adapter returns POSITION_NONE for every item, this call destroys and
        // re-creates all pages in the new order.
        adapter.notifyDataSetChanged();
    
        //定位到正确的页
        if(pages.size() > 0)
        {
            // Any non-empty list selects index 1, the second entry in pages, together with its
            // matching dot.
            viewPager.setCurrentItem(1);
            slider.setSelected(1);
        }
        else
        {
            viewPager.setCurrentItem(0);
            slider.setSelected(0);
        }

        if(1 < pages.size()) {
            slider.setVisibility(View.VISIBLE);
        }else{
            slider.setVisibility(View.GONE);
        }


        // A single page never auto-scrolls, and the stopAutoScroll at the top has already
        // cancelled any earlier task.
        if(1 < pages.size())
        {
            startAutoScroll();
        }
    }
    
    /**
     * Package-private, like slider, pages, handler and scrollTask, because the adapter, auto
     * scroller and page listener in this package read it.
     */
    ViewPager viewPager;

    private View rootView;
    
    private ViewBannerWeather weatherView;
    
    private ViewBannerTire tireView;
    
    private ViewBannerVoc vocView;
    
    private ViewBannerBusiness businessView;
    
    private boolean obdEnabled = true;
    
    ViewBannerSlider slider;
    
    /**
     * Current page order: weather first, then tire, air and promotion when present; the adapter
     * hands out these exact view instances.
     */
    ArrayList<View> pages;
    
    private ViewBannerAdapter adapter;
    
    

    /**
     * Shared with the auto scroller through this field, which re-posts this same instance on
     * handler after each step.
     */
    Runnable scrollTask = new ViewBannerAutoScroller(this);
    
    
    /* 自动滚动，延迟5s中,每隔5秒滚动到下一个页面
     * */
    Handler handler = new Handler();

    
    /**
     * Schedules a single advance after 5000 ms; each later step is posted by the scroller itself.
     */
    private void startAutoScroll()
    {
        handler.postDelayed(scrollTask, 5000);
    }
    

    /**
     * Package-private so the page listener can stop scrolling whenever a page is selected.
     */
    final void stopAutoScroll()
    {
        // Cancels every pending post of scrollTask, so stopping before starting leaves at most one
        // pending step.
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Re-attaching restarts the cycle; pages is null only in the layout editor.
        if(pages != null && 1 < pages.size())
        {
            stopAutoScroll();
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Cancels pending steps so the handler no longer drives a detached view.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
    
    /**
     * A field initializer, so it exists before initView registers it on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewBannerPageListener(this);
    
    
    
    
}
