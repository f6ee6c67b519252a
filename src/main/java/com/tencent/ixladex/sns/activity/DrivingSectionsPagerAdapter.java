package com.tencent.ixladex.sns.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.db.DrivingWeek;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page per entry of activity.weeks. Pages are built on demand, and no pager state is saved or
 * restored.
 */
class DrivingSectionsPagerAdapter extends PagerAdapter {

    final DrivingSectionsActivity activity;
    /**
     * Built once and shared by every page's popup; only the "img" selection marker changes between
     * calls.
     */
    List<Map<String, Object>> weekItems;
    boolean animationStarted = false;

    DrivingSectionsPagerAdapter(DrivingSectionsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * currentPage must be a valid index into activity.weeks, or get throws. The method returns the
     * shared list with only that row marked.
     */
    public List<Map<String, Object>> buildWeekItems(int currentPage) {
        // The list is built only while it is null, so later changes to activity.weeks are not
        // reflected in the titles.
        if (weekItems == null) {
            weekItems = new ArrayList<Map<String, Object>>();
            for (DrivingWeek week : activity.weeks) {
                Map<String, Object> item = new HashMap<String, Object>();
                String text = week.getStartText() + " - " + week.geEndText();
                text += week.isCurWeek ? activity.getString(R.string.this_week) : "";
                item.put("title", text);
                weekItems.add(item);
            }
        }
        // Clear every marker first so exactly one row carries the icon.
        for (Map<String, Object> item : weekItems) {
            item.put("img", null);
        }
        weekItems.get(currentPage).put("img", R.drawable.icon_selected);
        return weekItems;
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(android.view.ViewGroup, int)}. This method is
     * required for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are DrivingWeekPage holders, not views, so the match is made on their
        // pageView.
        return view == ((DrivingWeekPage) object).pageView;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // A null week list means an empty pager.
        return activity.weeks == null ? 0 : activity.weeks.size();
    }

    /**
     * Remove a page for the given position. The adapter is responsible for
     * removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(View)}.
     *
     * @param position Position of the page to remove
     * @param object   The same object that was returned by
     *                 {@link #instantiateItem(android.view.ViewGroup, int)}
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        // remove view from pager
        ((ViewPager) container).removeView(((DrivingWeekPage) object).pageView);
    }

    @Override
    public int getItemPosition(Object object) {
        // The position is recomputed from the page's week, so a page follows its week if the list
        // is reordered.
        return activity.weeks.indexOf(((DrivingWeekPage) object).week);
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(View)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DrivingWeek week = activity.weeks.get(position);
        // Each new page receives the shared popup list with its own position marked.
        DrivingWeekPage page = new DrivingWeekPage(activity, week, position, buildWeekItems(position));
        page.initViews();

        // add loaded view to pager
        ((ViewPager) container).addView(page.pageView);

        return page;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // setPrimaryItem is called repeatedly, so every step here must be repeatable. The static
        // currentPage holds the page most recently made primary.
        DrivingSectionsActivity.currentPage = position;
        activity.updateArrows(position, activity.pagerAdapter);
        buildWeekItems(position);
        // The wheel animation runs only once per adapter, on the first page made primary.
        if (!animationStarted) {
            animationStarted = true;
            DrivingWeekPage page = (DrivingWeekPage) object;
            page.progressWheel.stopAutoIncrease();
            // The target is maxScore*360/100 degrees, with integer division: a score of 75 gives
            // 270 and a score of 33 gives 118.
            page.progressWheel.autoDecrease(1, page.week.mMaxScore * 360 / 100);
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Restoring is a no-op, matching saveState returning null.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
