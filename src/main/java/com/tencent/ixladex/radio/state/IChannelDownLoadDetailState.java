/*
 * Base view contract extended with a callback that receives the programme list fetched from the
 * server.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.ixladex.radio.bean.ProgramBean;

import java.util.List;

public interface IChannelDownLoadDetailState extends IRadioBaseView {

	void refreshProgramList(List<ProgramBean> programListFromServer);

}
