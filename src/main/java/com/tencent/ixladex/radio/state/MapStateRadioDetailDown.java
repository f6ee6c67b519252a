/*
 * Shows the downloaded programmes of one channel, which the presenter reads from the local
 * database, and lets the user play them, delete them or open the channel's full download list.
 * createView requests the list through initData before it builds the adapter, so the adapter gets
 * whatever the presenter has passed to getProgramList by then. A deletion goes through a confirm
 * dialog, tells a MapStateRadioDown parent about the removed programme, updates the database and
 * removes the row from the shared list. The view is built on the first inflateContentView call and
 * reused after that.
 */
package com.tencent.ixladex.radio.state;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.presenter.RadioDownDetailPresenter;
import com.tencent.ixladex.radio.presenter.RadioPlayingWidgetPresenter;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.List;

public class MapStateRadioDetailDown extends MapState implements
		View.OnClickListener {
	private MapState parentState;
	private View rootView;
	private View contentView;
	private ImageView backButton;
	private TextView titleText;

	private RadioDownDetailPresenter presenter;
	private List<ProgramBean> programs;
	private ChannelBean channel;
	private ListView programListView;
	private RadioDownDetailAdapter adapter;
	private RelativeLayout moreLayout;
	private RadioPlayingWidgetPresenter playingWidgetPresenter;

	/**
	 * The programme picked for deletion. showDeleteDialog sets it and the dialog's confirm button
	 * reads it.
	 */
	ProgramBean selectedProgram;

	public MapStateRadioDetailDown(MapActivity mapActivity,
			MapState parantState, ChannelBean channel) {
		super(mapActivity);
		this.parentState = parantState;
		this.presenter = new RadioDownDetailPresenter(this);

		this.channel = channel;
	}

	/**
	 * Requests the list first, then inflates and wires the layout. channel must be non-null, since
	 * both its name and its id are read.
	 */
	public View createView() {
		initData();
		rootView = LayoutInflater.from(mMapActivity).inflate(
				R.layout.link_radio_down_detail_layout, null);
		this.titleText = (TextView) rootView.findViewById(R.id.radio_down_title_text);
		this.titleText.setText(channel.getChannelName());

		backButton = (ImageView) rootView.findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		View background = rootView.findViewById(R.id.background_image);
		background.setOnClickListener(this);
		View playingWidgetIcon = rootView
				.findViewById(R.id.radio_playing_btn);
		playingWidgetIcon.setOnClickListener(this);
		// This widget presenter gets the playing icon and the background view, through a
		// constructor that takes no state.
		playingWidgetPresenter = new RadioPlayingWidgetPresenter(
				playingWidgetIcon, background);

		moreLayout = (RelativeLayout) rootView.findViewById(R.id.more_layout);
		moreLayout.setOnClickListener(this);
		programListView = (ListView) rootView.findViewById(R.id.program_list);
		adapter = new RadioDownDetailAdapter(mMapActivity, programs, presenter,
				channel);
		programListView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			onBackKey();
			break;
		case R.id.more_layout:
			gotoMoreProgramList();
			break;
		case R.id.radio_playing_btn:
			if (mMapActivity != null) {
				RadioBroadcastingActivity.startActivity(mMapActivity);
			}
			break;
		default:
			break;
		}
	}

	public void gotoPlay(final ProgramBean program) {
		StatServiceUtil.trackEvent(StatisticsKey.RADIO_OFFLINE_DOWNLOAD_CACHE_DETAIL_PLAY);
		RadioBroadcastingActivity.startActivity(mMapActivity, program, channel, true);
	}

	/**
	 * Pushes the full download list with the current state as its parent. Unlike the detail
	 * screen, it passes no programme list.
	 */
	public void gotoMoreProgramList() {
		MapStateChannelDownLoadDetail downDetail = new MapStateChannelDownLoadDetail(
				mMapActivity, mMapActivity.getState(), channel);
		mMapActivity.setState(downDetail);
	}

	public void initData() {
		this.presenter.getDownChannelDetailFromDB(channel.getChannelId());
	}

	/**
	 * Stores the presenter's list by reference, so the adapter built afterwards and delProgramData
	 * both work on this same list.
	 */
	public void getProgramList(List<ProgramBean> programs) {
		this.programs = programs;
	}

	/**
	 * The shared alert layout is set after show() so that it replaces the AlertDialog's default
	 * content.
	 */
	public void showDeleteDialog(ProgramBean program) {
		this.selectedProgram = program;
		LinearLayout delDialogView = (LinearLayout) LayoutInflater.from(
				mMapActivity).inflate(R.layout.common_alert_dialog_layout, null);
		final Dialog delDialog = new AlertDialog.Builder(mMapActivity).create();
		delDialog.show();
		delDialog.setContentView(delDialogView);

		TextView alertMes = (TextView) delDialogView
				.findViewById(R.id.message_textview);
		alertMes.setText(R.string.radio_delete_channel_progarm);
		TextView positiveBtn = (TextView) delDialogView
				.findViewById(R.id.btn_positive);
		positiveBtn.setText(R.string.use_download_delete_button_text);
		TextView negativeButton = (TextView) delDialogView
				.findViewById(R.id.btn_negative);
		negativeButton.setText(R.string.progress_dialog_cancel_text);

		delDialogView.findViewById(R.id.btn_positive).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						delProgramData(selectedProgram);
						delDialog.dismiss();
					}
				});

		delDialogView.findViewById(R.id.btn_negative).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delDialog.dismiss();
					}
				});
	}

	/**
	 * A MapStateRadioDown parent is told first, so the previous screen can drop the same programme
	 * id. Then the programme is deleted from the database, the channel record is updated, and the
	 * programme is removed from the shared list before the redraw.
	 */
	public void delProgramData(ProgramBean program) {
		this.selectedProgram = program;
		if (parentState != null && selectedProgram != null
				&& parentState instanceof MapStateRadioDown) {
			((MapStateRadioDown) parentState).updateBackStateAfterDel(
					selectedProgram.getProgramId(),
					MapStateChannelDownLoadDetail.DEL_PROGRAM);
		}
		presenter.delProgramFromDB(selectedProgram);
		presenter.updateChannelFromDB(channel, selectedProgram);
		programs.remove(selectedProgram);
		adapter.notifyDataSetChanged();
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
	public View inflateContentView(int mapState) {
		// The view is built once; later calls return the same tree.
		if (contentView == null) {
			contentView = this.createView();
		}
		return contentView;
	}

	@Override
	public void populate() {
		if (playingWidgetPresenter != null) {
			playingWidgetPresenter.refreshPlaying();
			presenter.getDownChannelDetailFromDB(channel.getChannelId());
			adapter = new RadioDownDetailAdapter(mMapActivity, programs, presenter,
					channel);
			programListView.setAdapter(adapter);
		}
	}

	@Override
	public void onBackKey() {
		if (playingWidgetPresenter != null) {
			playingWidgetPresenter.destory();
		}
		mMapActivity.setState(parentState);
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	public Context getApplicationContext() {
		return MapApplication.getContext();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (playingWidgetPresenter != null) {
			playingWidgetPresenter.refreshPlaying();
		}
	}
}
