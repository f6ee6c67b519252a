/*
 * Key listener for the navigation search dialog. The back key cancels the pending search through
 * the adapter. Returning false leaves the key event to the dialog's own handling.
 */
package com.tencent.ixladex.poi.taf;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NavSearchCancelListener
    implements android.content.DialogInterface.OnKeyListener
{

    final NavSearchCommandAdapter adapter;

    NavSearchCancelListener(NavSearchCommandAdapter commandAdapter)
    {
        super();
        adapter = commandAdapter;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // back key cancels the search
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            adapter.cancel();
        }
        return false;
    }
}
