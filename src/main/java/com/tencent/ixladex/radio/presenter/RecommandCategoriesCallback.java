/*
 * Refreshes the stored recommendation categories when the server reports a new version. Only a
 * SERVER_SUCCESS result qualifies, and its latest version must be non-empty and differ from
 * lastVersion. The converted category list must also be non-empty; the categories are then written
 * to the database and the new version is saved through the state. Every other outcome, including a
 * respond error, leaves the stored data unchanged.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import java.util.ArrayList;
import java.util.List;

import ixladex.get_categories_res_t;
import ixladex.sct_category_t;

class RecommandCategoriesCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final RadioRecommandPresenter presenter;
  /**
   * The version the caller has stored; a server version equal to it means nothing has changed.
   */
  final String lastVersion;
  
  RecommandCategoriesCallback(RadioRecommandPresenter presenter, String lastVersion)
  {
    this.presenter = presenter;
    this.lastVersion = lastVersion;
  }
  
  public void handleCategoriesResult(String status, get_categories_res_t result)
  {
    if (!"SERVER_SUCCESS".equals(status)) {
      return;
    }
    // only update when the server reports a version other than the stored one
    String latestVersion = result.getLatestVersion();
    if ((latestVersion == null) || ("".equals(latestVersion)) || (latestVersion.equals(this.lastVersion))) {
      return;
    }
    ArrayList<sct_category_t> categories = result.getCategories();
    // Conversion is done by the presenter; a null or empty result stops the update before anything
    // is written.
    List categoryList = this.presenter.convertCategoryList(categories);
    if ((categoryList == null) || (categoryList.size() <= 0)) {
      return;
    }
    this.presenter.updateDBCategoryInfo(categoryList);
    // The version is saved only after the categories are stored, so a later request compares
    // against data that is already in the database.
    this.presenter.state.saveLastUpdateTime(latestVersion);
  }
  
  public void handleCategoriesStatus(String status, String message)
  {
    if (!"SERVER_SUCCESS".equals(status)) {}
  }
  
  @Override
  public void onPostExecute(String status, Object result)
  {
    handleCategoriesResult(status, (get_categories_res_t)result);
  }
  
  @Override
  public void onPreExecute(String status, Object message)
  {
    handleCategoriesStatus(status, (String)message);
  }
  
  @Override
  public void onRespondError(int errorCode)
  {
    super.onRespondError(errorCode);
  }
}
