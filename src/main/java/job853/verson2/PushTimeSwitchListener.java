/*
 * Reacts to JPushActivity's quiet-time switch by using the pickers, save button and editor that
 * its onCreate assigned, so it works only after that setup.
 */
package job853.verson2;

import android.widget.CompoundButton;

/**
 * Enables the start, end and save controls only while the switch is on, and saves the state under
 * "PREFS_SET_TIME".
 */
class PushTimeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final JPushActivity activity;

    PushTimeSwitchListener(JPushActivity activity) {
        this.activity = activity;
    }

    /**
     * Each change is committed at once through the activity's shared editor, so the next onCreate
     * reads the same value and sets the controls to match.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.startTimeView.setEnabled(true);
            this.activity.endTimeView.setEnabled(true);
            this.activity.timeSaveButton.setEnabled(true);
            this.activity.prefsEditor.putBoolean("PREFS_SET_TIME", true).commit();
        } else {
            this.activity.startTimeView.setEnabled(false);
            this.activity.endTimeView.setEnabled(false);
            this.activity.timeSaveButton.setEnabled(false);
            this.activity.prefsEditor.putBoolean("PREFS_SET_TIME", false).commit();
        }
    }
}
