/*
 * A full-screen dialog for picking an FM frequency from 87.5 to 108.0 in 0.1 steps, using a seek
 * bar, step buttons or a list of up to five recently saved frequencies. Frequency and seek bar
 * progress convert through progressToFreq and freqToProgress. The step buttons update selectedFm,
 * lock the other controls and post a delayed message 1 to the handler. saveFrequency disables
 * every control, shows a saving dialog and passes the value to the presenter; changeSuccess then
 * commits selectedFm as savedFm, while changeFail rolls it back, and both re-enable the controls.
 * busy, savingDone and saveFinished are package-visible flags shared with the helper listener,
 * handler and runnable classes that are built with this dialog.
 */
package com.tencent.obd.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.obd.adapter.FMFrequencyModifyListAdapter;
import com.tencent.obd.bean.FmItem;
import com.tencent.obd.presenter.CarServiceFmPresenter;
import com.tencent.obd.util.FMUtil;

import java.util.ArrayList;
import java.util.Locale;

public class FMFrequencyModifyDialog extends Dialog implements View.OnClickListener {
	/* TextView - 取消按钮 */
	private TextView cancelView;
	/* SeekBar - 可以拖动调节模式 */
	SeekBar seekBar;
	/* 上方电台信息 FM 87.0 */
	private TextView freqLabelTop;
	/* 下方电台信息 FM 87.0 */
	private TextView freqLabelBottom;
	/* ListView - 电台列表 */
	private ListView fmListView;
	/* 对话框的window */
	private Window window = null;
	/* 动画效果 - 调节SeekBar */
	private ObjectAnimator progressAnimator = null;

	/* FM List 适配器 */
	FMFrequencyModifyListAdapter fmListAdapter;

	/* FM列表的 */
	private ArrayList<FmItem> fmItems;

	/* 按钮点击事件监听器 */
	private OnClickButtonListener clickButtonListener;
	/* 用户原来设置频率 */
	private float savedFm;
	/* 用户在选项中选中的 */
	float selectedFm;
	/**
	 * Read from the seek bar after the layout is inflated; stepUp stops at this value.
	 */
	private int maxProgress;
	Button decreaseButton;
	Button increaseButton;

	@SuppressLint("NewApi")
	private Animator.AnimatorListener animatorListener = new FMAnimatorListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new FMItemClickListener(this);

	private Context context;

	Dialog savingDialog;

	/**
	 * A Handler created without a looper argument binds to the looper of the thread that builds
	 * the dialog, so message 1 and dismissRunnable run there.
	 */
	private Handler handler = new FMHandler(this);

	private CarServiceFmPresenter presenter;

	/**
	 * beginAdjust sets this to true, and back presses are ignored while it is true.
	 */
	boolean busy = false;

	private Runnable dismissRunnable = new FMDismissRunnable(this);

	/**
	 * dismissSavingDialog closes the loading dialog only when savingDone is already true, and it
	 * always sets saveFinished, so these two flags coordinate the 400ms runnable with the arrival
	 * of the presenter's result.
	 */
	boolean savingDone = false;

	boolean saveFinished = false;

	public FMFrequencyModifyDialog(Context context, float fm, CarServiceFmPresenter presenter) {
		super(context, R.style.dialogActivityStyle);
		this.context = context;
		this.presenter = presenter;
		// requestWindowFeature must run before setContentView in setupViews, or the framework
		// throws; this is why setupViews is called last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(true);
		window = this.getWindow();
		window.setWindowAnimations(R.style.Animations_Custom);
		setupViews(fm);

	}

	private void setupViews(float fm) {
		setContentView(R.layout.dialog_fm_frequency_modify);

		// The window is stretched to fill the screen after the content is set.
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		cancelView = (TextView) findViewById(R.id.dialog_fm_modify_cancle);
		seekBar = (SeekBar) findViewById(R.id.dialog_fm_modify_seekbar);
		maxProgress = seekBar.getMax();
		freqLabelTop = (TextView) findViewById(R.id.dialog_fm_modify_freq_top);
		freqLabelBottom = (TextView) findViewById(R.id.dialog_fm_modify_freq_bottom);
		decreaseButton = (Button) findViewById(R.id.dialog_fm_modify_seekbar_decrease);
		increaseButton = (Button) findViewById(R.id.dialog_fm_modify_seekbar_increase);
		cancelView.setOnClickListener(this);
		decreaseButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(new FMSeekBarListener(this));

		fmListView = (ListView) findViewById(R.id.dialog_fm_modify_fm_listview);

		// Must run before the adapter is built, so that the adapter receives a non-null, non-empty
		// list.
		loadFmItems(fm);
		fmListAdapter = new FMFrequencyModifyListAdapter(context, fmItems);
		fmListView.setAdapter(fmListAdapter);

		fmListView.setOnItemClickListener(itemClickListener);

		// savedFm is the value that changeFail rolls back to; both values start at the frequency
		// passed in.
		savedFm = fm;
		selectedFm = fm;
		seekBar.setProgress(freqToProgress(fm));
		showFrequency(fm);

		updateListSelection();

	}

	/**
	 * 加载以前保存在本地的FM列表
	 * 
	 * @param fm
	 */
	private void loadFmItems(float fm) {
		// A null result is replaced by an empty list, and an empty list is seeded with the current
		// frequency, so fmItems always holds at least one item after loading.
		fmItems = FMUtil.getFMItemList();
		if (null == fmItems) {
			fmItems = new ArrayList<FmItem>();
		}
		if (fmItems.isEmpty()) {
			FmItem item = new FmItem();
			item.setFm(fm);
			fmItems.add(item);
		}
	}

	void showFrequency(float fm) {
		String tempFm = "FM " + String.format(Locale.getDefault(), "%.1f", fm);
		freqLabelTop.setText(tempFm);
		freqLabelBottom.setText(tempFm);
	}

	/**
	 * For example, progress 15 maps to 89.0, and progress 205 maps to 108.0.
	 */
	float progressToFreq(int progress) {
		// 最低频率是87.5，最高频率是108.0，每次进度是0.1
		return 87.5f + (progress * 0.1f);
	}

	/**
	 * Rounds to the nearest step, so 97.3 gives about 9.8 * 10 and rounds to 98. Values below the
	 * range give 0, and values above it give the seek bar's own maximum.
	 */
	final int freqToProgress(float fm) {
		if (fm < 87.5f) {
			return 0;
		}
		if (fm > 108.0f) {
			return seekBar.getMax();
		}
		return Math.round((fm - 87.5f) * 10.0f);
	}

	/**
	 * Highlights the list item equal to selectedFm, or clears every highlight when no item
	 * matches.
	 */
	private void updateListSelection() {
		if (fmListAdapter.isContain(selectedFm)) {
			fmListAdapter.updateSelectState(selectedFm);
		} else {
			fmListAdapter.unSelectAll();
		}
	}

	@SuppressLint("NewApi")
	private ObjectAnimator createProgressAnimator(int progress) {
		int currentProgress = seekBar.getProgress();
		ObjectAnimator animator = ObjectAnimator.ofInt(seekBar, "progress",
				currentProgress, progress);
		animator.setDuration(500);
		animator.addListener(animatorListener);
		return animator;
	}

	@SuppressLint("NewApi")
	void animateProgress(int progress) {
		// ObjectAnimator requires API 11, so older platforms jump straight to the target progress.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			seekBar.setProgress(progress);
		} else {
			// Any running animation is cancelled first, so only one animator drives the progress
			// at a time.
			if (progressAnimator != null) {
				progressAnimator.cancel();
			}
			progressAnimator = createProgressAnimator(progress);
			progressAnimator.start();
		}
	}

	private void stepDown() {
		int progress = seekBar.getProgress();
		if (progress > 0) {
			// selectedFm is set before the progress changes, so it already holds the new frequency
			// when the seek bar reports the change.
			selectedFm = progressToFreq(progress - 1);
			seekBar.setProgress(progress - 1);
			beginAdjust(true);
		}
	}

	private void stepUp() {
		int progress = seekBar.getProgress();
		if (progress < maxProgress) {
			selectedFm = progressToFreq(progress + 1);
			seekBar.setProgress(progress + 1);
			beginAdjust(false);
		}
	}

	/**
	 * Every press removes any pending message 1 and re-posts it 750ms later, so a burst of presses
	 * leads to a single message 750ms after the last one. Only the button that was pressed stays
	 * enabled during this time.
	 */
	private void beginAdjust(boolean isDecrease) {
		busy = true;
		setAdjustButtonsEnabled(isDecrease);
		// 消息1：延迟提交手动调节后的频率
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 750);
	}

	/**
	 * Leaves only the seek bar enabled.
	 */
	final void enableSeekControls() {
		cancelView.setEnabled(false);
		seekBar.setEnabled(true);
		fmListView.setEnabled(false);
		decreaseButton.setEnabled(false);
		increaseButton.setEnabled(false);
	}

	private void setAdjustButtonsEnabled(boolean isDecrease) {
		cancelView.setEnabled(false);
		seekBar.setEnabled(false);
		fmListView.setEnabled(false);
		if (isDecrease) {
			decreaseButton.setEnabled(true);
			increaseButton.setEnabled(false);
		} else {
			decreaseButton.setEnabled(false);
			increaseButton.setEnabled(true);
		}
	}

	private void disableAllControls() {
		cancelView.setEnabled(false);
		seekBar.setEnabled(false);
		fmListView.setEnabled(false);
		decreaseButton.setEnabled(false);
		increaseButton.setEnabled(false);
	}

	final void enableAllControls() {
		cancelView.setEnabled(true);
		seekBar.setEnabled(true);
		fmListView.setEnabled(true);
		decreaseButton.setEnabled(true);
		increaseButton.setEnabled(true);
	}

	@Override
	public void onBackPressed() {
		if (!busy) {
			super.onBackPressed();
		}
	}

	public void setClickButtonListener(OnClickButtonListener listener) {
		this.clickButtonListener = listener;
	}

	/**
	 * 保存FM列表，并更新
	 */
	public void saveFmList() {
		// Uses exact float equality, and a frequency already in the list is neither added again
		// nor moved. A new one is put at the front; at five items the last one is dropped first,
		// so for example [97.3, 101.1] plus 88.0 becomes [88.0, 97.3, 101.1].
		for (FmItem f : fmItems) {
			if (f.getFm() == selectedFm) {
				return;
			}
		}

		FmItem fmItem = new FmItem();
		fmItem.setFm(selectedFm);
		if (fmItems.size() == 5) {
			fmItems.remove(4);
			fmItems.add(0, fmItem);
		} else if (fmItems.size() < 5) {
			fmItems.add(0, fmItem);
		}
		FMUtil.saveFMItemList(fmItems);

	}

	/**
	 * Commits the selection, refreshes the list highlight and notifies the listener with the new
	 * frequency before re-enabling all controls.
	 */
	public void changeSuccess() {
		dismissSavingDialog();
		savedFm = selectedFm;
		// 更新FM列表
		updateListSelection();
		if (clickButtonListener != null) {
			clickButtonListener.onSave(selectedFm);
		}
		enableAllControls();
	}

	/**
	 * Restores the last committed frequency and moves the seek bar back to it without animation,
	 * then tells the user to retry.
	 */
	public void changeFail() {
		dismissSavingDialog();
		selectedFm = savedFm;
		seekBar.setProgress(freqToProgress(selectedFm));
		updateListSelection();
		ToastHelper.showCustomToast(context, "修改失败，请重试", Toast.LENGTH_SHORT);
		enableAllControls();
	}

	/**
	 * Disables all controls before calling the presenter; the outcome is applied through
	 * changeSuccess or changeFail, which re-enable them.
	 */
	final void saveFrequency(float fm) {
		disableAllControls();
		showSavingDialog();
		presenter.changeFmString(fm);
	}

	private void showSavingDialog() {
		savingDone = false;
		saveFinished = false;
		savingDialog = LoadingDialog.show(context, "正在保存");
		// Both flags are cleared before the loading dialog opens, and the dismiss runnable is
		// posted 400ms later.
		handler.postDelayed(dismissRunnable, 400);
	}

	private void dismissSavingDialog() {
		if (savingDone) {
			savingDialog.dismiss();
		}
		saveFinished = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The listener is notified before the dialog closes.
		case R.id.dialog_fm_modify_cancle:
			if (null != clickButtonListener) {
				clickButtonListener.onCancel();
			}
			dismiss();
			break;
		case R.id.dialog_fm_modify_seekbar_decrease:
			stepDown();
			break;
		case R.id.dialog_fm_modify_seekbar_increase:
			stepUp();
			break;

		default:
			break;
		}

	}

	/**
	 * 包含保存按钮和取消按钮的对话框中，按钮的点击事件
	 * 
	 */
	public interface OnClickButtonListener {
		/**
		 * 取消按钮的点击事件
		 * 
		 */
		public void onCancel();

		/**
		 * 保存按钮的点击事件
		 * 
		 * @param fm 保存的频率
		 */
		public void onSave(float fm);

	}
}
