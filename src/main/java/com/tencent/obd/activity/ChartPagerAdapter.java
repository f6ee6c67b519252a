/*
 * Supplies the pages of one chart tab's ViewPager, one page per Record, and the title text for
 * each page. Each page is inflated, bound with distance, fuel, rate and a two-slice pie built from
 * its record, tagged with its position and added to the pager; destroyItem removes it again. The
 * mode given at construction sets how formatTitle renders the record's time range.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ObdUtil;
import com.tencent.ixladex.sns.util.PieChart;
import com.tencent.pulltorefresh.library.internal.ViewCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

class ChartPagerAdapter extends PagerAdapter {

    private ArrayList<ObdHistoryChartActivity.Record> records = new ArrayList<ObdHistoryChartActivity.Record>();
    private Context context;
    /**
     * 0 titles by end day, 1 by a start-end day range, 2 by end month; any other value gives an
     * empty title.
     */
    private int mode;

    public ChartPagerAdapter(Context context, int mode, ArrayList<ObdHistoryChartActivity.Record> records) {
        this.context = context;
        this.mode = mode;
        // Replaces the default list; formatTitle and getRecord both guard against records being
        // null.
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    public String formatTitle(int position) {
        String text = "";
        // An out-of-range position or a null record gives an empty string instead of an exception.
        if (records == null || (position < 0) 
                || (position >= records.size())) return text;
        ObdHistoryChartActivity.Record r = records.get(position);
        if (r == null) return text;
        if (mode == 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");
            Calendar cale = new GregorianCalendar();
            // endTime is epoch milliseconds formatted in the default time zone; for example, an
            // end on 3 May gives 05.03.
            cale.setTimeInMillis(r.endTime);
            text = formatter.format(cale.getTime());
        } else if (mode == 1) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");
            Calendar cale1 = new GregorianCalendar();
            Calendar cale2 = new GregorianCalendar();
            cale1.setTimeInMillis(r.startTime);
            cale2.setTimeInMillis(r.endTime);
            // Example: a record from 28 Apr to 4 May gives 04.28-05.04.
            text = formatter.format(cale1.getTime()) + "-" + formatter.format(cale2.getTime());
        } else if (mode == 2) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM");
            Calendar cale = new GregorianCalendar();
            cale.setTimeInMillis(r.endTime);
            text = formatter.format(cale.getTime());
        }

        return text;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        vp.removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_chart_item, null);
        ViewCompat.setLayerType(view, View.LAYER_TYPE_HARDWARE);
        // getRecord returns null for an out-of-range position; bindPage then only logs, and the
        // unbound layout is still added to the pager.
        bindPage(view, getRecord(position), position);
        ViewPager vp = (ViewPager) container;
        vp.addView(view);
        return view;
    }

    private void bindPage(View page, ObdHistoryChartActivity.Record r, int pos) {
        if (r == null) {
            Log.d(ObdHistoryChartActivity.TAG, "r == null");
            return;
        }

        // set the height
        View vTop = page.findViewById(R.id.top_l);
        ViewGroup.LayoutParams lp1 = vTop.getLayoutParams();
        // The top and bottom blocks each take one sixth of the screen height, so 1920 px gives 320
        // px each; the bottom copies the top's value.
        lp1.height = ObdHistoryChartActivity.screenHeight / 6;
        View vBottom = page.findViewById(R.id.bottom_l);
        ViewGroup.LayoutParams lp2 = vBottom.getLayoutParams();
        lp2.height = lp1.height;

        TextView distView = (TextView) page.findViewById(R.id.dist_value);
        TextView oilView = (TextView) page.findViewById(R.id.oil_value);
        TextView oilRateView = (TextView) page.findViewById(R.id.oil_rate_value);

        // set distance and fuel consumption
        distView.setText(ObdUtil.numberObdFormat(r.totalMileage / 1000.f));
        
        // Distance and oil are both divided by 1000 for display, so a totalMileage of 12500 shows
        // as 12.5.
        Log.d(ObdHistoryChartActivity.TAG, "r.totalOilCost="+r.totalOilCost+
        		", format="+ObdUtil.numberObdFormat(r.totalOilCost / 1000.f));
        // The rate on the next line divides raw oil by raw mileage and multiplies by 100, so the
        // two 1000 factors cancel: 800 oil over 10000 mileage shows 8. Mileage below 1e-10 shows
        // -- instead of dividing by zero.
        oilView.setText(ObdUtil.numberObdFormat(r.totalOilCost / 1000.f));

        // set rate
        if (r.totalMileage >= 1e-10) oilRateView.setText(ObdUtil.numberObdFormat(r.totalOilCost / r.totalMileage * 100.f)); 
        else oilRateView.setText("--");

        PieChart chart = (PieChart) page.findViewById(R.id.chart);
        ArrayList<PieChart.PiePart> parts = new ArrayList<PieChart.PiePart>();
        PieChart.PiePart background = new PieChart.PiePart();
        // Both slices start at -80 degrees, so the full-circle background shows wherever the
        // foreground's sweep ends.
        background.startAngle = -80;
        background.sweepAngle = 360;
        background.color = 0xFF007BF9;
        parts.add(background);
        PieChart.PiePart foreground = new PieChart.PiePart();
        foreground.startAngle = -80;
        // The sweep is the waste share of cost in degrees, truncated to int; waste 25 of cost 100
        // gives 90.
        foreground.sweepAngle = (int) (360 * r.totalMoneyWaste / r.totalMoneyCost);
        foreground.color = 0xFF00BE48;
        parts.add(foreground);
        chart.setPieParts(parts);

        TextView costView = (TextView) page.findViewById(R.id.cost_value);
        TextView wasteView = (TextView) page.findViewById(R.id.waste_value);
        costView.setText(ObdUtil.numberObdFormat(r.totalMoneyCost));
        wasteView.setText(ObdUtil.numberObdFormat(r.totalMoneyWaste));
        page.setTag(pos);
    }

    /**
     * Returns null, not an exception, for a null list or for an index outside 0 to size-1.
     */
    public ObdHistoryChartActivity.Record getRecord(int index) {
        if (records == null || (index < 0) 
                || (index >= records.size())) return null;
        else return records.get(index);
    }

}
