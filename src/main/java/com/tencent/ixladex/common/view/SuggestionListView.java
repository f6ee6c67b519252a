/*
 * Shows search history under a search box and mixes in remote suggestions as the user types.
 * History beans from SearchHistory become ListItems in a cached list. filter narrows that list
 * locally by pinyin or by characters, shows the matches, and starts a SuggestionSearcher request.
 * The result arrives through a lazily created observer at onSearchResult, which replaces the
 * adapter's rows with the suggestions. A footer row serves as the clear button, and its
 * confirmation dialog's positive button empties SearchHistory. hasPinyinToken is shared state that
 * every toPinyinString call overwrites, so filter reads it right after converting the query.
 */
package com.tencent.ixladex.common.view;

import com.tencent.ixladex.R;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.poi.data.Suggestion;
import com.tencent.ixladex.poi.search.SuggestionSearcher;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.HanziToPinyin;
import com.tencent.ixladex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.tencent.ixladex.basemap.GeoPoint;

public class SuggestionListView extends ListView implements View.OnClickListener {
    private LinearLayout footerContainer;
    private List<SuggestionListView.ListItem> items;

    Handler handler = new Handler() ;

    SuggestionListView.SelectListener selectListener;

    private String query;
    private String city;
    /**
     * -1 means no row is selected; filter and reloadHistory reset it.
     */
    int selectedPosition = -1;
    private CustomableListAdapter customAdapter;
    private ConfirmDialog confirmDialog;
    private boolean hasPinyinToken = false;
    private LinearLayout clearFooter;

    Observer searchObserver ;

    /**
     * Every constructor ends here, so init always runs and the footer exists before any adapter is
     * set.
     */
    public SuggestionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SuggestionListView(Context context) {
        this(context, null);
    }

    public SuggestionListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only applies while the footer is VISIBLE. The cast holds because init added clearFooter to a
     * LinearLayout with LinearLayout.LayoutParams.
     */
    public void setFootHeight(int height) {
        if (clearFooter != null && clearFooter.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) clearFooter.getLayoutParams();
            param.height = height;
            clearFooter.setLayoutParams(param);
        }
    }

    protected void init() {

        footerContainer = new LinearLayout(getContext());

        // add clear button layout
        clearFooter = (LinearLayout) inflateLayout(R.layout.suggestion_list_clear_footer_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        footerContainer.addView(clearFooter, params);
        clearFooter.setBackgroundResource(R.drawable.suggestion_list_clear_footer_bg);
        ((TextView) clearFooter.findViewById(R.id.tv)).setText(R.string.clear_history);
        clearFooter.setOnClickListener(this);
        // On older platform versions, footer views must be added before setAdapter. The adapter
        // only appears later, on the first getCustomAdapter call.
        addFooterView(footerContainer);
        this.setOnItemClickListener(new SuggestionItemClickListener(this));

    }

    public void filter(String query) {
        // A new query drops any previous selection.
        selectedPosition = -1;
        try {
            // filter history list
            this.query = query;
            if (StringUtil.isEmpty(this.query)) {
                // An empty query shows the full cached history and starts no search.
                getCustomAdapter().update(getItems());
            } else {
                String pinyin = toPinyinString(this.query);
                // The running request is cleared and stopped before the new one starts. The same
                // observer instance is registered every time.
                SuggestionSearcher.getInstance().clear();
                SuggestionSearcher.getInstance().stop();
                SuggestionSearcher.getInstance().registerObserver(getSearchObserver());
                // Reads the flag left by toPinyinString(query) just above; any conversion in
                // between would change which path is taken.
                if (isPinyinMatch()) {
                    List<ListFilter.Filterable> filtered = filterByPinyin(getItems(), pinyin);
                    // With no local match, the adapter keeps whatever it showed before until
                    // search results arrive.
                    if (filtered.size() > 0) {
                        getCustomAdapter().update(filtered);
                    }
                } else {
                    List<ListFilter.Filterable> filtered = filterByHanzi(getItems(), this.query);
                    if (filtered.size() > 0) {
                        getCustomAdapter().update(filtered);
                    }
                }

                // do the suggestion search
                SuggestionSearcher.getInstance().search(getContext(), city, this.query);
            }
        } catch (IllegalStateException e) {
            // Every failure, including Error, is only logged, and the adapter stays in whatever
            // state it reached.
            Log.d("suggestionListView", "list IllegalStateException");
        } catch (android.util.AndroidRuntimeException e) {
            Log.d("AndroidRuntimeException", "list AndroidRuntimeException");
        } catch (Exception e) {
            Log.d("Exception", "list Exception");
        } catch (Error e) {
            Log.d("Error", "list Error");
        }
    }

    public void setSelectListener(SuggestionListView.SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View view) {
        // The dialog is only offered when there is stored history to clear.
        if (view == clearFooter && !SearchHistory.getInstance().getHistory().isEmpty()) {
            StatServiceUtil.trackEvent(getContext(), "15", "搜索页-清空历史目的地", "搜索页-清空历史目的地");
            showConfirmDialog();
        } else if (view.getId() == R.id.button_positive) {
            List<SearchHistory.SearchHistoryBean> list = SearchHistory.getInstance().getHistory();

            if (!list.isEmpty()) {
                // Only the stored history is cleared here. The rows on screen stay until
                // reloadHistory runs, for example through refreshHistoryAndFavorite.
                SearchHistory.getInstance().clear(getContext());

                if (selectListener != null) {
                    selectListener.onClear();
                }
            }

            if (confirmDialog != null && confirmDialog.isShowing()) {
                try {
                    confirmDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    public void refreshHistoryAndFavorite() {
        reloadHistory();
    }

    /******************************** history ********************************/
    private void reloadHistory() {
        // Rebuilds the cached items and the adapter from SearchHistory beans in stored order. It
        // then turns the footer into either a clear button or a disabled placeholder.
        try {
            getItems().clear();
            getCustomAdapter().clear();
            // Footer dividers stay off for plain history; onSearchResult turns them on when it
            // shows suggestions.
            setFooterDividersEnabled(false);
            List<SearchHistory.SearchHistoryBean> list = SearchHistory.getInstance().getHistory();

            int count = list.size();
            for (int i = 0; i < count; i++) {
                SearchHistory.SearchHistoryBean bean = list.get(i);
                // History rows carry the name, address, uid and point from the bean, no city, and
                // the pinyin of the name for later filtering.
                getItems().add(
                        new SuggestionListView.ListItem(R.drawable.suggestion_grid_reload_history_icon, bean.mName, bean.mAddress, null, toPinyinString(bean.mName), bean.mUid, bean.mGeoPoint));
            }

            // show history
            try {
                getCustomAdapter().update(getItems());
            } catch (Exception e) {
            }

            selectedPosition = -1;
            TextView clearText = (TextView) clearFooter.findViewById(R.id.tv);
            // With empty history the footer reads no_history, ignores clicks, and collapses to
            // zero height if it is visible.
            if (list.isEmpty()) {
                clearText.setText(R.string.no_history);
                clearFooter.setEnabled(false);
                setFootHeight(0);// *********************************************清空历史目的地，添加固定高度
            } else {
                clearText.setText(R.string.clear_history);
                clearFooter.setEnabled(true);
            }
        } catch (Exception e) {
            // Any failure aborts the rebuild partway and is only logged.
            Log.e("initList", "initList--exception");
        }

    }

    /**
     * Sets filterPinyin false on every cached item, so getValue returns the name, and then filters
     * against the raw query. The flag stays set on the shared items afterwards.
     */
    private List<ListFilter.Filterable> filterByHanzi(List<SuggestionListView.ListItem> items, String query) {
        for (SuggestionListView.ListItem item : items) {
            item.filterPinyin = false;
        }
        return ListFilter.filter(items, query);
    }

    /**
     * Same as filterByHanzi, but getValue now returns each item's pinyin. The query must already
     * be converted, as filter does.
     */
    private List<ListFilter.Filterable> filterByPinyin(List<SuggestionListView.ListItem> items, String pinyin) {
        for (SuggestionListView.ListItem item : items) {
            item.filterPinyin = true;
        }

        return ListFilter.filter(items, pinyin);
    }

    /**
     * Tokens that are not type 2 add their source text and set hasPinyinToken. The flag is reset
     * on each call, so any later conversion overwrites what filter relies on.
     */
    private String toPinyinString(String data) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(data);
        StringBuilder result = new StringBuilder();
        hasPinyinToken = false;
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // tokens of type 2 contribute their converted target text
                if (2 == token.type) {
                    result.append(token.target);
                } else {
                    hasPinyinToken = true;
                    result.append(token.source);
                }
            }
        }

        // return the lowercase pinyin string
        return result.toString().toLowerCase(Locale.CHINESE);
    }

    /**
     * True when the most recent toPinyinString call saw a token other than type 2.
     */
    private boolean isPinyinMatch() {
        return hasPinyinToken;
    }

    private List<SuggestionListView.ListItem> getItems() {
        if (items == null) {
            items = new ArrayList<SuggestionListView.ListItem>();
        }
        return items;
    }

    /**
     * Created on first use and installed with setAdapter; until then getAdapter returns null.
     */
    final CustomableListAdapter getCustomAdapter() {
        if (customAdapter == null) {
            customAdapter = new CustomableListAdapter(new SuggestionPopulator(this));
            setAdapter(customAdapter);
        }
        return customAdapter;
    }

    /**
     * The observer calls this when a search finishes. It is unregistered first, so it reports once
     * per registration. Only a zero error code with a non-null message is used, and msg is cast to
     * a List of Suggestion.
     */
    final void onSearchResult(Observer sender, int errorCode, Object msg) {
        SuggestionSearcher.getInstance().unregisterObserver(sender);
        if (errorCode == 0 && msg != null) {
            // The current rows are copied before clear() empties the adapter they are read from.
            List<ListFilter.Filterable> filteredList = new ArrayList<ListFilter.Filterable>();
            int count = getCustomAdapter().getCount();
            for (int i = 0; i < count; i++) {
                filteredList.add((ListFilter.Filterable) getCustomAdapter().getItem(i));
            }
            List<Suggestion> list = (List<Suggestion>) msg;
            // A non-empty result replaces the local matches entirely; an empty one leaves them in
            // place and skips the refresh.
            if (list.size() > 0) {
                getCustomAdapter().clear();
                setFooterDividersEnabled(true);
            }
            for (Suggestion suggestion : list) {
                if (!filteredList.contains(suggestion.name)) {
                    // Suggestion rows get the search-result icon and their city, and they have no
                    // address when suggestion.type is 4.
                    getCustomAdapter()
                            .add(
                                    new SuggestionListView.ListItem(R.drawable.suggestion_list_search_result_icon, suggestion.name, 4 == suggestion.type ? null
                                            : suggestion.address, suggestion.city, toPinyinString(suggestion.name), suggestion.uid, suggestion.point));
                }
            }
            if (list.size() > 0) {
                getCustomAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * One observer per view, reused for every filter call.
     */
    private Observer getSearchObserver() {
        if (searchObserver == null) {
            searchObserver = new SearchResultObserver(this);
        }
        return searchObserver;
    }

    /**
     * Built once and reused, with the positive button routed back to onClick; it uses a different
     * message resource than the grid's dialog.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setTitle(R.string.clear_history_confirm_title);
            confirmDialog.setMsg(R.string.clear_history_confirm_message);
            confirmDialog.getPositiveButton().setOnClickListener(this);
        }
        try {
            UserOpDataManager.accumulate("A_PS_C");
            confirmDialog.show();
        } catch (Exception e) {
        }
    }

    View inflateLayout(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public SuggestionListView.SelectListener getSelectListener() {
        return selectListener;
    }

    /**
     * Returns the raw adapter rather than the wrapper that ListView uses once footers are added,
     * and null before the first getCustomAdapter call.
     */
    @Override
    public CustomableListAdapter getAdapter() {
        return customAdapter;
    }

    /**
     * Used as the search area on the next filter call.
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Unlike the grid's ListItem, equality with another ListItem compares point rather than name;
     * comparison with a String still uses name.
     */
    public static class ListItem implements ListFilter.Filterable {
    	public int iconResId;

    	public String name;
    	public String city;
    	public String address;
    	public String pinyin;
    	public String uid = "";
    	public boolean filterPinyin;
    	public GeoPoint point;

    	public ListItem(int iconResId, String name, String addr, String city, String pinyin) {
    		this.iconResId = iconResId;
    		this.name = name;
    		this.address = addr;
    		this.pinyin = pinyin;
    		this.city = city;
    	}

        public ListItem(int iconResId, String name, String addr, String city, String pinyin, String uid, GeoPoint point) {
            this.iconResId = iconResId;
            this.name = name;
            this.address = addr;
            this.pinyin = pinyin;
            this.city = city;
            this.uid = uid;
            this.point = point;
        }

    	@Override
    	public String getValue() {
    		return filterPinyin ? pinyin : name;
    	}

    	@Override
    	public boolean equals(Object o) {
    		if (o == null) {
    			return false;
    		} else if (o instanceof String) {
    			return o.equals(name);
    		} else if (o instanceof ListItem) {
    			return point.equals(((ListItem) o).point);
    		}
    		return super.equals(o);
    	}

    }

    /**
     * onSelected also carries the entry's id. The home/company and height callbacks are not called
     * from this view.
     */
    public static interface SelectListener {

        public void onSelected(String name, String addr, String city, String id, GeoPoint point);
        public void onClear();

        public void onChangeHomeAndCompany(boolean showHome, boolean showCompany);

        public void onChangeHeight(boolean visible);
    }
}
