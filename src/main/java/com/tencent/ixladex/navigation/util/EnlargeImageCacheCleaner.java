/*
 * Runs on its own thread and deletes files in the enlarge directory of the given EnlargeImageUtil,
 * keeping the names the inline rule lists. Any exception is logged and ends the pass.
 */
package com.tencent.ixladex.navigation.util;

import com.tencent.ixladex.sns.util.Log;

import java.io.File;

class EnlargeImageCacheCleaner extends Thread {

    public void run() {
        try {
            File enlargeDir = new File(imageUtil.enlargeDir);
            if (enlargeDir.exists()) {
                String fileName[] = enlargeDir.list();
                for (int i = 0; i < fileName.length; i++) {
                    String name = fileName[i];
                    // 保留以enlarge开头的文件和info，其余删除
                    if (name.startsWith("enlarge")||name.equals("info")) {
                    }else{
                    	// list() gives bare names, so each delete path is rebuilt as enlargeDir
                    	// plus a slash plus the name.
                    	File targetImgFile = new File(imageUtil.enlargeDir
                                + "/" + name);
                    	targetImgFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("smart", Log.getStackTraceString(e));
        }
    }
    final EnlargeImageUtil imageUtil;
    EnlargeImageCacheCleaner(EnlargeImageUtil enlargeImageUtil){
    	super();
    	imageUtil = enlargeImageUtil;
    }
}
