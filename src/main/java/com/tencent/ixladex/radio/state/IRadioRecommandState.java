/*
 * Recommendation screen contract: show categories and recommended channels, toggle a
 * favourite-update marker and the error and loading views, and store a given last-update time
 * string.
 */
package com.tencent.ixladex.radio.state;

import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;

import java.util.List;

public interface IRadioRecommandState extends IRadioBaseView {

    void showCategoryView(List<CategoryBean> categroyList);

    void showFavoriteUpdate();

    void disFavoriteUpdate();

    void showErrorView(boolean isShow);

    void refreshRecommandContent(List<ChannelBean> recommonData);

    void showLoadingView(boolean isShow);

    void saveLastUpdateTime(String lastUpdateTime);

}
