/*
 * Shows the user's favorite radio channels and switches between three views: the list, an empty
 * view with a category picker, and a network-error view. A RadioFavoritePresenter loads the data
 * and calls back into the show* methods, which build or extend the RadioFavoriteAdapter. The
 * list's pull-refresh and load-more listeners, a delayed refresh task and a broadcast receiver
 * bring in later updates. Opening a channel saves its row and bean, so that coming back can drop
 * the row if it was unfavorited meanwhile, and onResume checks the list against the last-listened
 * channel id. onBackKey releases the playing widget and the receiver and clears two red-dot flags
 * before handing control back.
 */
package com.tencent.ixladex.radio.state;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.icarlive.view.CustomPullRefreshList;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.presenter.RadioFavoritePresenter;
import com.tencent.ixladex.radio.presenter.RadioPlayingWidgetPresenter;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.List;

public class MapStateRadioFavorite extends MapState implements View.OnClickListener, ICategoryHostState, IRadioFaoriteState, IRadioPlayingWidgetState {
	
	RadioFavoritePresenter presenter;

	CustomPullRefreshList favoriteList;

	RadioFavoriteAdapter adapter;

	private LinearLayout categoryContainer;

	private View contentView;

	/**
	 * State passed to presenter.goBackState when this screen is left.
	 */
	private MapState previousState = null;

	private View noFavoriteView;

	private View netErrorView;

	/**
	 * Stays false until the first populate, so populate and onResume only check the list against
	 * stored favorites when coming back to an already shown list.
	 */
	private boolean hasPopulated = false;

	/**
	 * Row index saved by onItemClick, with -1 meaning none; it is paired with pendingChannel, and
	 * checkFavoriteChanges clears both.
	 */
	private int pendingPosition = -1;

	private ChannelBean pendingChannel = null;

	private TextView tipText;

	private RadioPlayingWidgetPresenter playingWidgetPresenter;
	/**
	 * Stays null until registerFavoriteReceiver runs, which the null check in
	 * unregisterFavoriteReceiver depends on.
	 */
	private FavoriteUpdateReceiver favoriteReceiver = null;

	/**
	 * A single instance is kept so that removeCallbacks can cancel a run that is still waiting.
	 */
	private Runnable refreshRunnable = new RadioFavoriteRefreshTask(this);

	private Handler handler = new Handler();

	public MapStateRadioFavorite(MapActivity mapActivity,
			MapState preMapState) {
		super(mapActivity);
		previousState = preMapState;
		presenter = new RadioFavoritePresenter(this);
	}

	@Override
	protected View inflateContentView(int screenOrientation) {
		// The view is inflated only once, so initViews and the receiver registration run on the
		// first call only and the receiver is never registered twice.
		if (contentView != null) {
			return contentView;
		}
		contentView = this.mMapActivity.inflate(R.layout.map_state_radio_favorite);
		initViews();
		registerFavoriteReceiver();
		return contentView;
	}

	private void initViews() {
		contentView.findViewById(R.id.map_radio_fagorite_back).setOnClickListener(this);
		ImageView broadcastBaseIcon = (ImageView) contentView.findViewById(R.id.map_radio_base_broadcast_icon);
		broadcastBaseIcon.setOnClickListener(this);
		View widget = contentView.findViewById(R.id.map_radio_playing_widget);
		playingWidgetPresenter = new RadioPlayingWidgetPresenter(this,broadcastBaseIcon, widget);
		TextView title = (TextView) contentView.findViewById(R.id.map_radio_favorite_center_text);
		title.setText(this.mMapActivity.getString(R.string.map_radio_favorite));
		noFavoriteView = contentView.findViewById(R.id.map_radio_no_favorite_view);
		tipText = (TextView) contentView.findViewById(R.id.map_radio_no_favorite_text);
		netErrorView = contentView.findViewById(R.id.map_loading_network_fail_message);
		favoriteList = (CustomPullRefreshList) contentView.findViewById(R.id.map_radio_favorite_list);
		categoryContainer = (LinearLayout) contentView.findViewById(R.id.map_radio_no_favorite_category_container);
		// Local favorites are loaded before the list listeners are bound and the delayed refresh
		// is scheduled.
		presenter.loadAllFavoriteFromLocal();// 加载本地的fav
		bindListeners();
		scheduleRefresh();
	}

	private void bindListeners() {
		favoriteList.setOnLastItemVisibleListener(new RadioFavoriteLoadMoreListener(this));
		favoriteList.setOnRefreshListener(new RadioFavoriteRefreshListener(this));
	}

	private void scheduleRefresh() {
		// Removing first merges repeated calls: calls at 0 ms and 150 ms leave one pending run,
		// which fires at 350 ms.
		handler.removeCallbacks(refreshRunnable);
		handler.postDelayed(refreshRunnable, 200);
	}

	@Override
	public void populate() {
		// A repeat populate, such as a return from the detail state, checks whether the channel
		// that was opened is still a favorite.
		if (this.hasPopulated) {
			checkFavoriteChanges();
		}


		this.hasPopulated = true;

		if(playingWidgetPresenter != null){
			playingWidgetPresenter.refreshPlaying();
		}
	}

	private void checkFavoriteChanges() {
		// While the empty view is showing there are no rows to remove, so the code only asks the
		// presenter whether local favorites now exist and, if they do, schedules a refresh.
		if (noFavoriteView.getVisibility() == View.VISIBLE) {
			if (presenter.checkLocalFavorite()) {
				this.scheduleRefresh();
			}
		} else {
			boolean needRemoveChannel = false;
			// Removal is only considered when a row was opened and both the adapter list and the
			// saved bean exist; favorite status is looked up by channel id.
			if (pendingPosition >= 0 && adapter != null && adapter.getChannelBean() != null &&  pendingChannel != null) {
				needRemoveChannel = !presenter.checkIsFavorite(pendingChannel.getChannelId());
			}

			if (needRemoveChannel) {
				// The size check covers a list that shrank after the click: with pendingPosition 3
				// and three rows the removal is skipped, but the empty check below still runs.
				if (pendingPosition < adapter.getChannelBean().size()) {
					adapter.getChannelBean().remove(pendingPosition);
					adapter.notifyDataSetChanged();
				}

				int count = adapter.getChannelBean().size();
				// Once the last favorite is removed, the presenter switches to the category view.
				if (count == 0) {
					this.presenter.showRadioClassify();
				}

			}
			// Both fields are cleared whether or not a row was removed, so a later populate
			// without a click does not act on an old row.
			pendingPosition = -1;
			pendingChannel = null;
		}
	}

	private void syncLastListenedChannel(){
		if (noFavoriteView.getVisibility() == View.VISIBLE) {
			if (presenter.checkLocalFavorite()) {
				scheduleRefresh();
			}
		} else {
			boolean needRemoveChannel = false;
			boolean found = false;
			// A value of -1 means no channel has been recorded, and then the list is left alone.
			long channelId = GlobalConfigHelper.getLong("RADIO_CHANNEL_ID_LAST_LISTENED",-1);
			if(channelId != -1 && adapter != null && adapter.getChannelBean() != null){
				int pos = -1;
				int count = adapter.getChannelBean().size();
				// Linear search for the first row with that id; pos stays -1 if there is none.
				for(int i = 0; i < count; i++){
					ChannelBean chan = adapter.getChannelBean().get(i);
					if(chan != null && channelId == chan.getChannelId()){
						pos = i;
						found = true;
						break;
					}
				}

				boolean isFavorite = presenter.checkIsFavorite(channelId);
				// There are three outcomes. A listed channel that is no longer a favorite is
				// removed, a favorite that is not listed is added at the top, and anything else
				// leaves the list unchanged. For example, id 42 at row 2 that was unfavorited
				// removes row 2.
				if(found && !isFavorite){
					needRemoveChannel = true;
				}
				if (needRemoveChannel) {
					if (pos < adapter.getChannelBean().size()) {
						adapter.getChannelBean().remove(pos);
						adapter.notifyDataSetChanged();
					}

					count = adapter.getChannelBean().size();
					if (count == 0) {
						this.presenter.showRadioClassify();
					}
				}
				// The row is added only if the presenter can resolve the id to a bean; a null bean
				// leaves the list as it is.
				if(!found && isFavorite){
					ChannelBean bean = presenter.getChannelBeanFromId(channelId);
					if(bean != null){
						adapter.getChannelBean().add(0, bean);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onBackKey() {
		if(playingWidgetPresenter != null){
			playingWidgetPresenter.destory();
		}
		unregisterFavoriteReceiver();
		// The tab flag is reset, and menu drawable 1 redrawn, only when the flag was set. The
		// button flag is always cleared, and commit saves both before the state changes.
		if (GlobalConfigHelper.getBoolean("RADIO_FAVORITE_TAB_RED",
				false)) {
			GlobalConfigHelper.putBoolean("RADIO_FAVORITE_TAB_RED",
					false);
			this.mMapActivity.menuDrawableUpdate(
					1,
					R.drawable.radio_tab_favorite);
		}
		GlobalConfigHelper.putBoolean("RADIO_FAVORITE_BTN_RED",false);
		GlobalConfigHelper.commit();
		// Control is handed back last, after the widget and receiver are released.
		this.presenter.goBackState(previousState);
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_radio_fagorite_back:
			onBackKey();
			break;
		case R.id.map_radio_base_broadcast_icon:
			if (mMapActivity != null) {
				RadioBroadcastingActivity.startActivity(mMapActivity);
			}
			StatServiceUtil.trackEvent(StatisticsKey.RADIO_FAV_START_PLAYING);
			break;
		default:
			// Clicks on any other view id are ignored.
			return;
		}
	}

	@Override
	public void progressDismiss() {
		// Ends the list's refresh with its footer; progressShow does nothing.
		this.favoriteList.onRefreshCompleteWithFooter();
	}

	@Override
	public void progressShow() {

	}

	@Override
	public Context getApplicationContext() {
		return this.mMapActivity;
	}

	@Override
	public void showFavoriteChannel(List<ChannelBean> data, boolean isDefault) {
		// The load-over flag is reset on every call. A null or empty list changes nothing else, so
		// the current view and adapter stay in place.
		favoriteList.setLoadOver(false);
		if (data != null && data.isEmpty() != true) {
			this.netErrorView.setVisibility(View.GONE);
			this.noFavoriteView.setVisibility(View.GONE);
			this.favoriteList.setVisibility(View.VISIBLE);
			// A new adapter replaces the old one, which drops any rows added by paging.
			adapter = new RadioFavoriteAdapter(this.mMapActivity, data,
					this.presenter);
			this.favoriteList.setAdapter(adapter);

		}

	}

	@Override
	public void updateFavoriteChannel(List<ChannelBean> data) {

	}

	@Override
	public void showNoFavoriteView(List<CategoryBean> list) {
		int count = 0;
		if (adapter != null) {
			count = adapter.getCount();
		}
		// The empty view is shown only when there are no rows; otherwise the list stays and the
		// categories are ignored. The container is cleared before the new category view is added,
		// so views do not pile up.
		if (adapter == null || count == 0) {
			this.noFavoriteView.setVisibility(View.VISIBLE);
			this.favoriteList.setVisibility(View.GONE);
			this.netErrorView.setVisibility(View.GONE);
			RadioCategoryView categoryView = new RadioCategoryView(list, this);
			TextView title = (TextView) contentView.findViewById(R.id.map_radio_no_favorite_title);
			title.setText(R.string.map_radio_favorite_no_channel);
			categoryContainer.removeAllViews();
			View rootView = categoryView.createRadioCategoryView(
					MapApplication.getContext(), categoryContainer);
			categoryContainer.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	public void setCategoryGone() {

	}

	@Override
	public MapActivity getMapActivity() {
		return mMapActivity;
	}

	@Override
	public void showFavChannelNextNetFail() {
		// A failed page is reported in the list footer, not in the full error view.
		this.favoriteList.onRefreshErrorWithFooter(this.mMapActivity
				.getString(R.string.map_jam_loading_failed));
	}

	@Override
	public void showNoFavChannelNext() {
		// Marks the list as fully loaded; showFavoriteChannel clears this flag again.
		favoriteList.setLoadOver(true);
		this.favoriteList.onRefreshOver();
	}

	@Override
	public void showNextPageFavoriteChannel(List<ChannelBean> list) {
		// Next pages are added only if the first page created an adapter; otherwise they are
		// dropped.
		if (adapter != null) {
			adapter.addFavoriteList(list);
			adapter.notifyDataSetChanged();
		}

	}

	private void showLongClickDialog(final int listViewPosition) {
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(
				mMapActivity).inflate(R.layout.dialog_custom, null);
		Dialog dialog = new AlertDialog.Builder(mMapActivity).create();
		// The dialog is shown before setContentView so that the custom layout replaces the content
		// AlertDialog sets up when it is first shown.
		dialog.show();
		dialog.setContentView(linearLayout);
		TextView messageView = (TextView) linearLayout.findViewById(R.id.title);
		messageView.setText(R.string.map_radio_favorite_del_ensure);
		View cancelBtn = linearLayout.findViewById(R.id.cancel);
		cancelBtn.setOnClickListener(new DismissDialogClickListener(this, dialog));
		View okBtn = linearLayout.findViewById(R.id.ok);
		okBtn.setOnClickListener(new DeletePositionClickListener(this,
				listViewPosition, dialog));
	}

	/**
	 * The row is removed from the adapter's list before the presenter cancels the favorite, so it
	 * disappears at once. Any exception, including one from a null adapter, is logged and
	 * swallowed.
	 */
	final void removeFavoriteAt(final int listViewPosition) {
		try {
			List<ChannelBean> data = this.adapter.getChannelBean();
			if (data == null || listViewPosition < 0
					|| listViewPosition > data.size()) {
				return;
			}
			ChannelBean channelBean = data.get(listViewPosition);
			this.adapter.getChannelBean().remove(listViewPosition);
			this.adapter.notifyDataSetChanged();
			this.presenter.cancelFavorite(channelBean);
		} catch (Exception e) {
			Log.d("devuser", Log.getStackTraceString(e));
		}
	}

	@Override
	public void goToCategoryState(long categoryId) {
		if (mMapActivity != null) {
			mMapActivity.setState(new MapStateRadioCategory(mMapActivity, this,
					categoryId));
		}
	}

	@Override
	public void radioPlay() {
		// Play and pause both reload the adapter's current program info and redraw the list.
		if (this.adapter != null) {
			this.adapter.reCurProgremInfo();
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void radioPause() {
		if (this.adapter != null) {
			this.adapter.reCurProgremInfo();
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checking against the last-listened channel is skipped before the first populate.
		if (this.hasPopulated) {
			syncLastListenedChannel();
		}
		if(playingWidgetPresenter != null){
			playingWidgetPresenter.refreshPlaying();
		}
	}

	private void registerFavoriteReceiver() {
		try {
			favoriteReceiver = new FavoriteUpdateReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			// Listens for the RADIO_UPDATE_FAV_ACTION broadcast on the application context; if
			// registration fails, the error is logged and otherwise ignored.
			intentFilter.addAction("RADIO_UPDATE_FAV_ACTION");
			MapApplication.getContext().registerReceiver(favoriteReceiver,
					intentFilter);
		} catch (Exception e) {
			Log.d("devuser", Log.getStackTraceString(e));
		}
	}

	private void unregisterFavoriteReceiver() {
		try {
			if (favoriteReceiver != null) {
				// If unregistering fails, the error is logged; the field is not cleared in either
				// case.
				MapApplication.getContext().unregisterReceiver(favoriteReceiver);
			}
		} catch (Exception e) {
			Log.d("devuser", Log.getStackTraceString(e));
		}
	}

	final void refreshUpdatedChannels() {
		// Runs only after initViews has created the widget presenter, and updates the adapter only
		// when loadUpdateChannel returns true.
		if(playingWidgetPresenter != null){
			boolean result = presenter.loadUpdateChannel();
			if(adapter != null && result){
				adapter.updateFav();
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void showNetError(boolean isFirstPage) {
		int count = 0;
		if (adapter != null) {
			count = adapter.getCount();
		}
		// The error view replaces the content only when there are no rows; when rows are showing,
		// a toast appears instead.
		if (adapter == null || count == 0) {
			this.netErrorView.setVisibility(View.VISIBLE);
			this.noFavoriteView.setVisibility(View.GONE);
			this.favoriteList.setVisibility(View.GONE);
		} else {
			ToastHelper.showCustomToast(mMapActivity,this.mMapActivity.getString(R.string.map_app_net_error));
		}

	}

	@Override
	public void onItemClick(int position) {
		if (this.adapter != null) {
			List<ChannelBean> data = this.adapter.getChannelBean();
			if (data == null || position < 0 || position > data.size()) {
				return;
			}
			ChannelBean channelBean = data.get(position);
			if (channelBean != null) {
				// Saved so that checkFavoriteChanges can remove this row when the user comes back.
				this.pendingPosition = position;
				this.pendingChannel = channelBean;
				MapStateRadioDetail detail = new MapStateRadioDetail(mMapActivity,this, channelBean);
				if (mMapActivity != null) {
				    StatServiceUtil.trackEvent(StatisticsKey.RADIO_COLLECT_ITEM_CLICK);
					mMapActivity.setState(detail);
				}
				// The presenter gets the channel id after the state switch, and the list is then
				// redrawn.
				presenter.updateFavriteChannel(channelBean.getChannelId());
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onItemLongClick(int position) {
		if (this.adapter != null) {
			showLongClickDialog(position);
		}
	}

	@Override
	public String getHostClass() {
		// Returns a fixed class-name string.
		return "MapStateRadioFavorite";
	}
	
}
