/*
 * Reads a channel's downloaded programs from the broadcasting presenter's database on a background
 * thread. Back on the UI thread it stores them on the presenter, and the presenter's broadcast
 * state then rebuilds the page from programList.
 */
package com.tencent.ixladex.radio.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.tencent.ixladex.radio.bean.ProgramBean;

import java.util.List;

class ChannelProgramLoadTask
  extends AsyncTask<Void, Void, List<ProgramBean>>
{
  final RadioBroadcastingPresenter presenter;
  private long channelId;
  private Context context;
  
  ChannelProgramLoadTask(RadioBroadcastingPresenter presenter, Context context, long channelId)
  {
    this.presenter = presenter;
    this.context = context;
    this.channelId = channelId;
  }
  
  @Override
  protected List<ProgramBean> doInBackground(Void... params)
  {
    return loadChannelPrograms(params);
  }
  
  @Override
  protected void onPostExecute(List<ProgramBean> programs)
  {
    applyProgramList(programs);
  }
  
  protected void applyProgramList(List<ProgramBean> programs)
  {
    // setProgramList must run before initPageDataAfterNet, because the view reads
    // presenter.programList rather than the argument passed here.
    super.onPostExecute(programs);
    this.presenter.setProgramList(programs);
    this.presenter.broadcastState.initPageDataAfterNet(this.presenter.programList);
  }
  
  protected List<ProgramBean> loadChannelPrograms(Void... params)
  {
    // This runs off the UI thread and uses radioDb without a null check, so the presenter must
    // have created its helper before the task starts.
    return this.presenter.radioDb.getChannelDownLoadProgram(this.context, this.channelId);
  }
}
