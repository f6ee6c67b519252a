/*
 * Supplies the score text for a week page's progress wheel while it animates, converting the
 * wheel's 0 to 360 progress back to a 0 to 100 score.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.sns.util.ProgressWheel.DynamicText;

class WeekScoreTextProvider implements DynamicText {

    final DrivingWeekPage page;
    WeekScoreTextProvider(DrivingWeekPage page) {
        super();
        this.page = page;
    }

    @Override
    public String getTextByProgress(int progress) {
        // Reverses the mapping used in initViews: progress 90 gives (360 - 90) * 100 / 360 = 75,
        // with integer division truncating.
        int score = Math.abs((360 - progress) * 100 / 360);
        // Caps the shown score at the week's maximum and snaps the wheel back to that score's
        // progress; for example, a maximum of 75 pins the progress at 90.
        if (score >= this.page.week.mMaxScore) {
            score = this.page.week.mMaxScore;
            this.page.progressWheel.setProgress(360 - score * 360 / 100);
        }
        return Integer.toString(score);
    }
}
