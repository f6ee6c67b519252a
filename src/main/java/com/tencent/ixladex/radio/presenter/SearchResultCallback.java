/*
 * Shows search results one page at a time, using presenter.pageIndex to tell the first page (0)
 * from later ones. Each outcome picks the first-page or next-page version of its view call:
 * network failure, no results, or results. Only a successful non-empty page advances pageIndex;
 * failures and empty pages leave it unchanged.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.search_res_t;

class SearchResultCallback
  extends TafRemoteCommand.TafRemoteCommandCallback
{
  final RadioSearchPresenter presenter;
  
  SearchResultCallback(RadioSearchPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  public void handleSearchResult(String status, search_res_t result)
  {
    // Progress is hidden before any branch, so every result path dismisses it.
    this.presenter.state.progressDismiss();
    // A null status is handled the same as a failed request.
    if ((status == null) || (!status.equals("SERVER_SUCCESS")))
    {
      if (this.presenter.pageIndex == 0)
      {
        this.presenter.state.searchNetFail();
        return;
      }
      this.presenter.state.searchNextNetFail();
      return;
    }
    if ((result == null) || (result.getResults() == null) || (result.getResults().size() <= 0))
    {
      if (this.presenter.pageIndex == 0)
      {
        this.presenter.state.showNoSearchResult();
        return;
      }
      this.presenter.state.showNoNextResult();
      return;
    }
    if (this.presenter.pageIndex == 0)
    {
      // On the first page the keyword history is hidden before the results appear; later pages go
      // through showNextResult instead.
      this.presenter.state.hideKeywordHistory();
      this.presenter.state.showSearchResult(result.getResults());
    }
    else
    {
      this.presenter.state.showNextResult(result.getResults());
    }
    // For example, after a first page pageIndex goes from 0 to 1, so the next reply is handled as
    // a further page.
    this.presenter.pageIndex++;
  }
  
  public void handleSearchStatus(String status, String message)
  {
    // A null status or PACKET_SUCCESS is ignored. Any other pre-execute status hides progress and
    // shows an empty result rather than a network error.
    if ((status == null) || (status.equals("PACKET_SUCCESS"))) {
      return;
    }
    this.presenter.state.progressDismiss();
    if (this.presenter.pageIndex == 0)
    {
      this.presenter.state.showNoSearchResult();
      return;
    }
    this.presenter.state.showNoNextResult();
  }
  
  @Override
  public void onPostExecute(String status, Object result)
  {
    handleSearchResult(status, (search_res_t)result);
  }
  
  @Override
  public void onPreExecute(String status, Object message)
  {
    handleSearchStatus(status, (String)message);
  }
}
