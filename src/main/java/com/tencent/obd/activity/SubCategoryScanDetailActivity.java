/*
 * Shows the scan result for one trouble subcategory. comeIntoMyLife starts it with the SubCategory
 * and two lists of trouble names, one serious and one minor. onCreate then loads every trouble of
 * the category, tags each with a level (0 serious, 1 minor, 2 not found) by name, counts serious
 * and minor hits and sorts by level. It marks a divider above the first not-found row and shows a
 * summary sentence over the list. The counts are filled while the adapter is built, so
 * buildTroubleAdapter must run before updateSummary.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.sns.activity.TitleBarActivity;
import com.tencent.ixladex.sns.view.TitleBar;
import com.tencent.obd.core.TroubleCategoryDataUtil;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.vo.SubCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * 具体类别扫描结果详情
 * 
 */
public class SubCategoryScanDetailActivity extends TitleBarActivity {
    
    /**
     * Icon resources shared by TroubleListAdapter for serious and minor rows.
     */
    static int seriousIconRes = R.drawable.subcategory_trouble_serious_icon;
    static int minorIconRes   = R.drawable.subcategory_trouble_minor_icon;
    
    ListView troubleList;
    private TroubleListAdapter troubleAdapter;
    private TextView summaryText;
    
    /**
     * Filled only by buildTroubleAdapter and read by updateSummary.
     */
    private int seriousCount = 0;
    private int minorCount   = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.sub_category_scan_detail, null);
        setContentView(contentView);
        bindViews(contentView);
        initData();
    }
    
    private void bindViews(View root) {
        troubleList    = (ListView)root.findViewById(R.id.trouble_list);
        summaryText    = (TextView)root.findViewById(R.id.summary_text);
    }
    
    private void initData() {
        Intent intent = getIntent();
        // Without an intent no adapter is built, the counts stay 0, and the summary reports that
        // no faults were found.
        if (intent != null) {
            SubCategory category = (SubCategory)intent.getSerializableExtra(SubCategory.class.getSimpleName());
            setTitleBar(category.getName());
            // Both name lists must be present, because buildTroubleAdapter copies each into a
            // HashSet, and a null list makes the HashSet constructor throw.
            buildTroubleAdapter(category,
                    intent.getStringArrayListExtra("SERIOUS_TROUBLES_KEY"),
                    intent.getStringArrayListExtra("MINOR_TROUBLES_KEY"));
        }
        
        updateSummary();
        
        setupList();
    }
    
    private void setTitleBar(String category) {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.getTitleTV().setText(category);
            titleBar.getSubTitleTV().setVisibility(View.GONE);
            titleBar.getRightBtn().setVisibility(View.GONE);
        }
    }
    
    /**
     * Each trouble is matched by name against the two sets. The serious set is checked first, so a
     * name in both lists counts only as serious.
     */
    private void buildTroubleAdapter(SubCategory category, ArrayList<String> seriousTroubles, ArrayList<String> minorTroubles) {
        HashSet<String> seriousTrblSet = new HashSet<String>(seriousTroubles);
        HashSet<String> minorTrblSet   = new HashSet<String>(minorTroubles);
        ArrayList<Trouble> troubles = TroubleCategoryDataUtil.loadTroubles(this, category);
        ArrayList<TroubleWrapper> wrappers = new ArrayList<TroubleWrapper>();
        
        for (int i=0; i<troubles.size(); ++i) {
            Trouble trouble = troubles.get(i);
            String name = trouble.getName();
            // The level given here is a placeholder, because every branch below overwrites it.
            TroubleWrapper wrapper = new TroubleWrapper(trouble, 2);
            if (seriousTrblSet.contains(name)) {
                seriousCount ++;
                wrapper.safeLeveOccurred = 0;
            } else if (minorTrblSet.contains(name)) {
                minorCount ++;
                wrapper.safeLeveOccurred = 1;
            } else {
                wrapper.safeLeveOccurred = 2;
            }
            wrappers.add(wrapper);
        }
        
        // Collections.sort is stable, so rows are ordered serious, minor, not found, and each
        // group keeps the load order of TroubleCategoryDataUtil.
        Collections.sort(wrappers);
        
        // Marks the row just before the first not-found row, but only when at least one fault was
        // found and that row is neither the first nor the last. For example, levels [0,1,2,2] mark
        // index 1, while levels [0,2] mark nothing because the not-found row is last.
        for (int i=0; i<wrappers.size(); ++i) {
            TroubleWrapper wrapper = wrappers.get(i);
            if ((seriousCount > 0 || minorCount > 0) && i > 0 
                    && wrapper.safeLeveOccurred == 2
                    && (i+1) < wrappers.size()) { // 第一个"未发现"的元素(首尾除外), 在其前一项显示分隔线
                TroubleWrapper previous = wrappers.get(i-1);
                previous.hasOccurredDivider = true;
                break;
            }
        }
        
        troubleAdapter = new TroubleListAdapter(this, wrappers);
    }
    
    private void setupList() {
        troubleList.setAdapter(troubleAdapter);
        troubleList.setOnItemClickListener(new SubCategoryTroubleClickListener(this));
    }
    
    /**
     * 更新"发现几个故障"的摘要语
     */
    private void updateSummary() {
        int serious = seriousCount;
        int minor = minorCount;
        if (serious > 0 && minor > 0) {
            summaryText.setText("发现"+serious+"个严重故障, "+minor+"个轻微故障");
        } else if (serious > 0) {
            summaryText.setText("发现"+serious+"个严重故障");
        } else if (minor > 0) {
            summaryText.setText("发现"+minor+"个轻微故障");
        } else {
            summaryText.setText("以下项未发现故障");
        }
    }
    
    /**
     * Puts the category under its simple class name and the lists under the same keys that
     * initData reads. A mismatch would leave this screen without data.
     */
    public static void comeIntoMyLife(Context context, 
            SubCategory category, 
            ArrayList<String> seriousTroubles, 
            ArrayList<String> minorTroubles) {
        Intent intent = new Intent(context, SubCategoryScanDetailActivity.class);
        intent.putExtra(SubCategory.class.getSimpleName(), category);
        intent.putStringArrayListExtra("SERIOUS_TROUBLES_KEY", seriousTroubles);
        intent.putStringArrayListExtra("MINOR_TROUBLES_KEY", minorTroubles);
        context.startActivity(intent);
    }
    
    /*
     * 故障项列表
     */
    public static class TroubleListAdapter extends BaseAdapter {
        
        private Context context;
        private ArrayList<TroubleWrapper> wrappers;
        
        public TroubleListAdapter(Context context, ArrayList<TroubleWrapper> wrappers) {
            this.context = context;
            this.wrappers = wrappers;
        }

        @Override
        public int getCount() {
            return this.wrappers.size();
        }

        @Override
        public Object getItem(int position) {
            return this.wrappers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a null convertView is inflated. Otherwise the holder stored as its tag is
            // reused and every view is reset below.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.sub_category_trouble_list_item, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.troubleNameTV = (TextView)convertView.findViewById(R.id.trouble_name_text);
                holder.infoIcon = (ImageView)convertView.findViewById(R.id.info_icon);
                holder.occurredDivider = convertView.findViewById(R.id.occurred_divider);
                holder.listDivide = convertView.findViewById(R.id.list_divider);
                convertView.setTag(holder);
            }
            TroubleWrapper item = (TroubleWrapper)getItem(position);
            ViewHolder holder = (ViewHolder)convertView.getTag();
            holder.troubleNameTV.setText(item.trouble.getDesc());
            
            if (item.safeLeveOccurred == 0) {
                holder.infoIcon.setVisibility(View.VISIBLE);
                holder.infoIcon.setBackgroundResource(seriousIconRes);
            } else if (item.safeLeveOccurred == 1) {
                holder.infoIcon.setVisibility(View.VISIBLE);
                holder.infoIcon.setBackgroundResource(minorIconRes);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so descriptions stay aligned
                // across rows.
                holder.infoIcon.setVisibility(View.INVISIBLE);
            }
            
            // Exactly one of the two dividers is visible: the occurred divider replaces the normal
            // list divider on the marked row.
            if (item.hasOccurredDivider) {
                holder.occurredDivider.setVisibility(View.VISIBLE);
                holder.listDivide.setVisibility(View.GONE);
            } else {
                holder.occurredDivider.setVisibility(View.GONE);
                holder.listDivide.setVisibility(View.VISIBLE);
            }
            
            return convertView;
        }
        
        public static class ViewHolder {
            public TextView troubleNameTV;
            public ImageView infoIcon;
            public View occurredDivider;
            public View listDivide;
        }
        
    }
    
    /**
     * Pairs a Trouble with its level and divider flag. compareTo orders by level ascending, so 0
     * sorts before 1 and 1 before 2, and equal levels compare as 0.
     */
    public static class TroubleWrapper   implements Comparable<TroubleWrapper> {
        public TroubleWrapper(Trouble troule, int safeLeveOccurred) {
            this.trouble          = troule;
            this.safeLeveOccurred = safeLeveOccurred;
        }
        public Trouble trouble;
        // 0: 严重故障, 1: 轻微故障, 2: 未发现
        public int safeLeveOccurred;
        /**
         * Set only by buildTroubleAdapter, on at most one wrapper.
         */
        public boolean hasOccurredDivider = false;
        @Override
        public int compareTo(TroubleWrapper another) {
            int self    = this.safeLeveOccurred;
            int another1 = another.safeLeveOccurred;
            if (self < another1) {
                return -1;
            } else if (self > another1) {
                return 1;
            }
            return 0;
        }
        
    }

}
