/*
 * Key listener for the nearby search dialog. The back key cancels the request through the adapter.
 * Returning false does not consume the event, so the dialog still handles the key itself.
 */
package com.tencent.ixladex.poi.taf;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NearByCancelListener
    implements android.content.DialogInterface.OnKeyListener
{

    final NearByCommandAdapter adapter;

    NearByCancelListener(NearByCommandAdapter commandAdapter)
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
