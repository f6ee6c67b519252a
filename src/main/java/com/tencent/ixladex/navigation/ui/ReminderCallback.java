/*
 * Reads a server reminder aloud through TtsHelper after a remote get-reminder command. The
 * post-execute result is cast to reminder_res_t and spoken only on SERVER_SUCCESS, when no TTS or
 * MP3 is already playing, the grade's TTS isn't muted, and grade.shouldShowForbiddenRule accepts
 * the city list and reminder type.
 */
package com.tencent.ixladex.navigation.ui;

import com.iflytek.tts.TtsHelper;
import com.iflytek.tts.TtsService.Tts;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.reminder_res_t;

class ReminderCallback extends TafRemoteCommand.TafRemoteCommandCallback {
    final MapStateGrade grade;

    ReminderCallback(MapStateGrade grade) {
        this.grade = grade;
    }

    public void notifyPreExecute(String cmd, String getReminderReq) {
    }

    public void playReminder(String cmd, reminder_res_t reminderRes) {
        if((cmd != null) && (reminderRes != null) && (cmd.equals("SERVER_SUCCESS"))) {
            String reminder = reminderRes.getReminder();
            int reminderTtype = reminderRes.getReminderType();
            String cityList = reminderRes.getCitylist();
            // A reminder arriving while other speech plays is dropped, not queued.
            if(Tts.JniIsPlaying() != 1 && !TtsHelper.getInstance().isPlayingMp3() && !grade.isTtsMuted && reminder != null) {
                if(grade.shouldShowForbiddenRule(cityList, reminderTtype)) {
                    // Every 为 in the spoken copy becomes 唯; reminderRes itself is left unchanged.
                    String readText = reminder.replace("为", "唯");
                    TtsHelper.getInstance().read(readText);
                }
            }
        }
    }

    @Override
    public void onPreExecute(String cmd, Object getReminderReq) {
        notifyPreExecute(cmd, (String)getReminderReq);
    }

    @Override
    public void onPostExecute(String cmd, Object getReminderResp) {
        playReminder(cmd, (reminder_res_t)getReminderResp);
    }
}
