/*
 * Runs keyword suggestion searches through one lazily created shared instance. A caller sets a
 * SuggestionParam and a SuggestionListener, then calls execute. SuggestionObserver stores the
 * searcher's result in this manager's data object and passes that same object to the listener.
 */
package com.tencent.ixladex.poi.suggestion;

import android.text.TextUtils;

import com.tencent.ixladex.poi.search.SuggestionSearcher;

/**
 * 搜索联想管理器
 * 
 */
public class SuggestionManager {
  private static SuggestionManager instance;
  SuggestionData data;
  private SuggestionParam param;
  SuggestionManager.SuggestionListener listener;

  protected SuggestionManager() {
    data = new SuggestionData();
  }

  public static SuggestionManager getInstance() {
    if (instance == null) {
      instance = new SuggestionManager();
    }
    return instance;
  }

  public final SuggestionData getData() {
    return data;
  }

  public final void setData(SuggestionData suggestiondata) {
    data = suggestiondata;
  }

  public final void setParam(SuggestionParam suggestionparam) {
    param = suggestionparam;
  }

  public final void execute() {
    // Does nothing unless both city and keyword are non-empty. Otherwise it registers a new
    // observer on the shared searcher before starting the search, so the result reaches this
    // manager.
    if (param == null || TextUtils.isEmpty(param.getCity())
        || TextUtils.isEmpty(param.getKeyWord()))
      return;
    else {
      SuggestionSearcher.getInstance().registerObserver(new SuggestionObserver(this));
      SuggestionSearcher.getInstance().search(null, param.getCity(), param.getKeyWord());
      return;
    }
  }

  public void setListener(SuggestionManager.SuggestionListener suggestionlistener) {
    listener = suggestionlistener;
  }

  public static interface SuggestionListener {

    public abstract void updateView(SuggestionData suggestiondata);
  }

}
