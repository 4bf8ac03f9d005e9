/*
 * Forwards a save click to JPushActivity.
 */
package job853.verson2;

import android.view.View;

/**
 * Save button handler that delegates to saveTimeSettings.
 */
class PushTimeSaveListener implements View.OnClickListener {
    final JPushActivity activity;

    PushTimeSaveListener(JPushActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is not used.
     */
    public void onClick(View view) {
        this.activity.saveTimeSettings();
    }
}
