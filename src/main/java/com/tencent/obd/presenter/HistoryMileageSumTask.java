/*
 * Sums the mileage of all recorded trips on a worker thread through the presenter's provider
 * helper, then shows the total on the main page view from the UI thread.
 */
package com.tencent.obd.presenter;

import android.os.AsyncTask;

/**
 * 异步计算历史行程的总里程
 *
 */
class HistoryMileageSumTask extends AsyncTask<Void, Void, Void>
{
    /**
     * 历史行程的总里程
     */
    long historyMileageSum;
    
    final OBDMainPagePresenter presenter;
    
    /**
     * @param presenter
     */
    HistoryMileageSumTask(OBDMainPagePresenter presenter)
    {
        this.presenter = presenter;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected Void doInBackground(Void... params)
    {
        // Runs off the UI thread because the sum comes from a provider query.
        historyMileageSum = presenter.providerHelper.getHistoryMileageSum(presenter.view.getContext());
        return null;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    /**
     * @param result
     */
    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        // Integer division truncates; a sum of 12345 is shown as 12.
        this.presenter.view.showSumMilege(historyMileageSum / 1000);
    }

}
