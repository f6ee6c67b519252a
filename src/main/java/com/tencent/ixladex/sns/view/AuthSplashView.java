/*
 * Welcome auth page with three buttons that all report to one AuthSplashClickListener, which must
 * tell them apart by the view it receives. The constructor stores the controller and settings,
 * keeps the activity only when the context is a MapActivity, and builds the layout at once.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AuthPageController;
import com.tencent.ixladex.util.Settings;

public class AuthSplashView extends AuthNormalView {
	
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	
	private View contentView;
	/**
	 * Created during field initialization, before the constructor body runs, so it holds this view
	 * before mapActivity, pageController and settings are set.
	 */
	private OnClickListener clickListener = new AuthSplashClickListener(this);
    MapActivity mapActivity;
    AuthPageController pageController;
    Settings settings;
    public AuthSplashView(Context context, AuthPageController pageController, Settings settings) {
        super(context);
        if (context instanceof MapActivity) {
            mapActivity = (MapActivity) context;
        }
        this.pageController = pageController;
        this.settings = settings;

       
        initViews();
    }
    
    private void initViews() {
    	contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.authenticate_welcome_view, null);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        
        
        // Each button is looked up in the inflated layout and given the same listener.
        firstButton = (Button) contentView.findViewById(R.id.first_button);
        firstButton.setOnClickListener(clickListener);
        secondButton = (Button) contentView.findViewById(R.id.second_button);
        secondButton.setOnClickListener(clickListener);
        thirdButton = (Button) contentView.findViewById(R.id.third_button);
        thirdButton.setOnClickListener(clickListener);
    }
    
}
