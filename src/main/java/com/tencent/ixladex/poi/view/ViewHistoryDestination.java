/*
 * Lists search history entries from the SearchHistory singleton as inflated rows, with a delete
 * control and a top line that show only when history exists. Two listeners are kept: one for
 * whole-row clicks, also used by the delete control, and one for taps on each row's text. The text
 * area gets the entry name as its tag, while the row gets the whole bean. Both listeners are read
 * when updateView() builds the rows, so they must be set before it runs.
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
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.common.data.SearchHistory.SearchHistoryBean;

import java.util.List;

public class ViewHistoryDestination extends FrameLayout{
    private View mViewRoot;
    private LinearLayout mViewList;
    private OnClickListener mListener;
    private OnClickListener mEditMenuListener;
    
    public ViewHistoryDestination(Context context) {
        super(context);
        initView();
    }

    public ViewHistoryDestination(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewHistoryDestination(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    private void initView(){
        if(isInEditMode())
            return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater == null) {
            return;
        }
        mViewRoot = inflater.inflate(R.layout.layout_history_destination, null, false);
        mViewList = (LinearLayout) mViewRoot.findViewById(R.id.historyListView);
        addView(mViewRoot);
    }
    
    /**
     * updateView() sets this line again from the history count, so a later rebuild overrides a
     * call here.
     */
    public void hideLine(){
        if(mViewRoot != null){
            mViewRoot.findViewById(R.id.line).setVisibility(View.GONE);
        }
    }
    public void showLine(){
        if(mViewRoot != null){
            mViewRoot.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The root is hidden by updateView() only when history is null or empty, so this is true after
     * such a rebuild.
     */
    public boolean isHideRootView() {
        return mViewRoot.getVisibility() != VISIBLE;
      }
    
    /**
     * All rows are cleared and rebuilt on each call, in the order the history list returns them.
     */
    public void updateView(){
        mViewList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<SearchHistoryBean> mList = SearchHistory.getInstance().getHistory();
        if(mList == null || mList.size() == 0) {
            mViewRoot.setVisibility(View.GONE);
            mViewRoot.findViewById(R.id.route_delete).setVisibility(View.GONE);
            mViewRoot.findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            mViewRoot.setVisibility(View.VISIBLE);
            mViewRoot.findViewById(R.id.line).setVisibility(View.VISIBLE);
            mViewRoot.findViewById(R.id.route_delete).setVisibility(View.VISIBLE);
        }
        for(SearchHistoryBean bean : mList) {
            View item = inflater.inflate(R.layout.layout_history_destination_item, null, false);
            TextView nameView = (TextView) item.findViewById(R.id.history_name);
            nameView.setText(bean.mName);
            TextView addrView = (TextView) item.findViewById(R.id.history_addr);
            if(TextUtils.isEmpty(bean.mAddress))
                addrView.setVisibility(View.GONE);
            else 
            addrView.setText(bean.mAddress);
            // This compares references with the last list element, so only the final row loses its
            // divider.
            if(bean == mList.get(mList.size() - 1))
                item.findViewById(R.id.divider).setVisibility(View.GONE);
            item.setOnClickListener(mListener);
            //单击文字进入编辑
            View word = item.findViewById(R.id.word);
            // The text area has its own listener, so a tap on it reaches mEditMenuListener with
            // the name string as the tag, not the row listener.
            word.setOnClickListener(mEditMenuListener);
            word.setTag(bean.mName);
            item.setTag(bean);
            mViewList.addView(item);
        }
    }
    
    public void setOnItemWordClickListener(OnClickListener listener) {
        this.mEditMenuListener = listener;
    }
    
    /**
     * The delete control is wired at once; the rows pick up mListener only at the next
     * updateView().
     */
    public void setOnItemClickListener(OnClickListener listener){
        mListener = listener;
        if(mViewRoot != null){
            mViewRoot.findViewById(R.id.route_delete).setOnClickListener(mListener);
        }
    }
}
