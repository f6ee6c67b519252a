/*
 * Fills the weather page from banner_weather_t: city and state, current, minimum and maximum
 * temperature, a wash-car line, restricted plate numbers, the data provider, a picture and a
 * background. initView clears the views, and they stay blank until updateView receives non-null
 * info. Tapping the provider text opens a weather web page through ViewBannerWeatherClickListener.
 */
package com.tencent.ixladex.banner.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ImageLoader;

import ixladex.banner_info_t;
import ixladex.banner_weather_t;

public class ViewBannerWeather extends FrameLayout {

    public ViewBannerWeather(Context context) {
        super(context);
        initView();
    }

    public ViewBannerWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewBannerWeather(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    private void initView()
    {
        if(isInEditMode())
            return;
        
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if(inflater != null)
        {
            rootView = inflater.inflate(R.layout.view_banner_weather, null,false);
            
            pictureImage = (ImageView) rootView.findViewById(R.id.ixladex_banner_weather_picture);
            backgroundImage = (ImageView) rootView.findViewById(R.id.navsng_banner_bg);
            
            cityText = (TextView) rootView.findViewById(R.id.ixladex_banner_weather_city);
            stateText = (TextView) rootView.findViewById(R.id.ixladex_banner_weather_state);
            washCarText = (TextView) rootView.findViewById(R.id.ixladex_banner_weather_wash_dest);
            washCarLayout = (View)rootView.findViewById(R.id.ixladex_banner_weather_wash_car_layout);
            limitText = (TextView) rootView.findViewById(R.id.ixladex_banner_weather_restriction_info);
            dividerView = rootView.findViewById(R.id.ixladex_banner_divider_2);
            providerText = (TextView) rootView.findViewById(R.id.ixladex_banner_weather_provider);
    
            maxTempText = (TextView) rootView.findViewById(R.id.ixladex_banner_weather_max_temperature);
            minTempText = (TextView) rootView.findViewById(R.id.ixladex_banner_weather_min_temperature);
            tempText= (TextView) rootView.findViewById(R.id.ixladex_banner_weather_temperature);
    
            // Clears every text so nothing shows before the first update.
            cityText.setText("");
            stateText.setText("");
            washCarText.setText("");
            limitText.setText("");
            tempText.setText("");
            minTempText.setText("");
            maxTempText.setText("");
            providerText.setText("");
            
            // INVISIBLE keeps space for the wash line and divider, so the layout does not jump
            // when they appear.
            washCarLayout.setVisibility(View.INVISIBLE);
            dividerView.setVisibility(View.INVISIBLE);

            // Clicking the provider name opens the weather web page.
            providerText.setOnClickListener(new ViewBannerWeatherClickListener(this));
    
            addView(rootView);
        }
    }
    
    public void updateView(banner_info_t info,ImageLoader imageLoader)
    {
        // Null info leaves everything as it was.
        if(info == null)
            return;
        // Made visible before the weather check, so when info is present but weather_info is null
        // the wash layout shows with its previous text.
        washCarLayout.setVisibility(View.VISIBLE);

        banner_weather_t weather = info.weather_info;
        
        if(weather != null)
        {
            
            //update city
            cityText.setText(weather.city);
            // An empty or null wash_car hides the whole wash layout but keeps its space.
            if(TextUtils.isEmpty(weather.wash_car)){
                washCarLayout.setVisibility(View.INVISIBLE);
            }else{
                washCarLayout.setVisibility(View.VISIBLE);
            }
            washCarText.setText(weather.wash_car);
    
            StringBuilder builder = new StringBuilder();
            if(weather.limit_number != null)
            {
                // Joins the numbers with a full-width comma, so [4, 9] gives "4，9" and an empty
                // list gives an empty string.
                for(int i = 0; i < weather.limit_number.size();i ++)
                {
                    builder.append(weather.limit_number.get(i));
                    if(i != weather.limit_number.size() - 1)
                        builder.append("，");
                }
            }
            
            
            // The divider follows whether any number exists; the same view is set again below
            // through dividerView with the same result.
            if(builder.length() == 0){
                rootView.findViewById(R.id.ixladex_banner_divider_2).setVisibility(View.INVISIBLE);
            }else{
                rootView.findViewById(R.id.ixladex_banner_divider_2).setVisibility(View.VISIBLE);
            }
            
            //划分下显示，小一点
            String limitNumberText = builder.toString();
            SpannableStringBuilder mSpanString = new SpannableStringBuilder(limitNumberText);
            
            if(!TextUtils.isEmpty(limitNumberText))
            {
                // Only the first separator gets the 42-pixel size span, because indexOf finds one
                // position. With [1, 6, 2] the comma at index 1 is resized and the one at index 3
                // is not.
                int pos = limitNumberText.indexOf("，");
                // 只有一个限行号时没有分隔符
                if(pos >= 0)
                    mSpanString.setSpan(new AbsoluteSizeSpan(42), pos , pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dividerView.setVisibility(View.VISIBLE);
            }
            else
                dividerView.setVisibility(View.INVISIBLE);
            
            // Set even when empty, which clears any older numbers.
            limitText.setText(mSpanString);
            stateText.setText(weather.weather_state);


            // Set when city and state are both non-empty and longer than 10 characters together: 4
            // plus 7 hides the min and max temperatures, while 4 plus 6 keeps them.
            boolean longText = false;
            if(!TextUtils.isEmpty(weather.city) && !TextUtils.isEmpty(weather.weather_state))
            {
                int totalCount = 10;
                if(totalCount < weather.city.length() + weather.weather_state.length())
                {
                    longText = true;
                }
            }

            //update temperature
            tempText.setText(String.valueOf(weather.real_time_temperature) + "℃");
            
            //update min,max
            minTempText.setText("/" +String.valueOf(weather.min_temperature));
            // Current shows as "25℃" and the range as "/18" followed by "~30℃", so the two range
            // views read as one text.
            maxTempText.setText("~" +String.valueOf(weather.max_temperature) + "℃");

            // GONE frees their space for the long city and state text.
            if(longText)
            {
                minTempText.setVisibility(GONE);
                maxTempText.setVisibility(GONE);
            }
            else
            {
                minTempText.setVisibility(VISIBLE);
                maxTempText.setVisibility(VISIBLE);
            }
            
            
            //update provider
            providerText.setText(weather.data_provider);
            
            // Both images skip empty URLs, so a missing URL keeps the previous picture and
            // background.
            loadImage(weather.picture_url,pictureImage,imageLoader);
            
            loadImage(weather.background_url,backgroundImage,imageLoader);
            
        }
    }
    
    
    
    private void loadImage(String url,ImageView imageView,ImageLoader ImageLoader)
    {
        // The loader must be non-null whenever the URL is non-empty.
        if(TextUtils.isEmpty(url) || imageView == null)
            return;
        
        
        ImageLoader.DisplayImage(url, imageView);
    }
    
    
    private ImageView backgroundImage;
    
    private ImageView pictureImage;
    
    private TextView providerText;
    
    private TextView tempText;
    
    private TextView maxTempText;
    
    private TextView minTempText;

    private TextView cityText;
    
    private TextView stateText;

    
    private View washCarLayout;
    
    private TextView washCarText;


    private View dividerView;

    
    private TextView limitText;
    
    
    private View rootView;
    
}
