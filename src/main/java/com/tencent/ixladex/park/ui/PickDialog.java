package com.tencent.ixladex.park.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层选择对话框: a wheel of names and an OK button whose click the caller sets. getCurrentValue is null
 * while the wheel holds no names.
 */
public class PickDialog extends Dialog {

    private final NumberPicker picker;
    private final Button okBtn;
    private final List<String> values = new ArrayList<String>();

    public PickDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        okBtn = new Button(context);
        okBtn.setText(android.R.string.ok);
        layout.addView(picker);
        layout.addView(okBtn);
        setContentView(layout);
    }

    public void setValues(List<String> names) {
        values.clear();
        values.addAll(names);
        // the displayed names must be cleared before the range shrinks below them
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.size() - 1));
        picker.setDisplayedValues(values.isEmpty() ? null : values.toArray(new String[values.size()]));
        picker.setValue(0);
    }

    public View getOkBtn() {
        return okBtn;
    }

    public int getCurrentIndex() {
        return values.isEmpty() ? -1 : picker.getValue();
    }

    public String getCurrentValue() {
        return values.isEmpty() ? null : values.get(picker.getValue());
    }
}
