/*
 * Handles a pick from the select car list window. The position is read by whichever mode flag the
 * activity has set: yearMode first, then oilMode, then serialMode, and otherwise it is a model
 * pick. Picks write into the activity's fields, its text rows and its extras bundle. Choosing a
 * higher level clears the text of the levels below it and resets their extras to "###".
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.R;
import android.graphics.Color;

import com.tencent.obd.core.data.Model;
import com.tencent.obd.core.data.Serial;
import com.tencent.obd.view.ListWindow;

class ObdSelectCarPopupListener implements ListWindow.ShowPopupWindowListener {
  final ObdSelectCarActivity activity;
  
  ObdSelectCarPopupListener(ObdSelectCarActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(int position) {
    // Picking a year clears the type text and sets EXTRA_CAR_TYPE to "###", so a model chosen for
    // an earlier year is not kept. The type row becomes clickable again.
    if (this.activity.yearMode) {
      this.activity.carYear = (String)this.activity.years.get(position);
      this.activity.extras.putString("com.tencent.ixladex.EXTRA_CAR_YEAR", this.activity.carYear);
      this.activity.typeText.setText("");
      this.activity.typeRow.setClickable(true);
      this.activity.typeRow.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
      this.activity.typeText.setTextColor(Color.parseColor("#007bf9"));
      this.activity.extras.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", "###");
      this.activity.yearText.setText(this.activity.carYear);
      return;
    } 
    if (this.activity.oilMode) {
      // Oil mode only changes the shown text and writes nothing to extras.
      this.activity.oilGradeText.setText((CharSequence)this.activity.oilOptions.get(position));
      return;
    } 
    if (this.activity.serialMode) {
      // A new series clears the year, type and oil text and resets both the year and type extras
      // to "###". It also makes the year and type rows clickable for a fresh pick.
      this.activity.seriesId = ((Serial)this.activity.serials.get(position)).getId();
      this.activity.extras.putLong("com.tencent.ixladex.EXTRA_CAR_SERIES_ID", this.activity.seriesId);
      this.activity.yearText.setText("");
      this.activity.yearRow.setClickable(true);
      this.activity.yearRow.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
      this.activity.yearText.setTextColor(Color.parseColor("#007bf9"));
      this.activity.extras.putString("com.tencent.ixladex.EXTRA_CAR_YEAR", "###");
      this.activity.typeText.setText("");
      this.activity.typeRow.setClickable(true);
      this.activity.oilGradeText.setText("");
      this.activity.typeRow.setBackgroundResource(R.drawable.car_setting_obd_series_layout_bg);
      this.activity.typeText.setTextColor(Color.parseColor("#007bf9"));
      this.activity.extras.putString("com.tencent.ixladex.EXTRA_CAR_SERIES", (String)this.activity.serialNames.get(position));
      this.activity.extras.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", "###");
      this.activity.seriesText.setText((CharSequence)this.activity.serialNames.get(position));
      return;
    } 
    this.activity.extras.putString("com.tencent.ixladex.EXTRA_CAR_TYPE", (String)this.activity.modelNames.get(position));
    // The model's location value is stored in extras under the OBDLocation key, next to its name
    // and id.
    this.activity.extras.putInt("OBDLocation", ((Model)this.activity.models.get(position)).getLocation());
    this.activity.typeText.setText((CharSequence)this.activity.modelNames.get(position));
    this.activity.modelId = ((Model)this.activity.models.get(position)).getId();
    this.activity.extras.putLong("com.tencent.ixladex.EXTRA_CAR_MODEL_ID", this.activity.modelId);
    // The trimmed fuel label is matched against four fixed strings, which map to
    // setting_list_oilnum1 through setting_list_oilnum4. Any other label, including an empty one,
    // shows setting_list_oilnum2.
    String fuelLabel = ((Model)this.activity.models.get(position)).getFFuelLabel().trim();
    if (fuelLabel.equals("90号")) {
      this.activity.oilGradeText.setText(this.activity.getString(R.string.setting_list_oilnum1));
      return;
    } 
    if (fuelLabel.equals("93号")) {
      this.activity.oilGradeText.setText(this.activity.getString(R.string.setting_list_oilnum2));
      return;
    } 
    if (fuelLabel.equals("97号")) {
      this.activity.oilGradeText.setText(this.activity.getString(R.string.setting_list_oilnum3));
      return;
    } 
    if (fuelLabel.equals("柴油")) {
      this.activity.oilGradeText.setText(this.activity.getString(R.string.setting_list_oilnum4));
      return;
    } 
    this.activity.oilGradeText.setText(this.activity.getString(R.string.setting_list_oilnum2));
  }
}
