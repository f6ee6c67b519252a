/*
 * Shows the in-car VOC reading with a level and advice, next to the outdoor weather state.
 * onCreate switches OBD VOC polling to the high rate and starts loader 200 with
 * CarVocLoaderCallbacks. onDestroy drops polling back to the low rate, destroys that loader and
 * cancels the timer. The warm-up timer and task, the counters and the views are left
 * package-private and are handed this when the helper classes are built. Weather comes from the
 * BannerWeatherManager cache or, if it is empty, through a listener.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ixladex.banner.manager.BannerWeatherManager;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.VocValueLineView;
import com.tencent.obd.view.VocValueLineViewManager;

import java.util.Timer;
import java.util.TimerTask;

import ixladex.banner_info_t;

public class CarVocActivity extends BaseActivity
{
  View backView;
  TextView levelText;
  TextView valueTitleText;
  int vocValue = 0;
  /**
   * Starts at -1 until a warm-up time is set.
   */
  int warmupSeconds = -1;
  int pollCount;
  View progressContainer;
  View valueContainer;
  private View.OnClickListener clickListener = new CarVocClickListener(this);

  /**
   * A daemon timer, so its thread does not keep the process alive.
   */
  Timer pollTimer = new Timer(true);
  /**
   * One TimerTask can be scheduled only once, so startWarmupCountdown may run at most once per
   * screen.
   */
  TimerTask pollTask = new CarVocCountdownTask(this);
  ProgressBar progressBar;
  TextView warmupText;
  VocValueLineViewManager valueLineViewManager;
  private VocValueLineView valueLineView;
  private TextView weatherText;
  private TextView weatherLoadingText;
  private TextView valueText;
  private TextView adviceText;
  private LoaderManager loaderManager;
  private BannerWeatherManager.BannerWeatherListener weatherListener;

  private void initWeather()
  {
    this.weatherText.setVisibility(View.GONE);
    this.weatherLoadingText.setVisibility(View.VISIBLE);

    // A cached banner is shown at once; otherwise a listener is registered and the loading text
    // stays visible.
    banner_info_t bannerInfo = BannerWeatherManager.getInstance().getDataInfo();
    if (bannerInfo != null)
    {
      showWeather(bannerInfo);
      return;
    }

    this.weatherListener = new CarVocBannerListener(this);
    BannerWeatherManager.getInstance().setVocListener(this.weatherListener);
  }

  void showWeather(banner_info_t bannerInfo)
  {
    this.weatherText.setVisibility(View.VISIBLE);
    this.weatherLoadingText.setVisibility(View.GONE);
    String weatherState = bannerInfo.weather_info.weather_state;

    // Two specific weather states get their own colors and all others a third; these are the same
    // colors used for the VOC bands up to 200, up to 700 and up to 400.
    if (weatherState.equals("晴"))
      this.weatherText.setTextColor(-16728504);
    else if (weatherState.equals("霾"))
      this.weatherText.setTextColor(-937984);
    else
      this.weatherText.setTextColor(-16745479);

    this.weatherText.setText(weatherState);
  }

  final void startWarmupCountdown()
  {
    // The first tick comes one second after scheduling and then once every second.
    this.warmupText.setText("正在预热，还需要约" + this.warmupSeconds + "秒");
    this.pollTimer.schedule(this.pollTask, 1000L, 1000L);
  }

  private void cancelPoll()
  {
    // After cancel the timer takes no more tasks.
    if (this.pollTimer != null)
      this.pollTimer.cancel();
  }

  final void refreshVocLevel()
  {
    this.valueText.setText(String.valueOf(this.vocValue));

    // Bands: up to 200 best, 201–400 good, 401–700 bad, above 700 worst; for example 350 gives the
    // good text and color, and values of 0 or below fall in the first band.
    if (this.vocValue <= 200)
    {
      this.valueText.setTextColor(-16728504);
      this.levelText.setTextColor(-16728504);
      this.levelText.setText(getString(R.string.voc_best));
      this.adviceText.setText(getString(R.string.voc_best_content));
      return;
    }
    if (this.vocValue <= 400)
    {
      this.valueText.setTextColor(-16745479);
      this.levelText.setTextColor(-16745479);
      this.levelText.setText(getString(R.string.voc_good));
      this.adviceText.setText(getString(R.string.voc_good_content));
      return;
    }
    if (this.vocValue <= 700)
    {
      this.valueText.setTextColor(-937984);
      this.levelText.setTextColor(-937984);
      this.levelText.setText(getString(R.string.voc_bad));
      this.adviceText.setText(getString(R.string.voc_bad_content));
      return;
    }

    this.valueText.setTextColor(-2741713);
    this.levelText.setTextColor(-2741713);
    this.levelText.setText(getString(R.string.voc_worst));
    this.adviceText.setText(getString(R.string.voc_worst_content));
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.car_voc_create_layout);
    this.backView = findViewById(R.id.back_image);
    ((TextView)findViewById(R.id.title_text)).setText(getString(R.string.voc_check));
    this.levelText = ((TextView)findViewById(R.id.car_voc_state));
    this.valueTitleText = ((TextView)findViewById(R.id.car_voc_state_getting));
    this.weatherText = ((TextView)findViewById(R.id.outdoor_voc_state));
    this.weatherLoadingText = ((TextView)findViewById(R.id.outdoor_voc_state_getting));
    this.valueContainer = findViewById(R.id.voc_result_layout);
    this.valueText = ((TextView)findViewById(R.id.car_voc_num));
    this.adviceText = ((TextView)findViewById(R.id.car_voc_tips));
    this.progressContainer = findViewById(R.id.voc_progressbar_layout);
    this.progressBar = ((ProgressBar)findViewById(R.id.voc_progressbar));
    this.warmupText = ((TextView)findViewById(R.id.voc_left_seconds_tv));
    this.valueLineView = ((VocValueLineView)findViewById(R.id.voc_valueline_view));
    this.valueLineViewManager = new VocValueLineViewManager(this.valueLineView);
    this.backView.setOnClickListener(this.clickListener);
    // Reads VOC at the high rate while this screen is open.
    OBDManager.getInstance().startVocDataReadPollingHigh(this);
    this.loaderManager = getSupportLoaderManager();
    this.loaderManager.initLoader(200, null, new CarVocLoaderCallbacks(this));
    initWeather();
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Returns polling to the low rate rather than stopping it.
    OBDManager.getInstance().startVocDataReadPollingLow(this);
    this.loaderManager.destroyLoader(200);
    cancelPoll();

    // The screen drops its own reference to the weather listener.
    this.weatherListener = null;
  }

  public void finish()
  {
    super.finish();
  }
}
