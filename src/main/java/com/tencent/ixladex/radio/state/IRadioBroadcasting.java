/*
 * Playing screen contract: an application context, a favourite-flag display and a callback with
 * the network programme list.
 */
package com.tencent.ixladex.radio.state;

import android.content.Context;

import com.tencent.ixladex.radio.bean.ProgramBean;

import java.util.List;

public interface IRadioBroadcasting {
    Context getApplicationContext();

    void showHasFavorite(boolean isFavorite);

    void initPageDataAfterNet(List<ProgramBean> programListFromServer);

}
