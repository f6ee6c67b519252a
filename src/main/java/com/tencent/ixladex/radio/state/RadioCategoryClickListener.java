/*
 * When clicked, asks the presenter to load the channels of the category at the current index,
 * passing false and that index.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;

import com.tencent.ixladex.radio.bean.CategoryBean;

class RadioCategoryClickListener implements View.OnClickListener {
    final MapStateRadioCategory category;

    RadioCategoryClickListener(MapStateRadioCategory category) {
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // No request is made when the category list is null or empty or the index fails
        // isCurrentIndexLegal, so get below is never reached with a bad index.
        if (category.categories != null && category.categories.size() > 0
                && category.isCurrentIndexLegal(category.currentIndex)) {
            CategoryBean categoryBean = (CategoryBean) category.categories.get(category.currentIndex);
            if (categoryBean != null) {
                category.presenter.getChannelByCategory(categoryBean.getCategoryId(), false, category.currentIndex);
            }
        }

    }

}
