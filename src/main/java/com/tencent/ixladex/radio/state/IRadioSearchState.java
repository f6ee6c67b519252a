/*
 * Search screen contract covering keyword history, the first and later pages of channel results,
 * and separate empty and network-failure signals for the first page and for later pages.
 */
package com.tencent.ixladex.radio.state;

import java.util.ArrayList;
import java.util.List;

import ixladex.sct_channel_t;

public interface IRadioSearchState extends IRadioBaseView {

    void showKeywordHistory(List<String> keywordHistoryNet);

    void showNoSearchResult();

    void showSearchResult(
            ArrayList<sct_channel_t> arrayList);

    void hideKeywordHistory();

    void showNextResult(
            ArrayList<sct_channel_t> arrayList);

    void searchNetFail();

    void searchNextNetFail();

    void showNoNextResult();
}
