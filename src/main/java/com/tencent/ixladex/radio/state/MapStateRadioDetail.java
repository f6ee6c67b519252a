/*
 * Shows one radio channel as a screen state: a header with the channel's cover, broadcaster,
 * author, programme count and description, a favourite and download bar, and a list of programmes.
 * It starts either with a known channel, which the presenter merges with local data, or with only
 * an id, in which case the channel info is requested instead of the programmes. Results come back
 * through the IRadioDetailState callbacks refreshFirstItem, refreshProgramList and
 * showHasFavorite, and loading and empty panels are toggled around each request. The view tree is
 * built once, on the first inflateContentView call. The highlighted programme follows the stored
 * playing programme id on populate, resume and the play and pause callbacks.
 */
package com.tencent.ixladex.radio.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.presenter.RadioDetailPresenter;
import com.tencent.ixladex.radio.presenter.RadioPlayingReceiver;
import com.tencent.ixladex.radio.presenter.RadioPlayingWidgetPresenter;
import com.tencent.ixladex.radio.widget.RoundCornerImageViewByXfermode;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class MapStateRadioDetail extends MapState implements View.OnClickListener, IRadioDetailState,
		IRadioPlayingWidgetState {
	/**
	 * Null until known. It is set by the first constructor or later by refreshFirstItem, and the
	 * methods that use it check it first.
	 */
	ChannelBean channel;
	/**
	 * Read only by loadChannelInfo, which is the path taken when no channel was given.
	 */
	private long channelId;

	private MapState parentState;

	private View rootView;
	private View channelInfoContainer;
	ListView programListView;
	private View channelHeaderView;

	private ImageView backButton;
	private TextView titleText;
	private ImageView backgroundImage;

	private RadioProgramAdapter programAdapter;
	/**
	 * The same list instance goes to the adapter and, in gotoDownloadList, to the download screen.
	 */
	private List<ProgramBean> programs;

	private ImageView favoriteIcon;
	private LinearLayout downloadLayout;

	private ImageView playingWidgetIcon;
	private RadioPlayingWidgetPresenter playingWidgetPresenter;

	private RadioDetailPresenter presenter;
	private CustomerProgressDialog progressDialog;

	private DisplayImageOptions coverOptions, backgroundOptions;

	private LinearLayout emptyLayout, loadingLayout;
	private ImageView loadingIcon;
	private Animation loadingAnimation;

	LinearLayout headerContainer;
	private ImageView headerFavoriteIcon;
	private LinearLayout favoriteButton, downloadButton;
	private LinearLayout favoriteLayout;
	private View favoriteHeaderView;
	/**
	 * Last value given to showHasFavorite. It decides whether a favourite tap adds or cancels.
	 */
	private boolean hasFavorite;

	public MapStateRadioDetail(MapActivity mapActivity, MapState parentState,
			ChannelBean channel) {
		super(mapActivity);
		this.parentState = parentState;
		presenter = new RadioDetailPresenter(this);
		// The presenter is created first because this call needs it. The merged result, not the
		// argument, becomes the shown channel.
		this.channel = presenter.mergeLocalChannel(channel);
	}

	public MapStateRadioDetail(MapActivity mapActivity, MapState parentState,
			long channelId) {
		super(mapActivity);
		this.parentState = parentState;
		this.channelId = channelId;
		// channel stays null here, so buildContentView requests the channel info rather than the
		// programmes.
		presenter = new RadioDetailPresenter(this);
	}

	@SuppressLint("NewApi")
	private View buildContentView() {
		// Both option sets cache in memory and on disk, and fall back to a placeholder drawable on
		// an empty URI or a failed load. refreshFirstItem uses them, so they must exist before it
		// runs below.
		coverOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.album_174)
				.resetViewBeforeLoading(false).showImageOnFail(R.drawable.album_174)
				.cacheInMemory(true).cacheOnDisk(true).build();

		backgroundOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_radio_bg).resetViewBeforeLoading(false)
				.showImageOnFail(R.drawable.icon_radio_bg).cacheInMemory(true).cacheOnDisk(true).build();

		channelInfoContainer = LayoutInflater.from(mMapActivity).inflate(
				R.layout.link_radio_detail_layout, null);
		headerFavoriteIcon = (ImageView) channelInfoContainer
				.findViewById(R.id.favorite_btn);
		headerContainer = (LinearLayout) channelInfoContainer.findViewById(R.id.header_container);
		favoriteButton = (LinearLayout) channelInfoContainer
				.findViewById(R.id.favorite_button);
		favoriteButton.setOnClickListener(this);
		downloadButton = (LinearLayout) channelInfoContainer
				.findViewById(R.id.download_button);
		downloadButton.setOnClickListener(this);

		playingWidgetIcon = (ImageView) channelInfoContainer
				.findViewById(R.id.radio_playing_btn);
		playingWidgetIcon.setOnClickListener(this);
		playingWidgetPresenter = new RadioPlayingWidgetPresenter(this, playingWidgetIcon, playingWidgetIcon);

		backButton = (ImageView) channelInfoContainer
				.findViewById(R.id.radio_detail_back_button);
		backButton.setOnClickListener(this);
		titleText = (TextView) channelInfoContainer
				.findViewById(R.id.title_text);

		// Inflated here but only added to the list in addFavoriteHeader, after the channel header,
		// so it becomes the second header row that the scroll listener checks at index 1.
		favoriteHeaderView = LayoutInflater.from(mMapActivity).inflate(R.layout.link_radio_detail_favorite_header_layout,null);
		favoriteLayout = (LinearLayout)favoriteHeaderView.findViewById(R.id.favorite_layout);
		favoriteIcon = (ImageView) favoriteHeaderView
				.findViewById(R.id.radio_favorite_btn);
		favoriteLayout.setOnClickListener(this);
		downloadLayout = (LinearLayout) favoriteHeaderView
				.findViewById(R.id.download_layout);
		downloadLayout.setOnClickListener(this);

		backgroundImage = (ImageView) channelInfoContainer
				.findViewById(R.id.radio_detail_background);

		// Starts empty; rows arrive through refreshProgramList.
		programs = new ArrayList<ProgramBean>();
		programAdapter = new RadioProgramAdapter(getApplicationContext(),
				programs, channel);
		programListView = (ListView) channelInfoContainer
				.findViewById(R.id.channel_list);
		
		// A tap on the empty panel retries the load; see onClick.
		emptyLayout = (LinearLayout) channelInfoContainer
				.findViewById(R.id.empty_layout);
		emptyLayout.setOnClickListener(this);

		loadingLayout = (LinearLayout) channelInfoContainer
				.findViewById(R.id.gps_progress_layout);
		loadingIcon = (ImageView) channelInfoContainer
				.findViewById(R.id.layer_opemnnow);
		loadingAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.loading_animation);

		// Headers are added before setAdapter is called further down, because older ListView
		// versions reject addHeaderView once an adapter is set.
		addChannelHeader();

		/**
		 * for the channel detail already in the state before, just load the
		 * programs
		 */
		if (channel != null) {
			// Both branches add the favourite header; only the data request differs.
			addFavoriteHeader();
			refreshFirstItem(channel);
			loadPrograms();
		} else {
			/**
			 * for the channel detail not in state before, need to load the
			 * channel information and programs
			 */
			addFavoriteHeader();
			loadChannelInfo();
		}
		programListView.setAdapter(programAdapter);
		// OVER_SCROLL_NEVER exists only from API level 9, hence the SDK check.
		if (9 <= android.os.Build.VERSION.SDK_INT) {
			programListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		programListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The pinned headerContainer is shown once the list's header has scrolled up
				// behind it. While the first row is on screen, each visible child holding
				// radio_header_container is compared by its bottom edge. At index 1, a child
				// without that view makes the bar visible and the bar's own bottom is compared
				// instead. For example, with a 120 px bar, a header bottom at 80 shows the bar and
				// one at 300 hides it. Once the first row is off screen, the bar always shows.
				if (firstVisibleItem == 0) {
					int count = view.getChildCount();
					for (int i = 0; i < count; i++) {
						View item = view.getChildAt(i);
						if (item == null) {
							continue;
						}
						View header = item.findViewById(R.id.radio_header_container);
						if (header == null) {
							if (i == 1 && count >= 1) {
								headerContainer.setVisibility(View.VISIBLE);
								header = headerContainer;
							} else {
								continue;
							}
						}

						int headerBottom = header.getBottom();
						if (headerBottom < headerContainer.getMeasuredHeight()) {
							headerContainer.setVisibility(View.VISIBLE);
						} else {
							headerContainer.setVisibility(View.GONE);
						}
					}
				} else {
					headerContainer.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// A programme opens as streamed, so the player lists the channel's programmes to go on through.
		programListView.setOnItemClickListener(new RadioDetailItemClickListener(this));
		
		StatServiceUtil.trackEvent(StatisticsKey.RADIO_DETAIL_VIEW_DISPLAY);
		return channelInfoContainer;
	}

	/**
	 * Inflates the channel info header and adds it as the list's first header. refreshFirstItem
	 * later fills its fields by looking them up by id.
	 */
	private void addChannelHeader() {
		channelHeaderView = LayoutInflater.from(mMapActivity).inflate(
				R.layout.link_radio_detail_channel_header_layout, null);
		if (channelHeaderView != null) {
			programListView.addHeaderView(channelHeaderView);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void refreshFirstItem(ChannelBean channelInfo) {
		if (channelInfo != null) {
			this.channel = channelInfo;
			if (presenter != null) {
				presenter.checkHasFavorite(channelInfo);
			}

			if (channelInfo != null && channelInfo.getChannelName() != null) {
				this.titleText.setText(channelInfo.getChannelName());
			}

			RoundCornerImageViewByXfermode image = (RoundCornerImageViewByXfermode) channelHeaderView
					.findViewById(R.id.image);
			// setLayerType exists only from API 11, so the software layer for this rounded-corner
			// view is set only there.
			if (11 <= android.os.Build.VERSION.SDK_INT) {
				image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			ImageLoader.getInstance().displayImage(channelInfo.getChannelImageVerticalUrl(), image,
					coverOptions, null);
			
			TextView broadcastText = (TextView) channelHeaderView.findViewById(R.id.text_broadcast_number);
			TextView authorText = (TextView) channelHeaderView.findViewById(R.id.text_author);
			TextView programNumberText = (TextView) channelHeaderView
					.findViewById(R.id.text_program_count);
			TextView channelDescText = (TextView) channelHeaderView.findViewById(R.id.text_circle_introduction);
			
			if (channelInfo.getBroadcast() != null && !"".equals(channelInfo.getBroadcast())) {
				String title = channelInfo.getBroadcast();
				String broadcastTitle = firstPart(title);
				broadcastText.setText(broadcastTitle);
			}
			if (channelInfo.getAuthor() != null && !"".equals(channelInfo.getAuthor())) {
				String author = channelInfo.getAuthor();
				author = firstPart(author);
				authorText.setText(author);
			}
			programNumberText.setText("" + channelInfo.getProgramNum());
			
			if (channelInfo.getChannelDesc() != null && !"".equals(channelInfo.getChannelDesc())) {
				channelDescText.setText(channelInfo.getChannelDesc());
			}
			ImageLoader.getInstance().displayImage(channelInfo.getFrostedGlassBg(), backgroundImage, backgroundOptions, null);
		}
	}
	
	/**
	 * Keeps the text before the first '、' so that only the first of several names shows. For
	 * "A、B、C" it returns "A", and for "、B" it returns "". Null or empty input comes back
	 * unchanged.
	 */
	private String firstPart(String content) {
		if (content != null && !"".equals(content)) {
			String[] s = content.split("、");
			if (s != null && s.length > 0) {
				content = s[0];
			}
		}
		return content;
	}
	
	private void addFavoriteHeader() {
		if (favoriteHeaderView != null) {
			programListView.addHeaderView(favoriteHeaderView);
		}
	}

	/**
	 * Does nothing without a channel. Otherwise it shows the spinner and requests programmes by
	 * the channel's own id, not by the channelId field.
	 */
	private void loadPrograms() {
		if (channel != null) {
			setLoading(true);
			long channelId = channel.getChannelId();
			presenter.getProgramsFromNet(channelId);
		}
	}

	private void loadChannelInfo() {
		setLoading(true);
		presenter.getChannelInfosFromNet(channelId);
	}

	@Override
	public void refreshProgramList(List<ProgramBean> entitys) {
		setLoading(false);
		if (entitys != null && entitys.size() > 0) {
			if (programAdapter != null) {
				programAdapter.addPrograms(entitys);
				programAdapter.notifyDataSetChanged();
			}
		} else {
			showEmptyView();
		}
	}

	@Override
	public void onClick(View view) {
		// Favourite and download each have two buttons, one in the screen layout and one in the
		// favourite header row, so their ids share a case.
		switch (view.getId()) {
		// Retry. With a channel, this refills the header and reloads the programmes; with only an
		// id, it requests the channel info again.
		case R.id.empty_layout:
			if (channel != null) {
				refreshFirstItem(channel);
				loadPrograms();
			} else {
				loadChannelInfo();
			}
			break;
		case R.id.radio_detail_back_button:
			onBackKey();
			break;
		case R.id.radio_playing_btn:
			if (mMapActivity != null) {
				StatServiceUtil.trackEvent(StatisticsKey.RADIO_DETAIL_PLAYING_WIDGET_CLICK);
				RadioBroadcastingActivity.startActivity(mMapActivity);
			}
			break;
		case R.id.favorite_layout:
		case R.id.favorite_button:
			// The action follows the flag from the last showHasFavorite call. The icons change
			// only through that callback.
			if (hasFavorite) {
				StatServiceUtil.trackEvent(StatisticsKey.RADIO_DETAIL_VIEW_CANCEL_COLLECT_CLICK);
				presenter.cancelFavorite(channel);
				StatServiceUtil.trackEvent(StatisticsKey.RADIO_DETAIL_CANCEL_FAV_CLICK);
			} else {
				StatServiceUtil.trackEvent(StatisticsKey.RADIO_DETAIL_VIEW_COLLECT_CLICK);
				presenter.addFavorite(channel);
				StatServiceUtil.trackEvent(StatisticsKey.RADIO_DETAIL_FAV_CLICK);
			}
			break;
		case R.id.download_layout:
		case R.id.download_button:
			StatServiceUtil.trackEvent(StatisticsKey.RADIO_DETAIL_VIEW_DOWNLOAD_CLICK);
			gotoDownloadList();
			break;
		default:
			break;
		}
	}

	/**
	 * Pushes the download screen with the current state as its parent, handing over the channel
	 * and the shared programme list.
	 */
	private void gotoDownloadList() {
		if (mMapActivity != null) {
			MapStateChannelDownLoadDetail downDetail = new MapStateChannelDownLoadDetail(
					mMapActivity, mMapActivity.getState(), channel,
					programs);
			mMapActivity.setState(downDetail);
		}
	}

	private void showEmptyView() {
		setLoading(false);
		emptyLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Starting shows the spinner, hides the empty panel and runs the animation. Stopping hides the
	 * spinner and clears the animation but leaves the empty panel as it is, so showEmptyView has
	 * to show it itself.
	 */
	private void setLoading(boolean loading) {
		if (loading) {
			loadingLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			loadingIcon.startAnimation(loadingAnimation);
		} else {
			loadingLayout.setVisibility(View.GONE);
			loadingIcon.clearAnimation();
		}
	}

	@Override
	public Context getApplicationContext() {
		return MapApplication.getContext();
	}

	/**
	 * Created on first use and reused afterwards. Its negative button is routed to this class's
	 * onClick.
	 */
	private CustomerProgressDialog getProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new CustomerProgressDialog(mMapActivity);
			progressDialog.getNegativeButton().setOnClickListener(this);
			progressDialog.setTitle(R.string.loading);
		}
		return progressDialog;
	}

	@Override
	public void progressDismiss() {
		getProgressDialog().dismiss();
	}

	@Override
	public void progressShow() {
		getProgressDialog().show();
	}

	@Override
	public View inflateContentView(int mapState) {
		if (rootView == null) {
			rootView = this.buildContentView();
		}
		if (channel != null) {
			presenter.checkHasFavorite(channel);
		}
		return rootView;
	}

	@Override
	public void onRatationScreen(int screenOrientation) {
		super.onRatationScreen(screenOrientation);
		if (inflateContentView(screenOrientation) != null) {
			mMapActivity.getContainer().bringChildToFront(
					inflateContentView(screenOrientation));
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void populate() {
		long playProgramId = GlobalConfigHelper.getLong(
				"RADIO_PROGRAM_ID_PLAYING",
				-1L);
		if (programAdapter != null) {
			programAdapter.setPlayingProgramId(playProgramId);
			programAdapter.notifyDataSetChanged();
		}
		if (playingWidgetPresenter != null) {
			playingWidgetPresenter.refreshPlaying();
		}
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onBackKey() {
		if (playingWidgetPresenter != null) {
			playingWidgetPresenter.destory();
		}
		if (mMapActivity != null && parentState != null) {
			mMapActivity.setState(parentState);
		}
		channelHeaderView = null;
		programListView = null;
		programAdapter = null;
		backgroundImage = null;
		presenter = null;
		rootView = null;
		onDestroy();
	}

	@Override
	public MapActivity getMapActivity() {
		return null;
	}

	@Override
	public void showHasFavorite(boolean hasFavorite) {
		this.hasFavorite = hasFavorite;
		if (hasFavorite) {
			favoriteIcon.setImageResource(R.drawable.icon_detail_favorite_small_selector);
			headerFavoriteIcon.setImageResource(R.drawable.icon_detail_favorite_small_selector);
		} else {
			favoriteIcon.setImageResource(R.drawable.icon_detail_favorite_selector);
			headerFavoriteIcon.setImageResource(R.drawable.icon_detail_favorite_selector);
		}
	}

	@Override
	public void radioPlay() {
		long playProgramId = GlobalConfigHelper.getLong(
				"RADIO_PROGRAM_ID_PLAYING",
				-1L);
		if (playProgramId != -1L&& programAdapter != null) {
			programAdapter.setPlayingProgramId(playProgramId);
			programAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void radioPause() {
		if (programAdapter != null) {
			programAdapter.setPlayingProgramId(-1L);
			programAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (presenter != null && channel != null) {
			presenter.checkHasFavorite(channel);
		}
		if (playingWidgetPresenter != null) {
			playingWidgetPresenter.refreshPlaying();
		}
		syncPlayingProgram();
	}
	
	/**
	 * Copies RadioPlayingReceiver.position and the stored playing id onto the channel as its last
	 * tune. A position of 0 leaves the channel untouched. The adapter is redrawn either way.
	 */
	private void syncPlayingProgram() {
		long playingId = GlobalConfigHelper.getLong(
				"RADIO_PROGRAM_ID_PLAYING",
				-1L);
		if (channel != null && RadioPlayingReceiver.position != 0) {
			channel.setLastTuneDuration(RadioPlayingReceiver.position);
			channel.setLastTuneProgramId(playingId);
		}
		
		if (programAdapter != null) {
			programAdapter.notifyDataSetChanged();
		}
	}
}
