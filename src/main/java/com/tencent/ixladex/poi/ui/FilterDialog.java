/*
 * Single-column filter picker. The constructor fills the adapter built in initContentView with the
 * given items and stores the observer and the current selection for the populator and click
 * listener that receive this dialog. setSelectedItem changes the selection and redraws the rows;
 * the positive button is hidden.
 */
package com.tencent.ixladex.poi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.common.view.CustomerDialog;

import java.util.List;

/**
 * 单列过滤栏最底层对话框
 */
public class FilterDialog extends CustomerDialog {
	/**
	 * Created in initContentView; the constructor calls update on it, so that method must already
	 * have run.
	 */
	CustomableListAdapter adapter;
	Observer observer;
	Object selectedItem;
	int enableFrom = 0;

	public FilterDialog(Context context, Object[] filterDatas,
			Object defaultSelectedData, Observer observer) {
		super(context);

		this.getPositiveButton().setVisibility(View.GONE);

		this.observer = observer;
		this.selectedItem = defaultSelectedData;

		adapter.update(filterDatas);
	}

	/**
	 * The list is copied to an array before delegating, so later changes to the list do not reach
	 * the adapter.
	 */
	public FilterDialog(Context context, List<?> filterDatas,
			Object defaultSelectedData, Observer observer) {
		this(context, filterDatas.toArray(), defaultSelectedData, observer);
	}

	public void setEnableFrom(int enableFrom) {
		this.enableFrom = enableFrom;
	}

	public void setSelectedItem(Object object) {
		selectedItem = object;
		// notifyDataSetChanged makes the list redraw its rows with the new selection.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected View initContentView() {
		View content = LayoutInflater.from(this.getContext()).inflate(
				R.layout.list_dialog, null);

		ListView listView = (ListView) content.findViewById(R.id.generic_list);
		adapter = new CustomableListAdapter(new FilterPopulator(this));

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FilterDialogItemClickListener(this));

		return content;
	}

}
