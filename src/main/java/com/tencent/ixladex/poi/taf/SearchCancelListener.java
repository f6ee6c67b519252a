/*
 * Key listener for the general POI search dialog. The back key cancels the adapter's searchCommand
 * directly rather than through an adapter method. Returning false lets the dialog handle the key
 * as well.
 */
package com.tencent.ixladex.poi.taf;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchCancelListener
    implements android.content.DialogInterface.OnKeyListener
{

    final SearchCommandAdapter adapter;

    SearchCancelListener(SearchCommandAdapter commandAdapter)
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
            adapter.searchCommand.cancel();
        }
        return false;
    }
}
