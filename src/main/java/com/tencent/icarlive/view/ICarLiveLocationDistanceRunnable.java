/*
 * Updates the distance label of a location-sharing overlay. Mode 0 means the text is a distance in
 * meters to format and show; any other mode, or missing resources, hides the label. The formatted
 * text also goes to the overlay's first item when there is one, and the bubble is refreshed
 * afterwards. Text that is not a whole number, or a missing string resource, is caught before
 * anything is set, so the label stays as it was.
 */
package com.tencent.icarlive.view;

import android.content.res.Resources.NotFoundException;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.gl.GLOverlayItem;

import java.text.DecimalFormat;

/**
 * 位置分享时用于更新距离文本框的任务
 */
class ICarLiveLocationDistanceRunnable implements Runnable
{
    private final ICarLiveLocationOverlay overlay;
    private final int                     mode;
    /**
     * Distance in meters as decimal text; parsed only in mode 0.
     */
    private final String                  distanceText;
    
    ICarLiveLocationDistanceRunnable(ICarLiveLocationOverlay overlay,int mode,String text)
    {
        this.overlay = overlay;
        this.mode = mode;
        distanceText = text;
    }
    
    @Override
    public void run()
    {
        try
        {
            if (overlay.distanceView != null)
            {
                if (mode == 0)
                {
                    GLOverlayItem item = overlay.getItem(0);
                    long offset = Long.parseLong(distanceText);
                    String distance;
                    if (overlay.resources != null)
                    {
                        // Under 1000 meters the whole number is shown, for example 850 as "850"
                        // followed by the meter string.
                        if (offset < 1000)
                        {
                            distance = String.format("%s%s", offset,
                                    overlay.resources.getString(R.string.distance_meter));
                        }
                        else
                        {
                            // For example 1234 becomes 1.234 and "#.#" gives "1.2"; 150000 becomes
                            // 150.0, above 100, so "#" gives "150"; exactly 100 km still uses
                            // "#.#" and prints "100".
                            double v = offset / 1000d;
                            DecimalFormat df = null;
                            if (100 < v)
                            {
                                df = new DecimalFormat("#");
                            }
                            else
                            {
                                df = new DecimalFormat("#.#");
                            }
                            String format = df.format(v);
                            distance = String.format("%s%s",
                                    format,
                                    overlay.resources.getString(R.string.distance_km));
                        }
                        if (item != null)
                        {
                            item.setDistance(distance);
                        }
                        
                        overlay.distanceView.setText(distance);
                        overlay.distanceView.setVisibility(View.VISIBLE);
                        
                        // Redraws the bubble so it shows the new text.
                        BubbleManager.getInstance().refreshBubble();
                    }
                    else
                    {
                        overlay.distanceView.setVisibility(View.GONE);
                    }
                }
                else
                {
                    overlay.distanceView.setVisibility(View.GONE);
                }
            }
            
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        catch (NotFoundException e)
        {
            e.printStackTrace();
        }
    }
}
