/*
 * Channel detail contract: refresh the programme list, show whether the channel is a favourite,
 * and refresh the first item from a channel.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;

import java.util.List;

public interface IRadioDetailState extends IRadioBaseView{

	void refreshProgramList(List<ProgramBean> programListFromServer);

	void showHasFavorite(boolean isFavorite);

	void refreshFirstItem(ChannelBean channel);


}
