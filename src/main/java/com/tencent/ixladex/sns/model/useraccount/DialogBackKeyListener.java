/*
 * Dialog key listener that reports every key as handled, including Back, so the dialog itself
 * never reacts to keys.
 */
package com.tencent.ixladex.sns.model.useraccount;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener
{

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {

        // The branch is empty, so whatever the key and action, the method returns true below.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0)
        {}
        return true;
    }

}
