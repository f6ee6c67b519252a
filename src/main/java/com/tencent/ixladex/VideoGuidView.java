/*
 * Stacks three children in add order, so later ones draw on top: the video fills the back, the
 * pager covers it, and the dot slider sits at the bottom centre. Video, page and click events go
 * to helper listener classes, which are given this view and work on its package fields. Playback
 * is driven from outside, and start does nothing once videoError is set.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ixladex.banner.view.ViewBannerSlider;

/**
 * First-run guide: a looping video behind a pager of guide pictures, one dot a page below them.
 * The last page's button finishes the guide through the listener, the others jump to the last page.
 */
public class VideoGuidView extends FrameLayout {

    /**
     * Each array holds one picture.
     */
    int[] dayImages = {R.drawable.guide_image_five_night_first};

    int[] nightImages = {R.drawable.guide_image_five_night_second};

    /**
     * Once true, start and resume no longer start the video.
     */
    boolean videoError = false;

    FullScreenVideoView videoView;

    ViewPager viewPager;

    ViewBannerSlider bannerSlider;

    GuidPagerAdapter adapter;

    /**
     * One listener shared by the page buttons.
     */
    View.OnClickListener clickListener = new GuidNextClickListener(this);

    VideoGuidViewListener guidListener;

    public VideoGuidView(Context context) {
        super(context);
        videoView = new FullScreenVideoView(context);
        videoView.setOnPreparedListener(new GuidVideoPreparedListener(this));
        videoView.setOnCompletionListener(new GuidVideoCompletionListener(this));
        videoView.setOnErrorListener(new GuidVideoErrorListener(this));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        viewPager = new ViewPager(context);
        adapter = new GuidPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new GuidPageChangeListener(this));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bannerSlider = new ViewBannerSlider(context);
        // One dot per entry in dayImages; with one entry the slider shows a single dot.
        bannerSlider.updateView(dayImages.length);
        bannerSlider.setSelected(0);
        addView(bannerSlider, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setVideoGuidViewListener(VideoGuidViewListener listener) {
        guidListener = listener;
    }

    /**
     * Shows the guide pictures over the video, or the video alone.
     */
    public void setImageVisible(boolean visible) {
        // Pager and dots are shown or hidden together.
        viewPager.setVisibility(visible ? View.VISIBLE : View.GONE);
        bannerSlider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void start() {
        if (!videoError) {
            videoView.start();
        }
    }

    /**
     * Same as start, so resume also does nothing once videoError is set.
     */
    public void resume() {
        start();
    }

    public void pause() {
        // Pauses even when the video had failed.
        videoView.pause();
    }

    public interface VideoGuidViewListener {
        void onFinishGuide();
    }
}
