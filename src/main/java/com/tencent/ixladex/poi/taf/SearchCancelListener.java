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
    public boolean onKey(DialogInterface dialog, int i, KeyEvent event)
    {
        // back key cancels the search
        if (i == 4)
        {
            // This cancels the command through the adapter's field directly.
            adapter.searchCommand.cancel();
        }
        // Returning false lets the dialog handle the back key as well.
        return false;
    }
}
