/*
 * Stores objects in SharedPreferences as Gson JSON strings under a key and reads them back into a
 * requested class. The constructor opens the preference file and one editor that every putObject
 * reuses, committing synchronously after each put. getObject returns null when the key is absent,
 * holds a non-string, or the JSON does not parse into the class.
 */
package com.tencent.ixladex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tencent.ixladex.sns.util.Log;

public class KeyObjectPreferences
{
    private final static String LOG_TAG = KeyObjectPreferences.class.getSimpleName();
    
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    
    private Gson gson = new Gson();
    
    public KeyObjectPreferences(Context context, String prefferencesName, int mode)
    {
        // A null or empty name falls back to a fixed default file name.
        preferences = context.getSharedPreferences((prefferencesName == null || prefferencesName.equals("")) ? "tencentlubao" : prefferencesName, mode);
        editor = preferences.edit();
    }
    
    public boolean putObject(String key, Object object)
    {
    	boolean result = false;
    	
        // A null object or an empty key only logs an error and returns false; nothing is written.
        if (object == null)
        {
            Log.e(LOG_TAG, "Object is null");
        }
        else
        {
            if (key == null || key.equals(""))
                Log.e(LOG_TAG, "Key is empty or null");
            else 
            {
            	String objectString = gson.toJson(object);
                editor.putString(key, objectString);
            
                result = commitEdits();
            }
        }
        
        return result;
    }
    
    public <T> T getObject(String key, Class<T> classType)
    {
        String objectString = null;
        T object = null;
        
        try 
        {
            // A non-string value under key makes getString throw ClassCastException, which is
            // logged and leaves null.
            objectString = preferences.getString(key, null);
        }
        catch (Exception e)
        {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
        }
        finally 
        {
            if (objectString != null)
            {
                try
                {
                    // Runs after any catch above; a JSON parse failure is logged and leaves null.
                    object = gson.fromJson(objectString, classType);
                }
                catch(Exception e)
                {
                    Log.e(LOG_TAG, Log.getStackTraceString(e));
                }
            }
        }
        
        return object;
    }
    
    private boolean commitEdits() 
    {
        return editor.commit();
    }
}
