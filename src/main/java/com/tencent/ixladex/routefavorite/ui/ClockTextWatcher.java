/*
 * Keeps the set-clock screen's buttons in step with the edited text. Empty text hides the delete
 * button and gives the OK button the finish label; any other text shows the delete button and the
 * OK label.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.R;

class ClockTextWatcher implements TextWatcher {

  final RouteFavoriteSetClockState clockState;

  ClockTextWatcher(RouteFavoriteSetClockState clockState) {
    this.clockState = clockState;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    TextView okTextView = (TextView) clockState.contentView.findViewById(R.id.state_route_favorite_set_clock_ok);
    if (TextUtils.isEmpty(s.toString())) {
      clockState.contentView.findViewById(R.id.state_route_favorite_set_clock_delete).setVisibility(View.GONE);
      okTextView.setText(R.string.state_route_favorite_set_clock_finish);
    } else {
      okTextView.setText(R.string.state_route_favorite_set_clock_ok);
      clockState.contentView.findViewById(R.id.state_route_favorite_set_clock_delete).setVisibility(View.VISIBLE);

    }
    // The OK button is enabled after every edit, even when the text is now empty, so clearing the
    // text still lets the user finish.
    clockState.contentView.findViewById(R.id.state_route_favorite_set_clock_ok).setEnabled(true);

  }

}
