/*
 * Runs the radio search screen as a MapState. inflateContentView builds the views once and asks
 * the presenter for keyword history. The presenter answers through showKeywordHistory,
 * showSearchResult, showNextResult, showNoSearchResult, searchNetFail and the paging callbacks,
 * each of which decides which of the history list, result list, empty view and error view is
 * visible. Tapping a history row fills the title and requests page 0, except for the final row, a
 * clear entry appended locally. Title, text, voice and list events go to separate listener classes
 * that receive this instance.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.icarlive.view.CustomPullRefreshList;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.audio.AudioRecognizeDialog;
import com.tencent.ixladex.audio.AudioRecognizeListener;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.poi.view.ViewSearchTitle;
import com.tencent.ixladex.radio.presenter.RadioSearchPresenter;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;

import java.util.ArrayList;
import java.util.List;

import ixladex.sct_channel_t;

public class MapStateRadioSearch extends MapState implements AdapterView.OnItemClickListener,
        IRadioSearchState {

    private View rootView;
    ViewSearchTitle searchTitle;
    private ListView keywordListView;
    private CustomPullRefreshList resultList;
    private TextView emptyText;
    private View emptyView;
    private View errorView;

    private MapState previousState;
    private CustomerProgressDialog progressDialog;
    AudioRecognizeDialog voiceDialog;
    private KeywordHistoryAdapter keywordAdapter;
    SearchChannelResultAdapter resultAdapter;
    private List<String> keywordHistory;

    RadioSearchPresenter presenter;

    public MapStateRadioSearch(MapActivity mapActivity, MapState previousState) {
        super(mapActivity);
        this.previousState = previousState;
        presenter = new RadioSearchPresenter(this);
    }

    @Override
    protected View inflateContentView(int orientation) {
        // Reuses the view, so history is requested only on the first inflation.
        if (rootView != null) {
            return rootView;
        } else {
            rootView = mMapActivity.inflate(R.layout.radio_search_layout);
            initViews();
            // Requested after initViews because the callback touches the list, empty and error
            // views.
            presenter.matchHistoryKeword();
            return rootView;
        }
    }

    private void initViews() {
        searchTitle = (ViewSearchTitle)rootView.findViewById(R.id.title_view);
        searchTitle.setListener(titleClickListener);
        searchTitle.setTextWatcher(textWatcher);
        searchTitle.setTextHint(R.string.radio_search_input);
        searchTitle.setBtnHint(R.string.radio_search_input);

        keywordListView = (ListView)rootView.findViewById(R.id.lv_search_keyword_history);
        keywordListView.setOnItemClickListener(this);
        emptyView = rootView.findViewById(R.id.empty_tips_view);
        resultList = (CustomPullRefreshList)rootView.findViewById(R.id.lv_search_result);

        emptyText = (TextView)rootView.findViewById(R.id.em_empty_text);
        errorView = rootView.findViewById(R.id.error_layout);

        // 初始化语音识别框
        voiceDialog = new AudioRecognizeDialog(mMapActivity, voiceListener);
        initListeners();
    }

    private void initListeners() {
        // Reaching the last visible row triggers loading of the next page through
        // SearchLastItemListener.
        resultList.setOnLastItemVisibleListener(new SearchLastItemListener(this));
        resultList.setOnItemClickListener(new SearchChannelItemClickListener(this));
    }

    @Override
    public void populate() {
    }

    @Override
    public void onBackKey() {
        goBack();
    }

    @Override
    public boolean switchFullScreen() {
        return false;
    }

    @Override
    public void progressDismiss() {
        getProgressDialog().dismiss();
    }

    @Override
    public void progressShow() {
        getProgressDialog().show();
    }

    @Override
    public Context getApplicationContext() {
        return MapApplication.getContext();
    }

    @Override
    public MapActivity getMapActivity() {
        return this.mMapActivity;
    }

    @Override
    public void showSearchResult(ArrayList<sct_channel_t> list) {
        // A fresh adapter replaces any earlier results; later pages are appended by
        // showNextResult.
        resultAdapter = new SearchChannelResultAdapter(mMapActivity, list);
        resultList.setAdapter(resultAdapter);
    }

    /**
     * true shows the network-error footer (from searchNextNetFail); false marks loading as over
     * and closes the footer (from showNoNextResult).
     */
    private void finishLoadMore(boolean isSuccess) {
        if (isSuccess) {
            resultList.onRefreshErrorWithFooter(mMapActivity
                    .getString(R.string.choice_point_net_error));
        } else {
            // 加载完毕，关闭下拉加载
            resultList.setLoadOver(true);
            resultList.onRefreshOver();
        }
    }

    @Override
    public void showNoSearchResult() {
        emptyView.setVisibility(View.VISIBLE);
        keywordListView.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyText.setText(R.string.radio_search_result_none);
        StatServiceUtil.trackEvent(StatisticsKey.RADIO_SEARCH_NO_RESULT);
    }

    @Override
    public void searchNetFail() {
        emptyView.setVisibility(View.GONE);
        keywordListView.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until a history list has been delivered, and out-of-range positions are
        // dropped.
        if (keywordHistory != null) {
            int size = keywordHistory.size();
            if (position < 0 || position >= size) {
                return;
            }
            // The last row is the clear entry. Example: size 4 means positions 0–2 are keywords
            // and 3 clears local and stored history, then shows the empty view.
            if (position == (size - 1)) {
                keywordAdapter.clearList();
                keywordAdapter.notifyDataSetChanged();
                presenter.clearHistoryKeyword();
                emptyView.setVisibility(View.VISIBLE);
                keywordListView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            } else {
                String keyword = keywordHistory.get(position);
                // Blank keywords start no search; the keyboard is hidden before the title text is
                // replaced.
                if (!Utils.isNull(keyword)) {
                    // 保持关键字
                    if (searchTitle != null) {
                        searchTitle.hideViewImm();
                        searchTitle.setText(keyword);
                    }
                    // 加载搜索结果
                    presenter.searchKeywordChannel(keyword, 0);
                }
            }
        }
    }

    @Override
    public void showKeywordHistory(List<String> historyWordList) {
        // The result list is hidden in both branches, so history and results are never shown
        // together.
        this.resultList.setVisibility(View.GONE);
        this.keywordHistory = historyWordList;
        if (historyWordList != null && historyWordList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            keywordListView.setVisibility(View.VISIBLE);
            // The clear label is appended to the caller's list itself, so keywordHistory includes
            // it and its last index is the clear row.
            historyWordList.add(mMapActivity.getString(R.string.radio_show_history_word_clear));
            if (keywordAdapter == null) {
                // The adapter is created once; later history updates swap its data and notify.
                keywordAdapter = new KeywordHistoryAdapter(historyWordList);
                keywordListView.setAdapter(keywordAdapter);
            } else {
                keywordAdapter.setKeywordData(historyWordList);
                keywordAdapter.notifyDataSetChanged();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            keywordListView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideKeywordHistory() {
        this.emptyView.setVisibility(View.GONE);
        this.keywordListView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    final void goBack() {
        if (searchTitle != null) {
            searchTitle.hideMethod();
        }
        if (previousState != null) {
            // Returns to the state that opened search, or else unchecks menu item 1.
            mMapActivity.setState(previousState);
        } else {
            mMapActivity.menuCheckedChanged(1, false);
        }
        // 统计
        if (resultAdapter != null && resultAdapter.getChannelBean() != null
                && !resultAdapter.getChannelBean().isEmpty()) {
            // Records the back statistic only when results were actually shown.
            StatServiceUtil.trackEvent(StatisticsKey.RADIO_SEARCH_RESULT_BACK);
        }
    }

    /**
     * 加载下一页搜索结果
     */
    @Override
    public void showNextResult(ArrayList<sct_channel_t> list) {

        // 加载更多
        if (resultAdapter != null) {
            // Ignored when no first page has created an adapter yet.
            resultAdapter.addSearchChannelList(list);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoNextResult() {
        finishLoadMore(false);
    }

    private CustomerProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            // Built lazily and reused; unlike the recommendation screen, no cancel listener is
            // attached.
            progressDialog = new CustomerProgressDialog(mMapActivity);
            progressDialog.setTitle(R.string.broadcast_pro_dialog_cancel);
        }
        return progressDialog;
    }

    @Override
    public void searchNextNetFail() {
        finishLoadMore(true);
    }

    /**
     * These listener fields are initialised with the instance, before the constructor body runs,
     * so initViews can already pass them on.
     */
    View.OnClickListener titleClickListener = new RadioSearchClickListener(this);

    private final AudioRecognizeListener voiceListener = new RecoResultListener(this);

    TextWatcher textWatcher = new SearchTextWatcher(this);
}
