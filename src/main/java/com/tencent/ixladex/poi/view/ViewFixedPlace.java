/*
 * Shows two fixed shortcut slots, home and company, filled from the QRouteFastEntryManager entries
 * fetched with keys 1 and 2. updateView() refreshes both slots and records in isSetHome and
 * isSetCompany whether each has a POI with a non-empty name. hasHome() and hasCompany() report
 * those flags, which change only when updateView() runs. A slot without a named POI shows the
 * set_place_hint text instead. One click listener serves both slots, and the company slot's
 * vertical divider is shown and hidden together with it.
 */
package com.tencent.ixladex.poi.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;

public class ViewFixedPlace extends FrameLayout{
    private View mViewRoot;
    private View mViewHome;
    private View mViewCompany;
    private View mVcompanyDivider;
    /**
     * Both flags start false, so hasHome() and hasCompany() report false until the first
     * updateView().
     */
    private boolean isSetHome = false;
    private boolean isSetCompany = false;
    public ViewFixedPlace(Context context) {
        super(context);
        initView();
    }

    public ViewFixedPlace(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewFixedPlace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    /**
     * In the layout editor or without an inflater the view fields stay null; setListener() and the
     * show and hide methods check for that before use.
     */
    private void initView(){
        if(isInEditMode())
            return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater == null) {
            return;
        }
        mViewRoot = inflater.inflate(R.layout.layout_route_info, null, false);
        mViewHome = mViewRoot.findViewById(R.id.home);
        mViewCompany = mViewRoot.findViewById(R.id.company);
        mVcompanyDivider = mViewRoot.findViewById(R.id.vertical_divider_company);
        addView(mViewRoot);
    }
    
    /**
     * Each slot is refreshed from its own entry, independently of the other.
     */
    public void updateView(){
        updateHomeView();
        updateCompanyView();
    }
    
    public boolean hasHome() {
    	return isSetHome;
    }
    
    public boolean hasCompany() {
    	return isSetCompany;
    }
    
    /**
     * The footer line is looked up through this view's hierarchy, which contains mViewRoot once
     * initView() has added it.
     */
    public void setFooterLine(int visibility){
    	findViewById(R.id.path_footer_line).setVisibility(visibility);
    }
    
    /**
     * The company slot counts as set only when its entry, its POI and the POI name are all present
     * and non-empty. A non-empty alias is displayed in place of the POI name; with an empty alias
     * the POI name is shown.
     */
    private void updateCompanyView(){
        TextView nameView = (TextView) mViewCompany.findViewById(R.id.company_name);
        QRouteFastEntryInfo mInfo = QRouteFastEntryManager.getData(2);
        if(mInfo != null && mInfo.poi != null && !TextUtils.isEmpty(mInfo.poi.name)){
            isSetCompany = true;
            //设置了公司
            if(TextUtils.isEmpty(mInfo.poi.name)){
                nameView.setVisibility(View.GONE);
            } else{
                nameView.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(mInfo.alias_name)) {
                	nameView.setText(mInfo.alias_name);
                } else {
                	nameView.setText(mInfo.poi.name);
                }
            }
        }
        else{
            // Only the text is replaced with the hint; the name view's visibility is left as an
            // earlier refresh set it.
            isSetCompany = false;
            nameView.setText(R.string.set_place_hint);
        }
    }
    
    /**
     * Mirrors the company slot, using the entry fetched with key 1 and the home_name view.
     */
    private void updateHomeView(){
        TextView nameView = (TextView) mViewHome.findViewById(R.id.home_name);
        QRouteFastEntryInfo mInfo = QRouteFastEntryManager.getData(1);
        if(mInfo != null && mInfo.poi != null && !TextUtils.isEmpty(mInfo.poi.name)){
            isSetHome = true;
            //设置了家
            if(TextUtils.isEmpty(mInfo.poi.name)){
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(mInfo.alias_name)) {
                	nameView.setText(mInfo.alias_name);
                } else {
                	nameView.setText(mInfo.poi.name);
                }
            }
        }
        else{
            isSetHome = false;
            nameView.setText(R.string.set_place_hint);
        }
    }
    
    /**
     * Both slots share one listener, which receives the clicked slot view.
     */
    public void setListener(OnClickListener listener){
        if(mViewHome != null){
            mViewHome.setOnClickListener(listener);
        }
        if(mViewCompany != null){
            mViewCompany.setOnClickListener(listener);
        }
    }
    
    public void showHome(){
        if(mViewHome != null)
            mViewHome.setVisibility(View.VISIBLE);
    }
    
    public void hideHome(){
        if(mViewHome != null)
            mViewHome.setVisibility(View.GONE);
    }
    
    /**
     * The vertical divider is toggled together with the company slot, so it is never left showing
     * beside a hidden company slot.
     */
    public void showCompany(){
        if(mViewCompany != null)
            mViewCompany.setVisibility(View.VISIBLE);
        if(mVcompanyDivider != null)
            mVcompanyDivider.setVisibility(View.VISIBLE);
    }
    
    public void hideCompany(){
        if(mViewCompany != null)
            mViewCompany.setVisibility(View.GONE);
        if(mVcompanyDivider != null)
            mVcompanyDivider.setVisibility(View.GONE);
    }
}
