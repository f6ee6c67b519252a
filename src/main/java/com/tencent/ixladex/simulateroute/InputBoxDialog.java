/*
 * Dialog that shows a view supplied by the caller: the constructor stores the view and
 * initContentView returns it as the dialog's content.
 */
package com.tencent.ixladex.simulateroute;

import android.content.Context;
import android.view.View;

import com.tencent.ixladex.common.view.CustomerDialog;

class InputBoxDialog extends CustomerDialog {
    final RouteSearchInputBox inputBox;
    final View contentView;

    InputBoxDialog(RouteSearchInputBox box, Context context, View view) {
        super(context);
        this.inputBox = box;
        this.contentView = view;
    }

    @Override
    protected View initContentView() {
        return this.contentView;
    }
}
