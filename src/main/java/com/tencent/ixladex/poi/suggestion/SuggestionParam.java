/*
 * Carries the city and keyword for a suggestion search; SuggestionManager.execute skips the search
 * if either is null or empty.
 */
package com.tencent.ixladex.poi.suggestion;

/**
 * 搜索联想参数
 * 
 */
public class SuggestionParam {
  private String city;
  private String keyWord;

  public void setCity(String s) {
    city = s;
  }

  public void setKeyWord(String s) {
    keyWord = s;
  }

  public String getCity() {
    return city;
  }

  public String getKeyWord() {
    return keyWord;
  }


}
