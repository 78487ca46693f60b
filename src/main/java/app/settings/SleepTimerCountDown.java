/*
 * A count-down timer that calls the activity's updateTimeTrigger on every tick, at the interval
 * given to the constructor. onFinish does nothing, so the activity gets no separate signal when
 * the time runs out.
 */
package app.settings;

import android.os.CountDownTimer;

import com.lorrorix.android.easytube.ui.MainSettingsActivity;

public final class SleepTimerCountDown extends CountDownTimer {
    public final MainSettingsActivity activity;
    public SleepTimerCountDown(MainSettingsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    @Override
    public void onTick(long l) {
        activity.updateTimeTrigger();
    }
    @Override
    public void onFinish() {
    }
}
