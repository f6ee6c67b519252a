/*
 * Binds one inflated full-screen view tree to live OBD readings. The constructor reads the default
 * car model once to set displacement, gearbox and forced-induction values. refreshInstantData then
 * writes section fuel, cost, mileage and per-100 figures into TextViews and drives the
 * ColorRectBar. computeColorBarRatio positions that bar by mapping instant consumption onto a
 * 48-cell scale, using a displacement table adjusted by those values. onConnectStateChange
 * recolours the labels, and all lookups go through rootView.
 */
package com.tencent.obd.view.fullscreen;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ObdUtil;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.Model;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.view.ColorRectBar;

/**
 * 实现连接状态变化观察者，负责刷新TextView和Colorbar数据
 */
class InstantViewHelper implements IConnectStateLayout, IInstantDataLayout {
	
	/**
	 * Tree given by the owning screen; every view lookup and the Resources used for colours come
	 * from it.
	 */
	private View rootView;
	
	//colorbar状态
	private String statusText;
	private int statusColor;
	
	/**
	 * Left empty when no model exists; computeColorBarRatio treats empty as not manual, so the 1.1
	 * factor still applies while running.
	 */
	private String transmissionType = "";
	/**
	 * Stays 1.6 when no model exists or its text fails to parse, which selects the 1.5 to 1.7
	 * table row.
	 */
	private double engineDisplacement = 1.6;
	/**
	 * Set when the model's inlet way matches one of four strings; raises both running limits by 15
	 * percent.
	 */
	private boolean forcedInduction = false;
	
	/**
	 * Last consumption accepted by updateColorBar, substituted for running readings above 40.
	 */
	private float lastOilConsumption = 0;

	/**
	 * Starts true, so labels keep their layout colours until the first disconnect notice.
	 */
	private boolean connected = true;
	/**
	 * Looked up once here; updateColorBar uses it without a null check, so the layout must contain
	 * fullscreen_rectbar.
	 */
	private ColorRectBar colorBar;
	
	InstantViewHelper(View rootView) {
		this.rootView = rootView;
		
		colorBar = (ColorRectBar) findChildView(R.id.fullscreen_rectbar);
		
		//From OBDCarProvider
        OBDCarProviderHelper carProviderHelper = new OBDCarProviderHelper();
        // The model is read only here, so later model changes are not seen by this instance; a
        // null model keeps all defaults.
        Model model = carProviderHelper.getModelFromDefault(rootView.getContext());
        if (model != null) {
            String strDisplacement = model.getFEngineDisplacement();
            // Double.parseDouble throws on null or non-numeric text; the catch logs it and keeps
            // the previous value.
            try { engineDisplacement = Double.parseDouble(strDisplacement); } 
            catch (Exception e) { Log.d("ObdMainPageActivity", Log.getStackTraceString(e));}

            transmissionType = model.getFTransmissionType();
            String finletWay = model.getFinletWay();
            // Comparison is exact, so any other inlet text leaves forcedInduction false.
            if (finletWay.equals(rootView.getContext().getString(R.string.obdturboprecharged)) || 
            		finletWay.equals(rootView.getContext().getString(R.string.obdturboinduction)) || 
            		finletWay.equals(rootView.getContext().getString(R.string.obdsuperinduction)) || 
            		finletWay.equals(rootView.getContext().getString(R.string.obdlimitsuperinduction))) 
            {
                forcedInduction = true;
            }
        }
	}
	
	@Override
	public void refreshInstantData(InstantData instantData) {
		// A null payload leaves every view and the bar unchanged.
		if (instantData == null) return;
		// The bar is still updated when updateInstantTexts returns early.
		updateInstantTexts(instantData);
		updateColorBar(instantData.mInstantOilConsumption, instantData.mEngineRotateSpeed);
	}
	
	@Override
	public void onConnectStateChange(boolean connect) {
		connected = connect;
		// A later refreshInstantData sets the colorbar label back to its status colour, overriding
		// the grey applied on disconnect.
		if (connect) applyConnectedColors();
		else applyDisconnectedColors();
	}
	
	@Override
	public boolean isConnectedState() {
		return connected;
	}
	
	/**
	 * Fills the section views in order; a missing view among the first three stops the method and
	 * leaves later views stale, while the per-100 view is optional.
	 */
	private void updateInstantTexts(InstantData instantData) {
        TextView tvOilConsumption = (TextView)findChildView(R.id.fullscreen_tv_avg_oil_consumption);
        if (tvOilConsumption == null) return;
        // The raw section consumption is divided by 1000 before formatting, e.g. 2400 becomes 2.4.
        String result = formatOneDecimal((float)instantData.mSectionOilConsumption/1000);
        tvOilConsumption.setText(result);
        
        TextView tvSectionOilCost = (TextView)findChildView(R.id.fullscreen_tv_section_oil_cost);
        if (tvSectionOilCost == null) return;
        result = ObdUtil.numberObdFormat(instantData.mSectionOilCost);
        tvSectionOilCost.setText(result);
		
        TextView tvSectionMileage = (TextView)findChildView(R.id.fullscreen_tv_section_mileage);
        if (tvSectionMileage == null) return;
        result = ObdUtil.numberObdFormat((float)instantData.mSectionMileage/1000);
        tvSectionMileage.setText(result);
        
        // Under 300 mileage units a dash is shown, which also keeps a zero mileage out of the
        // division; otherwise consumption times 100 over mileage, e.g. 2400 and 30000 give 8.0,
        // shown as 8.
        TextView tvOilPer100 = (TextView)findChildView(R.id.fullscreen_tv_avgoilperhm);
        if (tvOilPer100 != null) {
	        //升百公里油耗
	        if (300L > instantData.mSectionMileage) {
	        	tvOilPer100.setText("--");
	        } else {
	        	tvOilPer100.setText(formatOneDecimal(instantData.mSectionOilConsumption * 100.0f / instantData.mSectionMileage));
	        }
        }
	}
	
	/**
	 * 保留一位小数
	 */
	private String formatOneDecimal(float f) {
        // Uses the default locale; a trailing zero drops the last two characters, so 8.0 becomes 8
        // and 12.34 becomes 12.3.
        String ss = String.format("%.1f", f);
        if("0".equals(ss.substring(ss.length() - 1))) {
             ss = ss.substring(0, ss.length() - 2);
        }
        return ss;
	}
	
    private void updateColorBar(float instantOilCost, float engineRotateSpeed) {
    	
    	// Parking here means the manager reports the car not running; it switches the table
    	// column, the bar direction and the label.
    	boolean parking = !OBDManager.getInstance().isCarRunning();
    	
    	// 如果车在行驶，丢弃异常数据
    	if (!parking && instantOilCost > 40.0f)
    	{
    		// Example: running readings 12 then 55 draw 12 twice; parking readings are always
    		// kept, even above 40, and become the fallback.
    		instantOilCost = lastOilConsumption;
    	}
    	else 
    	{
    		lastOilConsumption = instantOilCost;
    	}
    	
        // The ratio is at most 36/48 = 0.75 while running and 12/48 = 0.25 while parking.
        float ratio = (float) computeColorBarRatio(instantOilCost, parking, engineRotateSpeed);
        Log.d("InstantViewHelper", "instantOilCostToColorBarRatio, ratio=" + ratio);
        
        // Number of cells the bar reports for this ratio; only the running branch reads it.
        int light = colorBar.ratioToNumBars(ratio);
        
        if (parking) {
        	// Parking draws from cell 11 in reverse and running from cell 12 forwards; both
        	// branches show the change-oil description.
        	colorBar.setStartPos(11);
        	colorBar.setPositiveDirection(false);
        	findChildView(R.id.fullscreen_tv_change_oil_desc).setVisibility(View.VISIBLE);
        	TextView colorBarText = (TextView)findChildView(R.id.fullscreen_tv_colorbar);
        	statusText = "怠速";
        	colorBarText.setText(statusText);
        	statusColor = 0xFF8A93B1;
        	colorBarText.setTextColor(statusColor);
        } else {
        	colorBar.setStartPos(12);
        	colorBar.setPositiveDirection(true);
        	findChildView(R.id.fullscreen_tv_change_oil_desc).setVisibility(View.VISIBLE);
        	// More than 27 cells marks the reading as fuel-wasting in red, otherwise fuel-saving
        	// in green.
        	if (light > 27) {
        		TextView colorBarText = (TextView)findChildView(R.id.fullscreen_tv_colorbar);
        		statusText = "费油";
        		colorBarText.setText(statusText);
        		statusColor = 0xFFEE1510;
        		colorBarText.setTextColor(statusColor);
        	} else {
        		TextView colorBarText = (TextView)findChildView(R.id.fullscreen_tv_colorbar);
        		statusText = "省油";
        		colorBarText.setText(statusText);
        		statusColor = 0xFF16A82E;
        		colorBarText.setTextColor(statusColor);
        	}
        }
        
        // The label changes at once while the bar animates toward ratio; the listener only logs
        // progress.
        colorBar.animationToRatio(ratio, 200, 2, new RatioAnimationListener(this));
    }
    
    /**
     * Maps consumption to a fraction of 48 cells in three linear segments: up to the economy limit
     * fills 省油 cells, up to the normal limit adds 正常 cells, up to 滑行速度 adds 费油 cells, and anything
     * higher is clamped to the full sum.
     */
    private double computeColorBarRatio(float instantOilCost, boolean parking, float engineRotateSpeed) {
        // 各区间显示格子数
        double 省油 = 18;
        double 正常 = 9;
        double 费油 = 9;

        // The last row of each slice is the fallback used when no displacement range matches.
        double[][][] table = {

                {        // 顺序：排量区间下限，排量区间上限，省油上限，正常上限
                        {0.8, 0.8, 6.5, 8},
                        {1.0, 1.2, 7, 8.5},
                        {1.3, 1.4, 8, 9.5},
                        {1.5, 1.7, 9.5, 11},
                        {1.8, 2.0, 10.5, 13},
                        {2.2, 2.6, 11.5, 14},
                        {2.7, 3.5, 12.5, 15},
                        {3.6, 4.1, 13.5, 17},
                        {4.2, Double.MAX_VALUE, 15, 19},
                        {-1, -1, 9.5, 11}
                },
                {
                        {0.8, 0.8, 6.5, 7},
                        {1.0, 1.2, 7, 8},
                        {1.3, 1.4, 7.5, 8.5},
                        {1.5, 1.7, 9, 11},
                        {1.8, 2.0, 10, 12},
                        {2.2, 2.6, 11, 13},
                        {2.7, 3.5, 13, 15},
                        {3.6, 4.1, 14, 16},
                        {4.2, Double.MAX_VALUE, 15, 17},
                        {-1, -1, 9, 11},
                },
                {
                        {0.8, 0.8, 0.6, 1.0},
                        {1.0, 1.2, 1.0, 1.4},
                        {1.3, 1.4, 1.4, 1.6},
                        {1.5, 1.7, 1.6, 1.8},
                        {1.8, 2.0, 1.8, 2.0},
                        {2.2, 2.6, 2.0, 2.2},
                        {2.7, 3.5, 2.2, 2.4},
                        {3.6, 4.1, 2.4, 2.6},
                        {4.2, Double.MAX_VALUE, 2.6, 2.8},
                        {-1, -1, 1.6, 1.8}
                }
        };

        // The first row whose inclusive range holds the displacement wins; values in gaps such as
        // 0.9 or 2.1 match nothing and fall to the last row.
        int row = -1;
        for (int i = 0; i < table[0].length; i++) {
            if (table[0][i][0] <= engineDisplacement && engineDisplacement <= table[0][i][1]) {
                row = i;
                break;
            }
        }
        if (row == -1) {
            row = table[0].length - 1;
        }
         
		// Slice 0 serves running and slice 2 parking.
		int col = 0;
		if (parking)
		{
			col = 2;
			// Parking has no economy segment: the bar splits into two 6-cell segments.
			省油 = 0.0d;
			正常 = 6;
			费油 = 6;
		}
        
        double 省油上限 = table[col][row][2];
        double 正常上限 = table[col][row][3];
		
		// While running the last segment ends at 40, the same cut-off updateColorBar uses for
		// outliers.
		double 滑行速度 = 40.0d;
		
		if (parking)
		{
			// While parking the row's third value becomes the normal limit and its fourth the
			// segment top, e.g. 1.6 L gives 1.6 and 1.8.
			正常上限 = table[col][row][2];
			滑行速度 = table[col][row][3];
			省油上限 = 0.0d;
		}
		
		int 总显示格子数 = 48;
		
		final boolean enableForcedInductionPara = !parking && forcedInduction; //是否使用涡轮参数
		
		//增压车
		if (enableForcedInductionPara)
		{
			// Example: 1.6 L running gives 9.5 and 11, raised to 10.925 and 12.65.
			省油上限 *= 1.15d;
			正常上限 *= 1.15d;
		}

		//非手动档
		final boolean enableTransmissionPara = !parking && !transmissionType.equalsIgnoreCase("手动");

		if (enableTransmissionPara)
		{
			// Stacks with the forced-induction factor, so a forced-induction non-manual 1.6 L
			// reaches about 12.02 and 13.92.
			省油上限 *= 1.1d;
			正常上限 *= 1.1d;
		}
		
		//怠速且转速低于1000时不超过正常上限
		float thisSpeed = (parking && engineRotateSpeed < 1000.0f) ? (float)Math.min(instantOilCost, 正常上限) : instantOilCost;
		
		//转成格子数
		if (thisSpeed <= 省油上限)
		{
			// Zero-width segments return their full cell count instead of dividing; when parking
			// the economy range is 0, so readings at or below 0 give 0.
			final double range = 省油上限 - 0.0d;
			if (range < 1e-12) return 省油 / 总显示格子数;
			return (thisSpeed - 0.0f) / range * 省油 / 总显示格子数;
		}
		if (thisSpeed <= 正常上限)
		{
			final double range = 正常上限 - 省油上限;
			if (range < 1e-12) return (省油 + 正常) / 总显示格子数;
			// Running 1.6 L manual without forced induction at 10: ((10 - 9.5) / 1.5 * 9 + 18) /
			// 48 = 21/48, about 0.44.
			return ((thisSpeed - 省油上限) / range * 正常 + 省油) / 总显示格子数;
		}
		if (thisSpeed <= 滑行速度)
		{
			final double range = 滑行速度 - 正常上限;
			if (range < 1e-12) return (省油 + 正常 + 费油) / 总显示格子数;
			// Parking 1.6 L at 1.7 with at least 1000 rpm: ((1.7 - 1.6) / 0.2 * 6 + 6) / 48, about
			// 9/48; below 1000 rpm the clamp to 1.6 gives about 6/48.
			return ((thisSpeed - 正常上限) / range * 费油 + (省油 + 正常)) / 总显示格子数;
		}
		//大于最大值
		return (省油 + 正常 + 费油) / 总显示格子数;
    }

	private Resources getResources() {
		return rootView.getResources();
	}
	
	private View findChildView(int id) {
		return rootView.findViewById(id);
	}
	
	/**
	 * Paints every listed label, value and unit with the single no-data colour; ids missing from
	 * this tree are skipped.
	 */
	private void applyDisconnectedColors() {
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_colorbar);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_change_oil_desc);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_avg_oil_consumption_desc);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_avg_oil_consumption);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_avg_oil_consumption_unit);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_avgoilperhm);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_avgoilperhm_unit);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_oil_cost);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_oil_cost_unit);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_oil_cost_desc);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_mileage);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_mileage_unit);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_mileage_desc);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
		{
			TextView tv = (TextView)findChildView(R.id.obd_full_screen_percent_oil_unit1);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_no_data_desc_color));
		}
	}
	/**
	 * Values and most units get fullscreen_text_4, descriptions and the per-100 unit text_2, the
	 * consumption description text_5 and the colorbar label text_1.
	 */
	private void applyConnectedColors() {
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_colorbar);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_1));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_change_oil_desc);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_2));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_avg_oil_consumption_desc);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_5));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_avg_oil_consumption);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_4));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_avg_oil_consumption_unit);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_4));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_avgoilperhm);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_4));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_avgoilperhm_unit);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_2));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_oil_cost);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_4));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_oil_cost_unit);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_4));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_oil_cost_desc);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_2));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_mileage);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_4));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_mileage_unit);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_4));
		}
		{
			TextView tv = (TextView)findChildView(R.id.fullscreen_tv_section_mileage_desc);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_2));
		}
		{
			TextView tv = (TextView)findChildView(R.id.obd_full_screen_percent_oil_unit1);
			if (tv != null) tv.setTextColor(getResources().getColor(R.color.fullscreen_text_4));
		}
	}
	
}
