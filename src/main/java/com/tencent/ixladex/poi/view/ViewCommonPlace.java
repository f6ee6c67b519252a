/*
 * Builds a collapsible list of saved places from the custom entries that QRouteFastEntryManager
 * returns, with one inflated row per entry under a header. updateView() rebuilds the rows and
 * hides the whole root when there are no entries. It then restores the expanded or collapsed state
 * from SharedPreferences, or from a one-shot global config flag. expand() and collapse() toggle
 * the list, set the header indicator's selected state and persist the result through
 * saveExpandState(). One listener from setListener() serves both the header and the rows, and each
 * row carries its entry as its tag.
 */
package com.tencent.ixladex.poi.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.List;

public class ViewCommonPlace extends FrameLayout{
    private View mViewRoot;
    private LinearLayout mViewList;
    private View mViewHeader;
    private OnClickListener mListener;
    public ViewCommonPlace(Context context) {
        super(context);
        initView();
    }

    public ViewCommonPlace(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewCommonPlace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    /**
     * In the layout editor, or when no inflater is obtained, nothing is inflated and every view
     * field stays null.
     */
    private void initView(){
        if(isInEditMode())
            return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater == null) {
            return;
        }
        mViewRoot = inflater.inflate(R.layout.layout_fast_entry, null, false);
        mViewList = (LinearLayout) mViewRoot.findViewById(R.id.listView);
        mViewHeader = mViewRoot.findViewById(R.id.header);
        View thenView = mViewRoot.findViewById(R.id.line);
        thenView.setVisibility(View.GONE);//隐藏常用地点顶上的那条线
        addView(mViewRoot);
    }
    
    /**
     * Root visibility is only changed by updateView(), so this is true after a rebuild found no
     * entries.
     */
    public boolean isHideRootView() {
           return mViewRoot.getVisibility() != VISIBLE;
         }
    
    /**
     * The line shows only when neither place is set: updateView(false, false) shows it, while
     * (true, false) or (false, true) hides it, overriding the GONE set in initView().
     */
    public void updateView(boolean hasHome, boolean hasCompany) {
        View mViewLine = mViewRoot.findViewById(R.id.line);
        if (!hasHome && !hasCompany) {
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            mViewLine.setVisibility(View.GONE);
        }
    }
	
	/**
	 * Takes a View visibility constant such as VISIBLE or GONE and applies it directly to the
	 * bottom divider.
	 */
	public void setBottomSeparatorLineVisibility(int visibility) {
		mViewRoot.findViewById(R.id.change_new_version_bottom_divider).setVisibility(visibility);
	}
    
    /**
     * The list is made visible before rebuilding, so an earlier collapse does not carry over until
     * the saved state is reapplied at the end.
     */
    public void updateView(){	      
        mViewList.setVisibility(View.VISIBLE);
        mViewList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<QRouteFastEntryInfo> mList = QRouteFastEntryManager.getCustomDataList();
        if(mList == null || mList.size() == 0)
            mViewRoot.setVisibility(View.GONE);
        else 
            mViewRoot.setVisibility(View.VISIBLE);
        // With exactly one entry the header is hidden and the list is never collapsed below, so
        // that single row always stays on screen.
        if(mList != null && 1 == mList.size())
            mViewHeader.setVisibility(View.GONE);
        else
            mViewHeader.setVisibility(View.VISIBLE);
        // Each row takes the listener held at build time, so setListener() must run before this
        // for rows to respond to clicks.
        for(QRouteFastEntryInfo info : mList) {
            View item = inflater.inflate(R.layout.layout_fast_entry_common, null, false);
            TextView nameView = (TextView) item.findViewById(R.id.name);
            // A non-empty alias is shown in place of the POI name; for example, alias "Gym" over
            // POI name "City Sports Center" shows "Gym".
            if(!TextUtils.isEmpty(info.alias_name)){ 
            	nameView.setText(info.alias_name);                
            }
            else{
              nameView.setText(info.poi.name);
          }
            TextView addrView = (TextView) item.findViewById(R.id.addr);
            if(TextUtils.isEmpty(info.poi.addr))
                addrView.setVisibility(View.GONE);
            else 
            addrView.setText(info.poi.addr);
            if(1 != mList.size())
                //只有1个收藏时显示
                item.findViewById(R.id.footer).setVisibility(View.GONE);
            else 
                item.findViewById(R.id.footer).setVisibility(View.VISIBLE);
            // This compares references with the last list element, so only the final row loses its
            // divider.
            if(info == mList.get(mList.size() - 1))
                //隐藏掉最后一项分割线
                item.findViewById(R.id.divider).setVisibility(View.GONE);
            item.setOnClickListener(mListener);
            item.setTag(info);
            mViewList.addView(item);
        }
        // The expand state defaults to false when it was never saved. If the
        // IS_COMMON_PLACE_LIST_OPEN config key is present, it overrides that state once and is
        // then removed and committed, so later rebuilds fall back to the preference.
        boolean isExpand = getContext().getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE).getBoolean("common_place_expand", false);
		if (GlobalConfigHelper.hasKey("IS_COMMON_PLACE_LIST_OPEN")) {
			isExpand = GlobalConfigHelper.getBoolean("IS_COMMON_PLACE_LIST_OPEN");
			GlobalConfigHelper.remove("IS_COMMON_PLACE_LIST_OPEN");
			GlobalConfigHelper.commit();
		}
        // With two or more entries and no expand flag the list collapses; with one entry it keeps
        // the visibility set at the start of this method. Either expand() or collapse() writes the
        // state back.
        if(isExpand)
            expand();
        else if(1 < mList.size()) 
            collapse();
    }
    
    /**
     * 保存是否展开状态
     */
    private void saveExpandState(){
        // The preference file is named after the runtime class. isExpand() here reads the list
        // visibility that expand() or collapse() has just set.
        getContext().getSharedPreferences(
                getClass().getName(),
                  Context.MODE_APPEND).edit()
                  .putBoolean("common_place_expand", isExpand()).commit();
        // The root-level divider follows the saved state: shown when expanded, gone when
        // collapsed.
        mViewRoot.findViewById(R.id.divider).setVisibility(isExpand() ? VISIBLE : GONE);
    }
    
    /**
     * 是否展开
     */
    public boolean isExpand(){
        // Expanded means the row list is visible; this is also what saveExpandState() stores.
        return mViewList.getVisibility() == View.VISIBLE;
    }
    
    /**
     * 收起常用地点
     */
    public void collapse(){
        mViewList.setVisibility(View.GONE);
        mViewHeader.findViewById(R.id.indicator).setSelected(false);
        saveExpandState();
    }
    
    /**
     * 展开常用地点
     */
    public void expand(){
        mViewList.setVisibility(View.VISIBLE);
        mViewHeader.findViewById(R.id.indicator).setSelected(true);
        saveExpandState();
    }
    
    /**
     * The header gets the listener immediately; the rows pick up mListener only at the next
     * updateView().
     */
    public void setListener(OnClickListener listener){
        mListener = listener;
        if(mViewHeader != null){
            mViewHeader.setOnClickListener(listener);
        }
    }
}
