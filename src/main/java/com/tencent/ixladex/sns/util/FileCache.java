/*
 * Chooses a cache directory and maps URLs to files inside it. It uses a LazyList folder on mounted
 * external storage, or the app's cache directory otherwise.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {
    
    private File cacheDir;
    
    public FileCache(Context context){
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(
                    android.os.Environment.getExternalStorageDirectory(),
                    "LazyList");
        } else {
            cacheDir = context.getCacheDir();
        }
        
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        } 
    }
    
    public File getFile(String url){
        // The file name comes from Md5.encode(url), and the returned file may not exist yet.
        String file = Md5.encode(url);
        File f = new File(cacheDir, file);
        return f;
        
    }
    
    public void clear() {
		// Null when the directory is missing or cannot be listed. Only direct children are
		// deleted.
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			f.delete();
		}
	}
}
