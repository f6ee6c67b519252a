/*
 * Shows tire pressure for four wheel slots, lf, lb, rf and rb, plus a warning hint row, over a
 * background image. updateView(TpmsData) handles each wheel the same way: a present item sets its
 * value text, unit visibility and warning icon. One shared flag records whether any wheel warns,
 * and at the end it shows or hides the hint row. Vehicle speed is read once per update through
 * OBDProviderHelper to choose the message for a wheel without a valid reading. updateBg only loads
 * the background, and clicks anywhere on the inflated layout reach the listener.
 */
package com.tencent.ixladex.banner.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ImageLoader;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.provider.OBDProviderHelper;

import java.util.Locale;

public class ViewBannerTire extends FrameLayout {

    public ViewBannerTire(Context context) {
        super(context);
        initView();
    }

    public ViewBannerTire(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewBannerTire(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    /**
     * In the layout editor nothing is inflated and all fields stay null.
     */
    private void initView()
    {
        if(isInEditMode())
            return;
        
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if(inflater != null)
        {
            rootView = inflater.inflate(R.layout.view_banner_tire, null,false);
            
            backgroundImage = (ImageView) rootView.findViewById(R.id.navsng_banner_bg);
            this.hintText = (TextView) rootView.findViewById(R.id.ixladex_banner_tire_hint_text);
            this.hintIcon = (ImageView) rootView.findViewById(R.id.ixladex_banner_tire_hint_icon);
            
            this.lfValueText = (TextView) rootView.findViewById(R.id.ixladex_banner_tire_lf_value);
            this.lfWarnIcon = (ImageView) rootView.findViewById(R.id.ixladex_banner_tire_lf_warn);
            this.lfUnitText = (TextView) rootView.findViewById(R.id.ixladex_banner_tire_lf_bar);
            
            this.lbValueText = (TextView) rootView.findViewById(R.id.ixladex_banner_tire_lb_value);
            this.lbWarnIcon = (ImageView) rootView.findViewById(R.id.ixladex_banner_tire_lb_warn);
            this.lbUnitText = (TextView) rootView.findViewById(R.id.ixladex_banner_tire_lb_bar);
            
            this.rfValueText = (TextView) rootView.findViewById(R.id.ixladex_banner_tire_rf_value);
            this.rfWarnIcon = (ImageView) rootView.findViewById(R.id.ixladex_banner_tire_rf_warn);
            this.rfUnitText = (TextView) rootView.findViewById(R.id.ixladex_banner_tire_rf_bar);
            
            this.rbValueText = (TextView) rootView.findViewById(R.id.ixladex_banner_tire_rb_value);
            this.rbWarnIcon = (ImageView) rootView.findViewById(R.id.ixladex_banner_tire_rb_warn);
            this.rbUnitText = (TextView) rootView.findViewById(R.id.ixladex_banner_tire_rb_bar);
            
            //reset text
            hintText.setText("...");
            // Each wheel shows "?" until an update arrives with an item for that wheel.
            lfValueText.setText("?");
            lbValueText.setText("?");
            rfValueText.setText("?");
            rbValueText.setText("?");
            
            addView(rootView);
            
            // Created here, so it stays null in edit mode like the views.
            providerHelper = new OBDProviderHelper();
            
        }
    }
    
    
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener goes on the inflated root, which fills this frame as its only child.
        rootView.setOnClickListener(l);
    }
    
    public void updateView(TpmsData tpms)
    {
        // A null TpmsData leaves every wheel as last shown.
        if(tpms == null)
            return;
        
        // Read once per call and shared by all four wheels; a null result counts as not moving.
        InstantData instantData = providerHelper.getInstantDate(this.getContext());

        // Despite its name, this flag is set by either a high-pressure or a high-temperature flag
        // on any wheel.
        boolean tmpHigh = false;
        // A missing wheel item leaves that wheel's views unchanged and cannot raise the hint.
        if(tpms.getLFItem() != null)
        {

            // With no valid pressure, a smaller 12 sp message replaces the number and the unit is
            // hidden. The message is "检测中..." when speed is above 0 and "待驶后检测" otherwise.
            if(tpms.getLFItem().isTPValueIllegal())
            {
                lfValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                lfUnitText.setVisibility(View.GONE);
                if(instantData != null && instantData.mRunningSpeed > 0)
                    lfValueText.setText( "检测中...");
                else
                    lfValueText.setText("待驶后检测");

            }
            else {
                // Restores the 24 sp size and the unit, because an earlier call may have switched
                // this wheel to the message form.
                lfValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
                lfUnitText.setVisibility(View.VISIBLE);
                // The raw value is divided by 100 and shown with two decimals, so 235 becomes
                // 2.35; the default locale decides the decimal mark.
                lfValueText.setText(String.format(Locale.getDefault(), "%.2f", tpms.getLFItem().getmTPValue() / 100.0f));
            }
            
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift when a
            // warning clears.
            if(tpms.getLFItem().isTPHight() || tpms.getLFItem().isTMPHigh()){
                lfWarnIcon.setVisibility(View.VISIBLE);
                tmpHigh = true;
            }else{
                lfWarnIcon.setVisibility(View.INVISIBLE);
            }
        }
        
        // The left back, right front and right back blocks below repeat the left front steps with
        // their own views.
        if(tpms.getLBItem() != null)
        {
            if(tpms.getLBItem().isTPValueIllegal())
            {
                lbValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                lbUnitText.setVisibility(View.GONE);
                if(instantData != null && instantData.mRunningSpeed > 0)
                    lbValueText.setText( "检测中...");
                else
                    lbValueText.setText("待驶后检测");
            }
            else {
                lbValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
                lbUnitText.setVisibility(View.VISIBLE);
                lbValueText.setText(String.format(Locale.getDefault(), "%.2f", tpms.getLBItem().getmTPValue() / 100.0f));
            }

            if(tpms.getLBItem().isTPHight() || tpms.getLBItem().isTMPHigh()){
                lbWarnIcon.setVisibility(View.VISIBLE);
                tmpHigh = true;
            }else{
                lbWarnIcon.setVisibility(View.INVISIBLE);
            }
        }
        
        if(tpms.getRFItem() != null)
        {
            if(tpms.getRFItem().isTPValueIllegal())
            {
                rfValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                this.rfUnitText.setVisibility(View.GONE);
                if(instantData != null && instantData.mRunningSpeed > 0)
                    rfValueText.setText( "检测中...");
                else
                    rfValueText.setText("待驶后检测");
            }
            else {
                rfValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
                this.rfUnitText.setVisibility(View.VISIBLE);
                rfValueText.setText(String.format(Locale.getDefault(), "%.2f", tpms.getRFItem().getmTPValue() / 100.0f));
            }
            
            if(tpms.getRFItem().isTPHight() || tpms.getRFItem().isTMPHigh()){
                rfWarnIcon.setVisibility(View.VISIBLE);
                tmpHigh = true;
            }else{
                rfWarnIcon.setVisibility(View.INVISIBLE);
            }
        }
        
        if(tpms.getRBItem() != null)
        {
            if(tpms.getRBItem().isTPValueIllegal())
            {
                rbValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                this.rbUnitText.setVisibility(View.GONE);
                if(instantData != null && instantData.mRunningSpeed > 0)
                    rbValueText.setText( "检测中...");
                else
                    rbValueText.setText("待驶后检测");
            }
            else {
                rbValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
                this.rbUnitText.setVisibility(View.VISIBLE);
                rbValueText.setText(String.format(Locale.getDefault(), "%.2f", tpms.getRBItem().getmTPValue() / 100.0f));
            }
            
            if(tpms.getRBItem().isTPHight() || tpms.getRBItem().isTMPHigh()){
                rbWarnIcon.setVisibility(View.VISIBLE);
                tmpHigh = true;
            }else{
                rbWarnIcon.setVisibility(View.INVISIBLE);
            }
        }


        // The hint text and icon appear together when any present wheel warned in this call and
        // are removed from the layout otherwise; the text is reset from the string resource each
        // time.
        if(tmpHigh) {
            hintText.setText(R.string.ixladex_banner_tire_bg_warn_hint_text);
            hintText.setVisibility(View.VISIBLE);
            hintIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            hintText.setVisibility(View.GONE);
            hintIcon.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Loads the given URL as this page's background; an empty URL keeps the current image.
     */
    public void updateBg(String url,ImageLoader ImageLoader)
    {
        loadImage(url,backgroundImage,ImageLoader);
    }
    
    
    
    private void loadImage(String url,ImageView imageView,ImageLoader ImageLoader)
    {
        // Skips empty URLs and a missing image view, as in edit mode. The loader itself must be
        // non-null once a URL is present.
        if(TextUtils.isEmpty(url) || imageView == null)
            return;
        
        
        ImageLoader.DisplayImage(url, imageView);
    }

    private OBDProviderHelper providerHelper;


    private ImageView backgroundImage;
    
    private TextView hintText;
    
    private ImageView hintIcon;
    
    private TextView lfValueText;
    
    private ImageView lfWarnIcon;
    
    private TextView lfUnitText;
    
    

    
    private TextView lbValueText;
    
    private ImageView lbWarnIcon;
    
    private TextView lbUnitText;
    
    
    
    private TextView rfValueText;
    
    private ImageView rfWarnIcon;
    
    private TextView rfUnitText;

    
    
    private TextView rbValueText;
    
    private ImageView rbWarnIcon;
    
    private TextView rbUnitText;
    
    private View rootView;
    
}
