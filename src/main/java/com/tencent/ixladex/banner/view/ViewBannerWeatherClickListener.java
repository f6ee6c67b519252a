/*
 * Opens a fixed weather web page with an ACTION_VIEW intent, started from the weather view's
 * context, whenever the provider text is clicked.
 */
package com.tencent.ixladex.banner.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ViewBannerWeatherClickListener implements View.OnClickListener {

    final ViewBannerWeather weatherView;

    ViewBannerWeatherClickListener(ViewBannerWeather vvbbWeather) {
        weatherView = vvbbWeather;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; the stored weather view supplies the context.
        Uri uri = Uri.parse("http://qq.weather.com.cn");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        weatherView.getContext().startActivity(it);
    }
}
