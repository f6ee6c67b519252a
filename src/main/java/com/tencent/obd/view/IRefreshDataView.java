/*
 * A view contract whose refreshData pushes a single value of type T to the view.
 */
package com.tencent.obd.view;

public interface IRefreshDataView<T> extends IView {

	void refreshData(T t);
}
