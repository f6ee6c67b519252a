package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.poi.data.Poi;

public interface GLMarkPopupOverlay$OnPopupClickListener {
    /**
     * Called with the Poi whose popup was clicked.
     */
    void onClick(Poi pd);
}
