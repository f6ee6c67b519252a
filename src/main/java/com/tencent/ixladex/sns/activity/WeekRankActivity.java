/*
 * Shows the weekly ranking of friends and nearby users and lets the user invite friends or share
 * it. On creation it builds the user's own score entry from the logged-in account and the driving
 * record passed in the intent. It then loads the ranking, or, when offline, shows the empty view
 * with a network dialog. Loading either uploads a record that has no upload score id yet or
 * requests the score list directly, with results arriving through RankSaveCallback and
 * RankCallback. The user's own entry is swapped into the received lists before they reach the
 * adapter. Sharing renders the visible rows into one PNG in the temp directory.
 */
package com.tencent.ixladex.sns.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.sns.adapter.WeekRankAdapter;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.model.GetScoreListCommand;
import com.tencent.ixladex.sns.model.navconclusion.UploadConclusionCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserLoginCommand;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.SharedUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import ixladex.score_list_res_t;
import ixladex.user_score_info_t;

/**
 * 排行榜
 * Activity
 */
public class WeekRankActivity extends Activity implements View.OnClickListener {

    public final String TAG = WeekRankActivity.class.getSimpleName();

    public final int AUTHORI_FALI_ERROR = -5;

    private View backView;

    private Button inviteButton;

    private LinearLayout emptyView;

    private View shareButton;

    private ListView rankListView;

    /**
     * Image being assembled by saveRankImage; each row replaces it with a taller bitmap that holds
     * the old image plus that row.
     */
    private Bitmap shareBitmap;

    /**
     * Pixel height already filled in shareBitmap, which is also the y position where the next row
     * is drawn; reset to 0 at the start of each save.
     */
    private int shareBitmapOffset;

    /**
     * If this is already set when onCreate runs, the list is shown from it without any request.
     */
    score_list_res_t scoreListRes;

    /**
     * The user's own row. A top score below 0 means there is no record, which makes loadRankData
     * skip the upload and showScoreList drop the user's nearby row.
     */
    user_score_info_t mineScoreInfo;

    WeekRankAdapter rankAdapter;

    CustomerProgressDialog progressDialog;

    CustomerProgressDialog waitDialog;

    GetScoreListCommand rankCommand;

    private ShareManager shareManager;

    private ShareManager.ClickShareListener shareListener;

    DrivingSectionsInfo mineDrivingInfo;

    /**
     * Both values are sent with the score list request. They keep their defaults, 0.0 and the
     * current time in seconds, when the intent carries no driving record.
     */
    private double totalMile = 0.0;

    private long scoreTime = System.currentTimeMillis() / 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.week_rank_layout);

        // initMineInfo must run before any load, because requestRankList dereferences
        // mineScoreInfo.
        initTitleBar();
        initMineInfo();
        initViews();

        LogUtil.i(TAG, "onCreate");
        if (scoreListRes == null) {
            LogUtil.i(TAG, "scoreListRes == null");
            if (NetUtil.isNetAvailable()) {
                loadRankData();
            } else {
                showNetworkErrorDialog();
            }
        } else {
            LogUtil.i(TAG, "scoreListRes != null");
            showScoreList(scoreListRes);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        rankListView = (ListView) findViewById(R.id.week_rank_list);
        emptyView = (LinearLayout) findViewById(R.id.weekrank_empty_layout);
        emptyView.setOnClickListener(this);
        shareButton = (LinearLayout) findViewById(R.id.share_btn_area);
        shareButton.setOnClickListener(this);
    }

    int pageIndex = 0;

    /**
     * Sends the user's top score, distance and end time. The new command replaces rankCommand, so
     * onBackKey cancels only the latest request.
     */
    final void requestRankList() {

        LogUtil.i(TAG, "getRankListInfo = " + mineScoreInfo.toString() + " ; totalMile=" + totalMile +" ;scoreTime=" + scoreTime);
        rankCommand = new GetScoreListCommand(mineScoreInfo.getTop_score(), totalMile, scoreTime);
        rankCommand.setCallback(new RankCallback(this));

        rankCommand.execute();
    }

    /**
     * The result goes to RankSaveCallback rather than RankCallback, so this method itself does not
     * request the score list.
     */
    private void uploadConclusion(String scoreUrl) {
        UploadConclusionCommand uploadConclusion = new UploadConclusionCommand();
        uploadConclusion.UploadOneConclusion(scoreUrl, new RankSaveCallback(this));
    }

    /**
     * Switches to the empty view first, because tapping that view later retries loadRankData. The
     * dialog has only a positive button and is not shown while the activity is finishing.
     */
    final void showNetworkErrorDialog() {

        showEmptyView();
        ConfirmDialog dialog = new ConfirmDialog(this);

        dialog.setMsg(R.string.net_setting_dialog_msg);

        dialog.setPositiveButton(R.string.net_setting_dialog_ok_btn_text);
        dialog.setNegativeButton(null);

        dialog.setListener(new RankDialogListener(this));
        if (!isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Builds a two-button exit confirmation; key events and button clicks go to RankKeyListener
     * and RankExitDialogListener, and both receive the dialog.
     */
    final void showQuitDialog() {

        ConfirmDialog dialog = new ConfirmDialog(this);

        dialog.setMsg(R.string.exit_app_confirm_msg);

        dialog.setPositiveButton(R.string.login_quit_btn_text);
        dialog.setNegativeButton(R.string.btn_cancel);

        dialog.setOnKeyListener(new RankKeyListener(this, dialog));
        dialog.setListener(new RankExitDialogListener(this, dialog));

        dialog.show();

    }

    /**
     * The progress dialog is created once and reused on retries from the empty view.
     */
    private void loadRankData() {
        if (progressDialog == null) {
            progressDialog = new CustomerProgressDialog(this);
            progressDialog.setMessage("获取排行...");
        }
        progressDialog.show();
        // A negative top score means there is nothing to upload, so the list is requested at once.
        // For example, with no record in the intent the score stays at -1 and this path runs.
        if (null != mineScoreInfo && mineScoreInfo.getTop_score() < 0) {
            LogUtil.i(TAG, "dealScoreListInfo  null != mineScoreInfo && mineScoreInfo.getTop_score() < 0");
            requestRankList();
        } else {
    		LogUtil.i(TAG, "dealScoreListInfo  else...");
    		if(null == mineDrivingInfo){
                LogUtil.i(TAG, "dealScoreListInfo  null == mineDrivingInfo");
    			// The database is queried only when the intent brought no record, and the result
    			// is kept in mineDrivingInfo for later retries.
    			mineDrivingInfo = DrivingSectionsDBManager.getInstance().queryCurWeekMaxScore(null);
    		}
            
            ///该周最高分还没有上传
            if (null != mineDrivingInfo && TextUtils.isEmpty(mineDrivingInfo.getUploadScoreId())) {
            	LogUtil.i(TAG, "dealScoreListInfo  uploadWeekMaxScore");
            	// An empty upload score id marks the record as not yet uploaded, so the upload
            	// runs instead of the list request. With no record at all, the list is requested
            	// directly.
            	uploadConclusion(mineDrivingInfo.getFileurl());
            }else{
            	LogUtil.i(TAG, "dealScoreListInfo  getRankListInfo");
            	requestRankList();
            }
        }
    }


    /**
     * Matches on uid only; when mineScoreInfo is null, no entry counts as the user's.
     */
    boolean isMineScore(user_score_info_t score) {
        return (null != mineScoreInfo) && (mineScoreInfo.getUid() == score.uid);
    }

    /**
     * Each friend entry with the user's uid is replaced by the local mineScoreInfo, so that row
     * shows the local values instead of the server's. The nearby list is handled the same way, and
     * its entry is then checked for removal.
     */
    void showScoreList(score_list_res_t res) {
        showRankList();
        int mineScoreIndex = -1;

        ArrayList<user_score_info_t> friend_scores = res.getFriend_scores();
        ArrayList<user_score_info_t> area_scores = res.getNear_by_scores();

        if (mineScoreInfo != null) {
            if (friend_scores != null) {
                for (int i = 0; i < friend_scores.size(); i++) {
                    if (isMineScore(friend_scores.get(i))) {
                        friend_scores.set(i, mineScoreInfo);
                    }
                }
            }

            if (area_scores != null) {
                for (int i = 0; i < area_scores.size(); i++) {
                    if (isMineScore(area_scores.get(i))) {
                        // Overwritten on each match, so if the uid appears more than once, only
                        // the last index is kept for the removal check.
                        mineScoreIndex = i;
                        area_scores.set(i, mineScoreInfo);
                    }
                }
            }

            ///当前用户本周没有数据，则不显示
            if (mineScoreIndex >= 0) {
                // For example, with no record the local top score is -1, so the user's nearby row
                // is removed while the friend rows still show it.
                if (area_scores.get(mineScoreIndex).getTop_score() < 0) {
                    area_scores.remove(mineScoreIndex);
                }
            }
        }

        rankAdapter = new WeekRankAdapter(this, friend_scores, area_scores);
        rankListView.setAdapter(rankAdapter);

        rankListView.setOnItemClickListener(new WeekRankItemClickListener(this));

        refreshRankState();

    }

    /**
     * The defaults give uid 0 and top score -1 when there is no account or record. The record's
     * star level, score, distance and end time are strings parsed here, so a non-numeric value
     * throws and aborts onCreate.
     */
    private void initMineInfo() {
        if (mineScoreInfo == null) {
            long uid = 0;
            String nickName = "";
            String iconUrl = "";
            double weekStar = 0;
            int drivingScore = -1;
            String scoreId = "";

            UserAccountManager.getInstance();
            UserAccount account = UserAccountManager.getUserAccount();
            if (account != null) {
                uid = account.getUserId();
                nickName = account.getNickname();
                iconUrl = account.getUserIconUrl();
            }

            //获取绑定的行驶数据表的数据
            mineDrivingInfo = (DrivingSectionsInfo) getIntent().getSerializableExtra("weekMostScoreInfo");
            if (mineDrivingInfo != null) {
                weekStar = Double.parseDouble(mineDrivingInfo.getStarLevel());
                drivingScore = Integer.parseInt(mineDrivingInfo.getTotalScore());
                scoreId = mineDrivingInfo.getUploadScoreId();
                
                totalMile = Double.parseDouble(mineDrivingInfo.getDriving_distance());
                scoreTime = Long.parseLong(mineDrivingInfo.getEnd_time());
              
            }
            // Argument order is top score, icon URL, nickname, score id, star level, uid.
            mineScoreInfo = new user_score_info_t(drivingScore, iconUrl, nickName, scoreId, weekStar, uid);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        View titlebar = this.findViewById(R.id.rank_titlebar);
        // 设置title
        TextView title = (TextView) titlebar.findViewById(R.id.rank_title_text);
        title.setText(R.string.rank_title);
        // 后退键
        backView = titlebar.findViewById(R.id.rank_title_back);
        backView.setOnClickListener(this);
        // 邀请好友
        inviteButton = (Button) titlebar.findViewById(R.id.rank_title_right_btn);
        inviteButton.setText(R.string.rank_invite_friend);
        inviteButton.setVisibility(View.VISIBLE);
        inviteButton.setOnClickListener(this);
    }

    /*
    * 返回键调用onBackKey函数
    */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKey();
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;

    }

    /**
     * 返回键功能
     */
    public void onBackKey() {
        // Cancels and clears any pending score list request before finishing.
        if (rankCommand != null) {
            rankCommand.cancel();
            rankCommand = null;
        }
        finish();
    }

    /**
     * 邀请好友
     */
    public void inviteFriend() {
        // The event is logged before the account check, so it is recorded even when nothing is
        // shared. QQ logins share through the QQ helper and WeChat logins through the WeChat
        // helper; any other login type, or no account, shares nothing.
        StatServiceUtil.trackEvent(StatisticsKey.WEEK_RANK_INVITE);
        // 判断是qq账号还是微信账号，进而走qq/wx分享路线
        UserAccount account = UserAccountManager.getUserAccount();
        if (account != null) {

            int type = account.getLoginType();
            if (type == UserLoginCommand.LoginType.QQ_OPEN_PLATFORM) {
                String appIconPath = "http://m.app.example/download";
                SharedUtil.shared2QQ(
                        this,
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                        appIconPath,
                        "推荐你一个好玩的应用，不仅能导航，还能给驾驶打分，让我们的车技更上一层楼。",
                        "示例导航-安全驾驶伴侣",
                        false, new WeekRankShareStatListener(this));
            } else if (type == UserLoginCommand.LoginType.WEIXIN_OPEN_PLATFORM) {
                SharedUtil.shared2WeiXin(
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                        true, "http://m.app.example/download",
                        "推荐你一个好玩的应用，不仅能导航，还能给驾驶打分，让我们的车技更上一层楼。",
                        "示例导航-安全驾驶伴侣",
                        new WeekRankShareResultStatListener(this));
            }

        }

    }

    /**
     * The two views are mutually exclusive; visibility is changed only when it differs from the
     * target state.
     */
    private void showRankList() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
        if (rankListView.getVisibility() != View.VISIBLE) {
            rankListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of showRankList; it is also the view that retries loading when tapped.
     */
    private void showEmptyView() {
        if (rankListView.getVisibility() == View.VISIBLE) {
            rankListView.setVisibility(View.GONE);
        }
        if (emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rank_title_back:
                onBackKey();
                break;
            case R.id.weekrank_empty_layout:
                loadRankData();
                break;
            case R.id.rank_title_right_btn:
                inviteFriend();
                break;
            // The listener and ShareManager are created on the first share click and reused
            // afterwards.
            case R.id.share_btn_area:
                if(shareListener == null){
                    shareListener = new WeekRankClickShareListener(WeekRankActivity.this);
                }

                if (null == shareManager) {
                    shareManager = new ShareManager(this, shareListener);
                }
                shareManager.showShareView(0);
                break;
        }

    }

    private void refreshRankState() {
        if (rankAdapter != null && rankAdapter.getCount() > 0) {
        }
    }

    final void captureRankImageAsync() {

        SaveImageTask saveImageTask = new SaveImageTask(this);
        saveImageTask.execute();
    }

    /**
     * Decides how many adapter rows go into the shared image, based on friendNum. Below 7 friends
     * it takes all rows, capped at 13 when the invite item shows and 12 otherwise once there are
     * 10 or more rows, and never more than the row count. From 7 to 9 friends it takes friendNum +
     * 1. At 10 or more it takes 11. Examples: friendNum 3 with 15 rows and the invite item gives
     * 13; friendNum 3 with 8 rows gives 8; friendNum 8 gives 9; friendNum 12 gives 11.
     */
    private int countDisplayItems(WeekRankAdapter adapter) {
        int total = 0;

        int myRankCount = adapter.friendNum;
        if (myRankCount < 7) {
            total = adapter.getCount();
            if (total >= 10) {
                if (adapter.showInviteItem) {
                    total = 10 + 3;
                } else {
                    total = 10 + 2;
                }
                if (total > adapter.getCount()) {
                    total = adapter.getCount();
                }
            }
        } else if (myRankCount >= 10) {
            total = 10 + 1;
        } else {
            total = myRankCount + 1;
        }

        return total;
    }

    /**
     * Renders the chosen rows off-screen through the adapter, each measured at the list's current
     * width with unlimited height. The rows are stacked top to bottom into shareBitmap, which is
     * then written as a PNG to the temp file. Returns false when there are no rows, a row fails to
     * render, the temp file cannot be resolved, or writing fails. Rows of zero width or height are
     * skipped.
     */
    final boolean saveRankImage() {

        boolean isOk = false;
        if (null == rankAdapter || rankAdapter.getCount() == 0) {
            return isOk;
        }

        int loopCount = countDisplayItems(rankAdapter);

        if (loopCount == 0) {
            return isOk;
        }

        shareBitmapOffset = 0;
        LinearLayout child = null;
        // 上一个成功绘制的Item，作为复用的convertView
        LinearLayout convertView = null;

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        DisplayUtil.dip2px(this, 1);
        for (int i = 0; i < loopCount; i++) {

            // 获得需要显示的Item
            try {
                // The last drawn row is offered as convertView so the adapter can reuse it;
                // skipped rows are never offered.
                child = (LinearLayout) rankAdapter.getView(i, convertView, null);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            child.measure(View.MeasureSpec.makeMeasureSpec(rankListView.getWidth(),
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));

            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());

            if (child.getHeight() <= 0) {
                continue;
            }
            if (child.getWidth() <= 0) {
                continue;
            }

            try {
                // 显示Item的Bitmap
                Bitmap iBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), config);
                if (null == iBitmap) {
                    continue;
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                Canvas iCanvas = new Canvas(iBitmap);

                // 获得Item图片
                child.draw(iCanvas);

                // 拼接后的整体Bitmap
                Bitmap tmpBitmap = Bitmap.createBitmap(iBitmap.getWidth(), shareBitmapOffset
                        + iBitmap.getHeight(), config);

                if (null == tmpBitmap) {
                    continue;
                }
                // Each row allocates a new bitmap of the accumulated height. For example, rows of
                // 120 and 90 px give bitmaps of 120 and then 210 px: the old image is copied at y
                // 0, the new row is drawn at y 120, and each old bitmap is recycled only after it
                // has been copied.
                Canvas canvas = new Canvas(tmpBitmap);

                if (null != shareBitmap) {
                    if (shareBitmap.getWidth() > 0 && shareBitmap.getHeight() > 0) {
                        canvas.drawBitmap(shareBitmap, 0, 0, null);
                        shareBitmap.recycle();
                    }
                }

                canvas.drawBitmap(iBitmap, 0, shareBitmapOffset, null);
                iBitmap.recycle();
                // 累加下一项的纵向偏移
                shareBitmapOffset += child.getHeight() / 1;
                // 全部的Bitmap
                shareBitmap = tmpBitmap;

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            // Set only after the row has been fully drawn, so a row that hit continue is not
            // reused.
            convertView = child;
        }
        OutputStream outputStream = null;
        try {
            File shareImageFile = getShareImageFile();
            if (shareImageFile == null) {
                return false;
            }

            if (shareImageFile.exists()) {
                shareImageFile.delete();
            }

            outputStream = new FileOutputStream(shareImageFile);

            if (null != shareBitmap) {
                if (shareBitmap.getWidth() > 0 && shareBitmap.getHeight() > 0) {
                    shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    return true;
                } else
                    return false;
            }
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every return from the try, including the early ones, so the stream is always
            // closed once opened.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The file name is fixed, so each save replaces the previous image. Returns null when the temp
     * directory lookup throws FileNotFoundException.
     */
    private File getShareImageFile() {
        File shareImageFile = null;
        try {
            shareImageFile = new File(QStorageManager.getInstance().getTempDir(),
                    "shared_week_rank.png");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }
        return shareImageFile;
    }

    /**
     * Does nothing if the share view was never created.
     */
    final void dismissShareView() {// 点击分享按钮后，消除对话框
        if(shareManager != null) {
        	shareManager.dismissShareView();
        }
    }

}
