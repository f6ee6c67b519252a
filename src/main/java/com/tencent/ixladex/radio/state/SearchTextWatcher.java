/*
 * Switches the search box between its voice and text modes as the user types. After each edit, an
 * empty box shows the voice control and a non-empty box hides it. The before and on callbacks do
 * nothing.
 */
package com.tencent.ixladex.radio.state;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final MapStateRadioSearch searchState;

    SearchTextWatcher(final MapStateRadioSearch s) {
        this.searchState = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats both null and zero-length text as empty.
        if (TextUtils.isEmpty(s)) {
            if (searchState.searchTitle != null) {
                searchState.searchTitle.showViewVoice();
            }
        } else {
            if (searchState.searchTitle != null) {
                searchState.searchTitle.hideViewVoice();
            }
        }
    }

}
