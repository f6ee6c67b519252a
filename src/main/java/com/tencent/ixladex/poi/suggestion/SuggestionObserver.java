/*
 * Stores each suggestion search result as the manager's suggestion list, then passes the updated
 * data to the manager's listener if one is set; the int argument is not read.
 */
package com.tencent.ixladex.poi.suggestion;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.poi.data.Suggestion;

import java.util.List;

/**
 * 搜索联想数据返回监听
 * 
 */
class SuggestionObserver implements Observer {
  final SuggestionManager manager;

  SuggestionObserver(SuggestionManager suggestionManager) {
    manager = suggestionManager;
  }

  @Override
  public void onResult(int i, Object obj) {
    manager.data.setListSuggestion((List<Suggestion>) obj);
    if (manager.listener != null)
      manager.listener.updateView(manager.data);
  }
}
