/*
 * Limits automatic upgrade prompts using a count and a timestamp kept in Settings.
 * tryResetAutoPrompt clears both whenever the stored app version differs from the running one, so
 * each new version starts fresh. tryRecordAutoPrompt then decides whether to prompt and, when it
 * does, records the attempt.
 */
package com.tencent.ixladex.upgrade;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.util.Settings;

public class AppVersionAutoPromptStrategy {
    public static void tryResetAutoPrompt() {
        String lastAppVersion = Settings.getInstance().getString("APP_VERSION_PROMPT_KEY");
        if(!lastAppVersion.equals(MapApplication.getAppVersion())) {
            Settings.getInstance().put("APP_VERSION_PROMPT_COUNT", 0L);
            Settings.getInstance().put("APP_VERSION_PROMPT_TIMESTAMP", 0L);
            String newVerName = MapApplication.getAppVersion();
            Settings.getInstance().put("APP_VERSION_PROMPT_KEY", newVerName);
        }
    }

    public static boolean isForceMode(){
        if (AppUpgradeInfo.getInstance().getMode()==UpgradeInfo.UpgradeMode.MODE_FORCE){
            return true;
        }
        return false;
    }

    /**
     * Force mode always prompts and records nothing. Otherwise the first prompt is always allowed;
     * later ones need Wi-Fi and more than 7 days since the last one. Example: count 1, last prompt
     * 8 days ago, on Wi-Fi, gives a prompt and the count becomes 2.
     */
    public static boolean tryRecordAutoPrompt() {
        boolean needPrompt = true;

        if(!isForceMode()){
            long count = Settings.getInstance().getLong("APP_VERSION_PROMPT_COUNT");
            if(count == 0) {
                needPrompt = true;
            } else if(count < 1) {
                needPrompt = false;
            } else {
                if (!NetUtil.isWifi()) {
                    needPrompt = false;
                } else {
                    long time = Settings.getInstance().getLong("APP_VERSION_PROMPT_TIMESTAMP");
                    // prompt again at most once every 7 days
                    if(System.currentTimeMillis() - time > 604800000L) {
                        needPrompt = true;
                    } else {
                        needPrompt = false;
                    }
                }
            }

            if(needPrompt) {
                Settings.getInstance().put("APP_VERSION_PROMPT_COUNT", count + 1L);
                Settings.getInstance().put("APP_VERSION_PROMPT_TIMESTAMP", System.currentTimeMillis());
            }
        }
        return needPrompt;
    }
}
