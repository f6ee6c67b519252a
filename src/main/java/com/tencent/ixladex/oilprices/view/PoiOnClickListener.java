/*
 * Single-method callback interface whose onClicked takes no arguments.
 */
package com.tencent.ixladex.oilprices.view;

public interface PoiOnClickListener {
    public void onClicked();
}
