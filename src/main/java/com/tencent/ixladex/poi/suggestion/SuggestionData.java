/*
 * Holds the list of suggestions from one suggestion search; the list stays null until a result or
 * setter stores one.
 */
package com.tencent.ixladex.poi.suggestion;

import com.tencent.ixladex.poi.data.Suggestion;

import java.util.List;

/**
 * 搜索联想数据
 * 
 */
public class SuggestionData {
  private List<Suggestion> listSuggestion;

  public List<Suggestion> getListSuggestion() {
    return listSuggestion;
  }

  public void setListSuggestion(List<Suggestion> listSuggestion) {
    this.listSuggestion = listSuggestion;
  }


}
