/*
 * Runs on its own thread and deletes each entry listed in the camera directory of the given
 * CameraStreetImageUtil; any exception ends the pass silently.
 */
package com.tencent.ixladex.navigation.util;

import java.io.File;

class CameraStreetCacheCleaner extends Thread {

    public void run() {
        try {
            File urlDir = new File(imageUtil.cameraDir);
            if (urlDir.exists()) {
                // list() gives bare names, so each full path is rebuilt from cameraDir plus a
                // slash.
                String fileName[] = urlDir.list();
                for (int i = 0; i < fileName.length; i++) {
                    String name = fileName[i]; 
                    File deleteDir = new File(imageUtil.cameraDir
                            + "/" + name);
                    deleteDir.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    final CameraStreetImageUtil imageUtil;

    CameraStreetCacheCleaner(CameraStreetImageUtil cameraStreetimageutil) {
        super();
        imageUtil = cameraStreetimageutil;
    }
}
