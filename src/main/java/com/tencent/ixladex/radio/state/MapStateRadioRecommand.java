/*
 * Runs the radio recommendation screen as one MapState. createView inflates the layout and binds
 * click handlers. It asks the presenter for recommended channels from the database, and also from
 * the network when at least 24 hours have passed since the stored update time. The presenter calls
 * back into refreshRecommandContent, showLoadingView, showErrorView and the favorite and playback
 * hooks, which switch between the status, loading, error and content layouts. populate and
 * onResume rebuild the last-listened channel card from a stored channel ID, and onClick maps each
 * tapped view to a statistics event plus a state change, the category panel, or a play or pause
 * intent.
 */
package com.tencent.ixladex.radio.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;
import com.tencent.ixladex.radio.presenter.RadioPlayingReceiver;
import com.tencent.ixladex.radio.presenter.RadioPlayingWidgetPresenter;
import com.tencent.ixladex.radio.presenter.RadioRecommandPresenter;
import com.tencent.ixladex.radio.service.RadioBroadcastingService;
import com.tencent.ixladex.radio.util.RadioIntentConstant;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapStateRadioRecommand extends MapState implements View.OnClickListener,
        ICategoryHostState, IRadioPlayingWidgetState, IRadioRecommandState {

    private View rootView;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private LinearLayout thirdRow;
    private TextView recommandTitle;
    private TextView recommandSubtitle;
    /**
     * Made visible by loadLastChannel only when the stored channel ID resolves to a channel; stays
     * null until then.
     */
    private LinearLayout lastChannelCard;// 最近播放电台
    private RelativeLayout playButtonLayout;// 最近播放电台播放按钮
    private ImageView playIcon;
    private LinearLayout playButtonBackground;
    private ImageView lastChannelImage;
    private LinearLayout lastChannelLayout;

    private LinearLayout loadingLayout;
    private ImageView loadingIcon;
    private Animation loadingAnimation;
    private CustomerProgressDialog progressDialog;
    private LinearLayout statusLayout;// 加载与错误页面所在布局
    private LinearLayout errorLayout;// 错误页布局
    private LinearLayout contentLayout;// 内容布局
    /**
     * Package-visible; onBackKey uses its visibility to choose between hiding the panel and
     * showing the exit dialog.
     */
    LinearLayout categoryPanel;// 分类窗口布局
    private LinearLayout categoryContainer;
    private LinearLayout channelItemLayout;// 推荐频道项单个布局
    private ImageView favoriteUpdateIcon;// 收藏页更新消息提示

    private TextView categoryButton;// 分类按钮
    private ImageView searchButton;// 搜索按钮
    private LinearLayout downloadLayout;// 下载按钮
    private LinearLayout favoriteLayout;// 我收藏的按钮
    private View categoryView;
    private ImageView categoryCloseButton;// 分类关闭按钮

    private RadioRecommandPresenter presenter;
    private RadioPlayingWidgetPresenter playingWidgetPresenter;
    private DisplayImageOptions horizontalImageOptions;
    private DisplayImageOptions verticalImageOptions;
    private MapState previousState;

    /**
     * Set by loadLastChannel and sent to RadioBroadcastingService by togglePlayback together with
     * lastProgram; goToDetail ignores it while it is null.
     */
    private ChannelBean lastChannel = null;
    private ProgramBean lastProgram = null;
    /**
     * Replaced wholesale by refreshRecommandContent; populate reloads from the database only while
     * it holds at least one channel.
     */
    private List<ChannelBean> channelList;
    /**
     * Read once in createView from config and handed to presenter.getAllCategories in populate.
     */
    private String categoryUpdateVersion;
    /**
     * -1 means no channel stored; any other value is left out of the recommendation grid so the
     * same channel is not shown twice.
     */
    private long lastListenedChannelId;// 最近播放电台ID
    private View contentView;

    private Animation categoryHideAnimation;
    private Animation categoryShowAnimation;

    /**
     * Set by onBackKey so repeated back presses do not restart the hide animation.
     */
    boolean categoryHiding = false;

    /**
     * previousState is kept for the state switch chain. Horizontal options serve grid cards and
     * vertical options the last-channel avatar; each shows its default drawable for an empty URI
     * or a failed load, keeps the old image while loading, and caches in memory and on disk.
     */
    public MapStateRadioRecommand(MapActivity amapActivity, MapState previousState) {
        super(amapActivity);
        this.previousState = previousState;
        presenter = new RadioRecommandPresenter(this);
        horizontalImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.bg_image_default)
                .resetViewBeforeLoading(false).showImageOnFail(R.drawable.bg_image_default)
                .cacheInMemory(true).cacheOnDisk(true).build();
        verticalImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.bg_program_image_default)
                .resetViewBeforeLoading(false).showImageOnFail(R.drawable.bg_program_image_default)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Runs once per instance, through inflateContentView, which caches the result.
     */
    public View createView() {
        rootView = LayoutInflater.from(MapApplication.getContext()).inflate(
                R.layout.radio_recommand_layout, null);

        // Read before the recommendation request so refreshRecommandContent already has the ID it
        // filters on, whenever the presenter calls back.
        lastListenedChannelId = GlobalConfigHelper.getLong(
                "RADIO_CHANNEL_ID_LAST_LISTENED", -1L);
        firstRow = (LinearLayout)rootView.findViewById(R.id.first_row_layout);
        secondRow = (LinearLayout)rootView.findViewById(R.id.second_row_layout);
        thirdRow = (LinearLayout)rootView.findViewById(R.id.third_row_layout);
        categoryPanel = (LinearLayout) rootView.findViewById(R.id.background_panel);
        categoryContainer = (LinearLayout) rootView.findViewById(R.id.fl_category_container);
        favoriteUpdateIcon = (ImageView)rootView.findViewById(R.id.favorite_update_icon);

        // 播放窗
        View playingWidgetView = rootView.findViewById(R.id.radio_picture_layout);
        // The playing widget, its gif, the category and search buttons, the error page and the
        // favorite and download entries all share this state's onClick.
        playingWidgetView.setOnClickListener(this);

        categoryButton = (TextView)rootView.findViewById(R.id.category_button);
        categoryButton.setOnClickListener(this);
        searchButton = (ImageView)rootView.findViewById(R.id.serch_button);
        searchButton.setOnClickListener(this);

        ImageView playingGifView = (ImageView)rootView.findViewById(R.id.radio_playing_gif);
        playingGifView.setOnClickListener(this);

        contentLayout = (LinearLayout)rootView.findViewById(R.id.content_layout);

        // 错误页面
        errorLayout = (LinearLayout)rootView.findViewById(R.id.error_layout);
        // Tapping the error page retries, through the error_layout case in onClick.
        errorLayout.setOnClickListener(this);
        statusLayout = (LinearLayout)rootView.findViewById(R.id.loading_error_layout);

        // 加载
        loadingLayout = (LinearLayout)rootView.findViewById(R.id.loading_layout);
        loadingIcon = (ImageView)rootView.findViewById(R.id.loading_icon_view);
        loadingAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.tips_loading);
        // The widget presenter gets both views so refreshPlaying can update the gif and the
        // picture area together.
        playingWidgetPresenter = new RadioPlayingWidgetPresenter(this, playingGifView,
                playingWidgetView);

        // 推荐栏
        recommandTitle = (TextView)rootView.findViewById(R.id.title_text);
        favoriteLayout = (LinearLayout)rootView.findViewById(R.id.favorite_layout);
        favoriteLayout.setOnClickListener(this);
        recommandSubtitle = (TextView)rootView.findViewById(R.id.subtitle_text);
        downloadLayout = (LinearLayout)rootView.findViewById(R.id.download_layout);
        downloadLayout.setOnClickListener(this);

        // Starts empty so populate skips its database reload until refreshRecommandContent has
        // delivered a non-empty list.
        channelList = new ArrayList<ChannelBean>();
        // 优先从数据库拿
        presenter.getRecommandChannelFromDB();

        //查看是否需要从网络获取数据
        boolean isUpdate = shouldUpdateRecommand();
        // shouldUpdateRecommand writes the current time when it returns true, so the next 24-hour
        // window starts when the network request is made, not when it succeeds.
        if(isUpdate){
            presenter.getRecommandChannelFromNet();
        }

        // 分类数据的上次更新版本
        categoryUpdateVersion = GlobalConfigHelper.getString("RADIO_CATEGORY_LAST_UPDATE_VERSION",
                "");

        // 动画
        categoryShowAnimation = AnimationUtils.loadAnimation(MapApplication.getContext(),
                R.anim.push_up_in);
        categoryHideAnimation = AnimationUtils.loadAnimation(MapApplication.getContext(),
                R.anim.push_down_out);
        // Only the hide animation gets a listener; the show animation runs on its own from
        // showCategoryView.
        categoryHideAnimation.setAnimationListener(new HideOnAnimationEndListener(this));
        return rootView;
    }

    /**
     * true shows the status container with its error child and hides loading and content; false
     * hides only the error child and leaves statusLayout and contentLayout as they were.
     */
    @Override
    public void showErrorView(boolean isShow) {
        if (isShow) {
            statusLayout.setVisibility(View.VISIBLE);// 显示错误页面
            // showLoadingView(false) does not call back into this method, so the two methods
            // cannot recurse into each other.
            this.showLoadingView(false);// 隐藏加载页面
            contentLayout.setVisibility(View.GONE);// 隐藏内容页面
            errorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the status container and spinner, hides content and error, and starts the spin;
     * false only hides the spinner and stops its animation.
     */
    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            statusLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            this.showErrorView(false);
            loadingIcon.startAnimation(loadingAnimation);
        } else {
            loadingLayout.setVisibility(View.GONE);
            loadingIcon.clearAnimation();
        }
    }

    /**
     * 最近播放电台
     */
    private void loadLastChannel() {
        // Re-read on every populate and onResume rather than reusing the value read in createView.
        lastListenedChannelId = GlobalConfigHelper.getLong(
                "RADIO_CHANNEL_ID_LAST_LISTENED", -1L);
        // If the ID is -1 or the presenter finds no channel, the card is left untouched and the
        // third grid row stays visible.
        if (lastListenedChannelId != -1) {
            lastChannel = presenter.getChannelFromId(lastListenedChannelId);
            if (lastChannel != null) {
                lastChannelCard = (LinearLayout)rootView.findViewById(R.id.last_channel_card);
                lastChannelCard.setVisibility(View.VISIBLE);
                lastChannelCard.setOnClickListener(this);
                playIcon = (ImageView)rootView.findViewById(R.id.play_icon);
                playButtonBackground = (LinearLayout)rootView
                        .findViewById(R.id.play_button_background);
                lastChannelImage = (ImageView)rootView.findViewById(R.id.last_channel_icon);
                lastChannelImage.setOnClickListener(this);

                // 恢复播放按钮状态
                initPlayingBtn();

                playButtonLayout = (RelativeLayout)rootView.findViewById(R.id.play_button_layout);
                playButtonLayout.setOnClickListener(this);
                lastChannelLayout = (LinearLayout)rootView.findViewById(R.id.last_channel_layout);
                lastChannelLayout.setOnClickListener(this);
                TextView lastChannelName = (TextView)rootView.findViewById(R.id.last_channel_name);
                TextView lastChannelSubscription = (TextView)rootView
                        .findViewById(R.id.channel_subscribe_log);
                TextView lastChannelDesc = (TextView)rootView.findViewById(R.id.last_channel_slogan);
                ImageView lastChannelAvatar = (ImageView)rootView.findViewById(R.id.play_avatar);
                ImageLoader.getInstance().displayImage(lastChannel.getChannelImageVerticalUrl(),
                        lastChannelAvatar, verticalImageOptions, null);
                // The slogan line shows the last tuned program name, and it is set only when the
                // channel has a name.
                if (null != lastChannel.getChannelName()) {
                    lastChannelName.setText(lastChannel.getChannelName());
                    lastChannelDesc.setText(lastChannel.getLastTuneProgramName());
                }
                // Prefixing an empty string turns the numeric program count into text for setText.
                lastChannelSubscription.setText("" + lastChannel.getProgramNum());
                // With the card shown, the third row (grid slots 4 and 5) is hidden, so at most
                // four recommended channels stay visible.
                thirdRow.setVisibility(View.GONE);

                long lastTuneProgramId = lastChannel.getLastTuneProgramId();
                // The program found here is what togglePlayback starts playing from.
                lastProgram = presenter.getLastHistoryProgram(lastTuneProgramId);
            }
        }
    }

    /**
     * 刷新推荐界面
     */
    @Override
    public void refreshRecommandContent(List<ChannelBean> recommandChannelList) {
        LinearLayout.LayoutParams params;
        int recommandChannelNum;
        // Loading is dismissed in both branches, before deciding between content and error.
        this.showLoadingView(false);
        // A null or empty list shows the error page instead of clearing the rows.
        if (recommandChannelList != null && recommandChannelList.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            this.showErrorView(false);

            channelList = recommandChannelList;
            recommandChannelNum = 0;
            firstRow.removeAllViews();
            secondRow.removeAllViews();
            thirdRow.removeAllViews();

            // Weight 1 with MATCH_PARENT makes the two cards in a row share its width equally.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // NOTE:根据推荐个数动态增加
            for (int i = 0; i < recommandChannelList.size(); ++i) {
                ChannelBean channel = recommandChannelList.get(i);
                // recommandChannelNum counts only the channels kept, so slots stay contiguous.
                // Example: [A, B (last listened), C] puts A in slot 0 and C in slot 1, both in the
                // first row.
                if (channel != null && channel.getChannelId() != lastListenedChannelId) {
                    View view = createChannelItem(channel, recommandChannelNum);
                    if (view != null) {
                        // Two slots per row: 0–1 first row, 2–3 second, 4–5 third. Channels from
                        // slot 6 on are counted but never added.
                        if (0 <= recommandChannelNum && recommandChannelNum < 2) {
                            firstRow.addView(view, params);
                        } else if (2 <= recommandChannelNum && recommandChannelNum < 4) {
                            secondRow.addView(view, params);
                        } else if (4 <= recommandChannelNum && recommandChannelNum < 6) {
                            thirdRow.addView(view, params);
                        }
                    }
                    // createChannelItem returns null only for a null channel, which is already
                    // filtered out, so every counted slot here gets a view.
                    recommandChannelNum++;
                }
            }
        } else {// 错误页面
            this.showErrorView(true);
        }

    }

    /**
     * 生成单个推荐电台项
     * 
     * @param channel 电台信息
     * @param recommandChannelNum 电台编号
     */
    @SuppressLint("NewApi")
    private View createChannelItem(ChannelBean channel, int recommandChannelNum) {
        // Stays null only when channel is null; the caller then adds no view.
        LinearLayout channelLayout = null;
        if (null != channel) {
            channelLayout = (LinearLayout)LayoutInflater.from(MapApplication.getContext()).inflate(
                    R.layout.radio_recommand_channel_layout, null);
            // channelItemLayout is overwritten on every call and ends up holding the last card
            // built.
            channelItemLayout = (LinearLayout)channelLayout.findViewById(R.id.channel_item_layout);
            channelItemLayout.setOnClickListener(this);
            // Both tags are read back in onClick: the channel opens the detail state and the slot
            // number is sent as the "position" statistic.
            channelItemLayout.setTag(R.id.key_radio, channel);
            channelItemLayout.setTag(R.id.radio_category_position, recommandChannelNum);
            TextView channelName = (TextView)channelLayout.findViewById(R.id.channel_name);
            ImageView channelAvatar = (ImageView)channelLayout.findViewById(R.id.iv_picture);
            TextView channelSlogan = (TextView)channelLayout.findViewById(R.id.channel_slogan);

            if (channel.getChannelName() != null) {
                channelName.setText(channel.getChannelName());
            }

            // An empty or null slogan leaves the layout's own text in place.
            if (channel.getSlogan() != null && !"".equals(channel.getSlogan())) {
                channelSlogan.setText(channel.getSlogan());
            }

            if (channel.getChannelImageHorizontalUrl() != null
                    && !"".equals(channel.getChannelImageHorizontalUrl())) {
                //根据不同系统版本
                if(Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
                    // setLayerType exists only from Honeycomb on, hence the SDK check.
                    channelAvatar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                try {
                    // Any exception from the image loader is swallowed, leaving the layout's image
                    // in the avatar.
                    ImageLoader.getInstance().displayImage(channel.getChannelImageHorizontalUrl(),
                            channelAvatar, horizontalImageOptions, null);
                } catch (Exception e) {
                }
            }
        }

        return channelLayout;
    }

    /**
     * 每隔24小时更新一次
     * 
     * @return 是否更新
     */
    private boolean shouldUpdateRecommand() {
        // Returns false when no activity is attached, so no network fetch happens.
        boolean shouldUpdate = false;
        if (mMapActivity != null) {
            mMapActivity.getPreferences(Context.MODE_PRIVATE);
            long lastUpdateTime = GlobalConfigHelper.getLong(
                    "RADIO_RECOMMAND_LAST_UPDATE_TIME", 0L);
            long now = System.currentTimeMillis();
            // Elapsed whole hours, truncated. If no time is stored, the default 0 gives a huge
            // delta and forces an update. Example: 30 h = 108,000,000 ms / 3,600,000 = 30 ≥ 24, so
            // update; 23.9 h truncates to 23, so no update.
            long delta = (now - lastUpdateTime) / (1000 * 3600);
            if (delta >= 24) {
                // 更新配置文件
                GlobalConfigHelper.putLong("RADIO_RECOMMAND_LAST_UPDATE_TIME", now);
                GlobalConfigHelper.commit();
                shouldUpdate = true;
            }
        }
        return shouldUpdate;
    }

    @Override
    public void showCategoryView(List<CategoryBean> categoryInfo) {
        // categoryView is built from categoryInfo only the first time, while categoryView is null;
        // later calls re-attach the cached view.
        RadioCategoryView radioCategoryView = new RadioCategoryView(categoryInfo, this);
        categoryPanel.setVisibility(View.VISIBLE);
        // Tapping the dimmed panel outside the container goes to onClick, which starts the hide
        // animation.
        categoryPanel.setOnClickListener(this);
        // The container is emptied first so the cached categoryView is not added twice.
        categoryContainer.removeAllViews();
        if (categoryView == null) {
            categoryView = radioCategoryView
                    .createRadioCategoryView(MapApplication.getContext(), categoryContainer);
            categoryView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        categoryContainer.addView(categoryView);
        if (categoryCloseButton == null) {
            // Looked up once, inside the cached category view, and reused after that.
            categoryCloseButton = (ImageView)categoryContainer
                    .findViewById(R.id.category_close_buttton);
        }
        categoryCloseButton.setOnClickListener(this);
        View categoryTitle = categoryContainer.findViewById(R.id.category_title);
        categoryTitle.setVisibility(View.VISIBLE);
        categoryContainer.startAnimation(categoryShowAnimation);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.radio_playing_gif:
            case R.id.radio_picture_layout: {
                // Each branch records its statistics event before acting.
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECCOMAND_BROADCASTING_BTN_CLICK);
                // 启动Activity
                if (mMapActivity != null) {
                    RadioBroadcastingActivity.startActivity(mMapActivity);
                }
            }
                break;
            case R.id.channel_item_layout: {
                Map<String, String> map = new HashMap<String, String>();
                // Slot index set in createChannelItem; null only for views without that tag.
                Integer recommandChannelNum = (Integer) view.getTag(R.id.radio_category_position);
                map.put("position", "" + recommandChannelNum);
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECCOMAND_ITEM_CLICK, map);
                ChannelBean channel = (ChannelBean) view.getTag(R.id.key_radio);
                goToDetail(channel);
            }
                break;
            case R.id.last_channel_layout:
            case R.id.last_channel_icon: {
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECCOMAND_LAST_BROADCASTING_RIGHT_CLICK);
                // goToDetail does nothing when no last channel was loaded.
                goToDetail(lastChannel);
            }
                break;
            case R.id.background_panel:
            case R.id.category_close_buttton: {
                if (categoryContainer != null) {
                    // Both the background panel and the close button slide the container out; its
                    // listener takes over when the animation ends.
                    categoryContainer.startAnimation(categoryHideAnimation);
                }
            }
                break;
            case R.id.category_button: {
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECCOMAND_CATEGORY_CLICK);
                // Categories are read from the database on each tap, not kept in a field.
                List<CategoryBean> cateinfo = presenter.getDBCategoryInfo();
                showCategoryView(cateinfo);
            }
                break;
            case R.id.serch_button: {
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECCOMAND_SEARCH_CLICK);
                if (mMapActivity != null) {
                    // Passes this state so the search screen can return here on back.
                    mMapActivity.setState(new MapStateRadioSearch(mMapActivity, this));
                }
            }
                break;
            case R.id.favorite_layout: {
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECOMMAND_COLLECT_CLICK);
                // Clears the favorite-update badge before leaving for the favorites state.
                presenter.disFavoriteUpdate();
                if (mMapActivity != null) {
                    mMapActivity.setState(new MapStateRadioFavorite(mMapActivity, this));
                }
            }
                break;
            case R.id.download_layout:
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECCOMAND_DOWNLOAD_CLICK);
                goToDownload();
                break;
            case R.id.play_button_layout: {
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_RECCOMAND_LAST_BROADCASTING_LEFT_CLICK);
                togglePlayback();
            }
                break;
            case R.id.error_layout: {
                // Retry reads only the database; the network fetch stays gated by
                // shouldUpdateRecommand.
                presenter.getRecommandChannelFromDB();
            }
                break;
            default:
                break;
        }
    }

    /**
     * 停止或者启动播放
     */
    private void togglePlayback() {
        // 创建播放的intent
        Intent radioIntent = new Intent(getApplicationContext(), RadioBroadcastingService.class);
        // Chooses play or pause from the static flag on RadioPlayingReceiver, not from the button
        // icon.
        if (!RadioPlayingReceiver.isRadioPlaying) {
            // Flags this start as a manual user action in the shared constants before the service
            // starts.
            RadioIntentConstant.IS_RADIO_PLAYING_MANUAL = true;
            radioIntent.setAction("com.tencent.ixladex.radio.service.PLAY_ENTRY_BY_RECOMMAND");
            radioIntent.putExtra("KEY_CURRENT_PROGRAM", lastProgram);
            radioIntent.putExtra("KEY_CURRENT_CHANNEL", lastChannel);
            getApplicationContext().startService(radioIntent);
        } else {
            radioIntent.setAction("com.tencent.ixladex.radio.service.PAUSE");
            // Pause asks the service to keep audio focus, so a later tap on play can resume.
            radioIntent.putExtra("com.tencent.ixladex.radio.service.KEEP_AUDIO_FOCUS", true);
            getApplicationContext().startService(radioIntent);
        }
    }

    @Override
    public void saveLastUpdateTime(String version) {
        // Null or empty versions are ignored so a bad response cannot clear the stored version.
        if (version != null && !"".equals(version)) {
            GlobalConfigHelper.putString("RADIO_CATEGORY_LAST_UPDATE_VERSION", version);
        }
    }

    /**
     * 进入下载界面
     */
    public void goToDownload() {
        // Uses the activity's current state as the one to return to.
        MapStateRadioDown mapStateRadioDownload = new MapStateRadioDown(mMapActivity,
                mMapActivity.getState());
        mMapActivity.setState(mapStateRadioDownload);
    }

    /**
     * 进入分类查询界面
     * 
     * @param channelCategoryId 分类ID
     */
    public void goToCategory(int channelCategoryId) {
        // int overload of goToCategoryState; unlike it, this one does not check mMapActivity for
        // null.
        MapStateRadioCategory radioCategoryFragment = new MapStateRadioCategory(mMapActivity, this,
                channelCategoryId);
        mMapActivity.setState(radioCategoryFragment);
    }

    /**
     * 进入详情界面
     * 
     * @param channel 推荐电台信息
     */
    public void goToDetail(ChannelBean channel) {
        // A null channel, such as a missing last channel, leaves the current state unchanged.
        if (channel != null) {
            MapStateRadioDetail radioDetailFragment = new MapStateRadioDetail(mMapActivity,
                    mMapActivity.getState(), channel);
            mMapActivity.setState(radioDetailFragment);
        }
    }

    @Override
    public Context getApplicationContext() {
        return MapApplication.getContext();
    }

    @Override
    public void onPause() {

    }

    private CustomerProgressDialog getProgressDialog() {
        // Built lazily on first show or dismiss and reused after that; its cancel button is routed
        // to this state's onClick.
        if (progressDialog == null) {
            progressDialog = new CustomerProgressDialog(mMapActivity);
            progressDialog.getNegativeButton().setOnClickListener(this);
            progressDialog.setTitle(R.string.broadcast_pro_dialog_cancel);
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
    public View inflateContentView(int orientation) {
        // Caches the view so every orientation and every call reuse the same createView result.
        if (contentView == null) {
            contentView = createView();
        }
        return contentView;
    }

    @Override
    public void onRatationScreen(int orientation) {
        super.onRatationScreen(orientation);
        // Both calls return the cached view; bringing it to front keeps it above other container
        // children after rotation.
        if (inflateContentView(orientation) != null) {
            mMapActivity.getContainer().bringChildToFront(inflateContentView(orientation));
        }
    }

    /**
     * Order: favorite badge, playing widget, last-channel card (which may hide the third row),
     * database reload, then categories checked against the stored version.
     */
    @Override
    public void populate() {
        //检查是否有收藏更新
        presenter.checkFavoriteUpdate();
        //初始化播放按钮
        this.refreshPlayBtn();
        // 加载最近收听电台
        loadLastChannel();
        // 从数据库加载推荐电台
        if (channelList != null && channelList.size() > 0) {
            // Only refreshes a list that already has channels; the first load was started by
            // createView.
            presenter.getRecommandChannelFromDB();
        }
        // 获取分类列表
        presenter.getAllCategories(categoryUpdateVersion);
    }

    public void refreshPlayBtn() {
        // 刷新播放窗口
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
        // While the category panel is showing, back slides it out instead of opening the exit
        // dialog.
        if (categoryPanel != null && categoryPanel.getVisibility() == View.VISIBLE) {
            if (!categoryHiding) {
                categoryHiding = true;
                if (categoryContainer != null) {
                    categoryContainer.startAnimation(categoryHideAnimation);
                }
            }
        } else {
            if (mMapActivity != null) {
                mMapActivity.showExitDialog();
            }
        }
    }

    @Override
    public MapActivity getMapActivity() {
        return null;
    }

    @Override
    public void goToCategoryState(long parentCategoryId) {
        if (mMapActivity != null) {
            MapStateRadioCategory radioCategoryFragment = new MapStateRadioCategory(mMapActivity,
                    this, parentCategoryId);
            mMapActivity.setState(radioCategoryFragment);
        }
    }

    @Override
    public void showFavoriteUpdate() {
        favoriteUpdateIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void disFavoriteUpdate() {
        favoriteUpdateIcon.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新播放窗口
        if(playingWidgetPresenter!=null){
            // Same refresh as refreshPlayBtn, followed by a rebuild of the last-channel card in
            // case the stored channel changed.
            playingWidgetPresenter.refreshPlaying();
        }
        loadLastChannel();
    }

    @Override
    public void radioPlay() {
        // Does nothing until loadLastChannel has found the play button views.
        if (playIcon != null && playButtonBackground != null) {
            playIcon.setImageResource(R.drawable.btn_control_pause);
            playButtonBackground.setBackgroundResource(R.color.map_state_radio_recommand_play_button_background_color_2);
        }
    }

    @Override
    public void radioPause() {
        if (playIcon != null && playButtonBackground != null) {
            playIcon.setImageResource(R.drawable.btn_control_play);
            playButtonBackground.setBackgroundResource(R.color.map_state_radio_recommand_play_button_background_color);
        }
    }

    /**
     * Sets the play button from the static playing flag when the card is first built; radioPlay
     * and radioPause update it afterwards.
     */
    public void initPlayingBtn() {
        if (playIcon != null && playButtonBackground != null) {
            if (RadioPlayingReceiver.isRadioPlaying) {
                // 设置正在播放
                playIcon.setImageResource(R.drawable.btn_control_pause);
                playButtonBackground.setBackgroundResource(R.color.map_state_radio_recommand_play_button_background_color_2);
            } else {
                // 设置初始状态
                playIcon.setImageResource(R.drawable.btn_control_play);
                playButtonBackground.setBackgroundResource(R.color.map_state_radio_recommand_play_button_background_color);
            }
        }
    }

    @Override
    public String getHostClass() {
        // Fixed identifier string returned to whatever hosts the category view.
        return "MapStateRadioRecommand";
    }

    @Override
    public void setCategoryGone() {
        // Hides the whole panel at once; the hide animation only moves the container.
        if (categoryPanel != null) {
            categoryPanel.setVisibility(View.GONE);
        }
    }

}
