/*
 * Settles unclear route start and end places before a route search goes on. initViews first checks
 * for a missing start or destination; if one is missing it shows a toast and reports NO_FROM or
 * NO_TO. Then, start side first, it looks at each side that still needs a choice. A single
 * candidate is written into RouteSearchParams and initViews runs again; several candidates are
 * shown as a list titled for that side. When neither side needs a choice, it reports CONFIRM and
 * dismisses. The overridden show only starts this check, so the window appears only when the user
 * has to pick.
 */
package com.tencent.ixladex.route.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.common.view.CustomerDialog;
import com.tencent.ixladex.route.data.RouteEndChoice;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.search.RouteSearchResult;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.util.ArrayList;

public class RouteEndConfirmDialog extends CustomerDialog {
	public static final int CONFIRM = 0;
	public static final int CANCEL = 1;
	public static final int NO_FROM = 2;
	public static final int NO_TO = 3;

	RouteSearchResult searchResult;
	/**
	 * Side the listed choices belong to: 0 for the start, 1 for the destination. It is set in
	 * showChoices.
	 */
	int choiceSide;
	Observer observer;

	/**
	 * Taken from the search result when the dialog is built. It is cleared once a lone candidate
	 * has been applied, so the next pass through initViews moves on.
	 */
	boolean needSelectFrom;
	boolean needSelectTo;

	public RouteEndConfirmDialog(Context context, RouteSearchResult result,
			Observer observer) {
		super(context);
		this.searchResult = result;
		this.observer = observer;
		needSelectFrom = searchResult.needSelectFromPlace();
		needSelectTo = searchResult.needSelectToPlace();
	}

	@Override
	public void show() {
		// Does not call super.show; the window only becomes visible through showChoices.
		initViews();
	}

	final void initViews() {
		if (searchResult.hasNoFromPlace()) {
			ToastHelper.showCustomToast(getContext(), getContext().getString(
					R.string.route_no_place)
					+ RouteSearchParams.getInstance().getFrom().name, Toast.LENGTH_SHORT);
			if (observer != null) {
				observer.onResult(NO_FROM, null);
			}
			return;
		}
		if (searchResult.hasNoToPlace()) {
			ToastHelper.showCustomToast(getContext(), getContext().getString(
					R.string.route_no_place)
					+ RouteSearchParams.getInstance().getTo().name, Toast.LENGTH_SHORT);
			if (observer != null) {
				observer.onResult(NO_TO, null);
			}
			return;
		}
		if (needSelectFrom) {
			// With exactly one candidate there is nothing to ask. It is applied directly, as a
			// city name or as place info.
			if (searchResult.fromChoices.size() == 1) {
				needSelectFrom = false;
				final RouteEndChoice choice = searchResult.fromChoices.get(0);
				if (choice.isCity) {
					RouteSearchParams.getInstance().setFromCity(choice.name);
				} else {
					RouteSearchParams.getInstance().changeFromInfo(
							3, choice);
				}
				// The flag was cleared first, so this nested call skips the start side. The
				// nesting is at most two levels deep, because flags only go from true to false.
				initViews();
				return;
			} else {
				showChoices(0, searchResult.fromChoices);
				return;
			}
		}

		if (needSelectTo) {
			if (searchResult.toChoices.size() == 1) {
				needSelectTo = false;
				RouteEndChoice choice = searchResult.toChoices.get(0);
				if (choice.isCity) {
					RouteSearchParams.getInstance().setToCity(choice.name);
				} else {
					RouteSearchParams.getInstance().changeToInfo(
							3, choice);
				}
				initViews();
				return;
			} else {
				showChoices(1, searchResult.toChoices);
				return;
			}
		}

		if (observer != null) {
			observer.onResult(CONFIRM, null);
		}
		// Any exception from dismiss is ignored, since this path can run without the dialog ever
		// having been shown.
		try {
			dismiss();
		} catch (Exception e) {
		}
		return;
	}

	private void showChoices(int side, ArrayList<RouteEndChoice> choices) {
		choiceSide = side;
		if (side == 0) {
			setTitle(R.string.route_choice_from);
			setTitleIcon(R.drawable.choice_from);
		} else {
			setTitle(R.string.route_choice_to);
			setTitleIcon(R.drawable.choice_to);
		}
		// The positive button is hidden, so tapping a list entry is the only way to choose.
		getPositiveButton().setVisibility(View.GONE);
		setOnCancelListener(new RouteEndCancelListener(this));
		// adapter is created in initContentView. Until then it is null and the list is not
		// updated.
		if (adapter != null) {
			adapter.update(choices);
		}
		
		// When the destination list follows the start list, the dialog is already showing, so only
		// the title, icon and items change.
		if (!isShowing()) {
			try {
				super.show();
			} catch (Exception e) {
			}
		}
	}

	private CustomableListAdapter adapter;

	@Override
	protected View initContentView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.route_endchoice, null);
		ListView list = (ListView) view.findViewById(R.id.list);
		adapter = new CustomableListAdapter(new RouteEndChoicePopulator(this));
		list.setAdapter(adapter);
		list.setOnItemClickListener(new RouteEndChoiceClickListener(this));
		return view;
	}

}
