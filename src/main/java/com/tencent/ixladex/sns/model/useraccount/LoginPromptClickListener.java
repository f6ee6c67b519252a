/*
 * Dialog button listener that opens the login screen, using the context given at construction to
 * start UserLoginActivity.
 */
package com.tencent.ixladex.sns.model.useraccount;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.ixladex.sns.activity.UserLoginActivity;

final class LoginPromptClickListener implements DialogInterface.OnClickListener
{
    final Context context;
    
    LoginPromptClickListener(Context context)
    {
        this.context = context;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        try
        {
            // Starting needs an Activity. A context of another type throws on the cast, and that
            // exception, like any other here, is caught and ignored.
            Intent intent = new Intent(context, UserLoginActivity.class);
            ((Activity)context).startActivity(intent);
        }
        catch (Exception e)
        {
        }
    }
}
