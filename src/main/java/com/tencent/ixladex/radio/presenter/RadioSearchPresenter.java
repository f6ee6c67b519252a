/*
 * Runs radio channel search for IRadioSearchState. A non-empty keyword is saved to the local
 * search history, remembered, and sent as a paged request whose SearchResultCallback receives this
 * presenter. Keyword history can be listed or cleared.
 */
package com.tencent.ixladex.radio.presenter;

import android.content.Context;

import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.net.GetRadioSearchChannelCommend;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.state.IRadioSearchState;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;

import java.util.List;

public class RadioSearchPresenter {
	
	IRadioSearchState state;
	private RadioDBHelper dbHelper;
	private Context context;
	/**
	 * Page sent with the next request; reset to 0 only when a search starts at page 0, and not
	 * otherwise changed in this class.
	 */
	int pageIndex = 0;
	private String keyword;
	public RadioSearchPresenter(IRadioSearchState searchState){
		state = searchState;
		dbHelper = new RadioDBHelper();
		context = state.getApplicationContext();
	}
	
	/**
	 * 预览用户匹配标签
	 */
	public void matchHistoryKeword(){
		List<String> keywords = dbHelper.getSearchKwywordHiswory(context);
		state.showKeywordHistory(keywords);
	}
	
	public void clearHistoryKeyword(){
		dbHelper.clearHistoryKeyword(context);
	}
	
	public void searchKeywordChannel(String keyword, int startPage){
		// An empty keyword, as judged by Utils.isNull, only shows a tip toast and leaves the page
		// and the keyword as they were.
		if(Utils.isNull(keyword)){
			ToastHelper.showCustomToast(state.getApplicationContext(), context.getString(R.string.radio_searcher_tip));
		}else{
			state.progressShow();
			if(startPage == 0){
				pageIndex = 0;
			}
			dbHelper.insertSearchKeywordCashe(context,keyword);
			this.keyword = keyword;
			searchNextPage();
		}
	}
	
	public void searchNextPage(){
		// Uses the keyword and page from the last accepted searchKeywordChannel call, so that call
		// must come first.
		GetRadioSearchChannelCommend commend = new GetRadioSearchChannelCommend(keyword, pageIndex);
		commend.setCallback(new SearchResultCallback(this));
		commend.execute();
	}
	
}
