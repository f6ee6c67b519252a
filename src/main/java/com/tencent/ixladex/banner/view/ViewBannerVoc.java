/*
 * Shows the cabin air reading, a density value and a grade text, over a background image, with a
 * placeholder text while no reading is available. updateView(VOC) uses vocState to choose between
 * the placeholder and the values. updateBg only loads the background, and clicks anywhere on the
 * inflated layout reach the listener.
 */
package com.tencent.ixladex.banner.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ImageLoader;
import com.tencent.obd.core.data.VOC;

public class ViewBannerVoc extends FrameLayout {

    public ViewBannerVoc(Context context) {
        super(context);
        initView();
    }

    public ViewBannerVoc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewBannerVoc(Context context, AttributeSet attrs, int defStyle) {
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
            rootView = inflater.inflate(R.layout.view_banner_voc, null,false);
            
            backgroundImage = (ImageView) rootView.findViewById(R.id.navsng_banner_bg);
            
            gradeText = (TextView) rootView.findViewById(R.id.ixladex_banner_voc_grade);
            densityText = (TextView) rootView.findViewById(R.id.ixladex_banner_voc_density);
            icon = (ImageView) rootView.findViewById(R.id.ixladex_banner_voc_icon);
            
            placeholderText = (TextView) rootView.findViewById(R.id.ixladex_banner_voc_placeholder);
            // Starts with the placeholder visible and "?" values until the first updateView.
            placeholderText.setVisibility(View.VISIBLE);
            
            densityText.setText("?");
            gradeText.setText("?");
            
            addView(rootView);
        }
    }
    
    
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener goes on the inflated root, which fills this frame as its only child.
        rootView.setOnClickListener(l);
    }
    
    
    /**
     * 更新车内空气指数View
     * @param voc
     */
    public void updateView(VOC voc)
    {
        // A null VOC leaves the previous reading on screen.
        if(voc == null)
            return;

        // State 0 is treated as no reading: the placeholder shows and both values become "--".
        if(voc.getVocState() == 0)
        {
            placeholderText.setVisibility(View.VISIBLE);
            densityText.setText("--");
            gradeText.setText("--");
        }
        else
        {
            // Any nonzero state hides the placeholder, shows the density as its decimal string and
            // sets the grade from getGradeStringResource.
            placeholderText.setVisibility(View.GONE);
            if(densityText != null)
                densityText.setText(String.valueOf(voc.getCoDensity()));
            if(gradeText != null)
                gradeText.setText(voc.getGradeStringResource());
            
        }

    }
    
    
    public void updateBg(String url,ImageLoader ImageLoader)
    {
        // The banner passes in the weather background URL, so this page matches the weather page.
        loadImage(url,backgroundImage,ImageLoader);
    }
    
    
    
    private void loadImage(String url,ImageView imageView,ImageLoader ImageLoader)
    {
        // An empty URL or a missing image view skips loading and keeps the current background; the
        // loader must be non-null otherwise.
        if(TextUtils.isEmpty(url) || imageView == null)
            return;
        
        
        ImageLoader.DisplayImage(url, imageView);
    }
    
    
    
    
    
    
    
    private ImageView backgroundImage;
    
    private TextView placeholderText;
    
    private TextView densityText;
    
    
    private TextView gradeText;
    
    private ImageView icon;
    
    
    
    
    private View rootView;
    
}
