/*
 * Callbacks a host screen exposes for hiding categories and opening one by id.
 */
package com.tencent.ixladex.radio.state;

public interface ICategoryHostState {

    void setCategoryGone();

    void goToCategoryState(long categoryId);

    String getHostClass();
}
