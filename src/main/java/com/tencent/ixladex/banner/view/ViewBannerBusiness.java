/*
 * Shows the picture of the first promotion entry in a banner_info_t and passes clicks on that
 * picture to a listener. updateView loads the image only while the entry has not expired. It tags
 * the image with the entry so a click handler can read it from the clicked view.
 */
package com.tencent.ixladex.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ImageLoader;

import ixladex.banner_info_t;
import ixladex.banner_operation_t;

/* 运营推广信息视图
 * */
public class ViewBannerBusiness extends FrameLayout {

    public ViewBannerBusiness(Context context) {
        super(context);
        initView();
    }

    public ViewBannerBusiness(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewBannerBusiness(Context context, AttributeSet attrs, int defStyle) {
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
            rootView = inflater.inflate(R.layout.view_banner_business, null,false);
            imageView = (ImageView) rootView.findViewById(R.id.ixladex_banner_business_picture);
            
            addView(rootView);
            
        }
    }
    
    public void updateView(banner_info_t info,ImageLoader imageLoader)
    {
        // A null info, null list or empty list leaves the previous picture and tag in place.
        if(info == null || info.operation_info == null || info.operation_info.size() <= 0)
            return;
        
        banner_operation_t operation = info.operation_info.get(0);
        if(operation != null)
        {
            
            // expiry_time is in seconds; multiplying by 1000L compares it with the current time in
            // milliseconds using long arithmetic. An expired entry leaves the view as it was.
            if(System.currentTimeMillis() < (operation.expiry_time * 1000L))
            {
                // imageLoader is used here without a null check, so callers must pass one.
                imageLoader.DisplayImage(operation.picture_url, imageView);
                imageView.setTag(operation);
            }
            
            
        }
    }
    
    
    @Override
    public void setOnClickListener(View.OnClickListener l) {
      // Clicks are attached to the image rather than to this frame, so only taps on the picture
      // reach the listener.
      imageView.setOnClickListener(l);
    }




    private ImageView imageView;

    
    
    private View rootView;



}
