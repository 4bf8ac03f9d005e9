/*
 * Applies the push checkbox on each click. Checked resumes JPush delivery and unchecked stops it.
 * Either way the choice is committed at once to the activity's preferences under "isEnabledPush".
 */
package job853.verson2;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

class PushToggleClickListener implements View.OnClickListener {
    final JPushActivity activity;

    PushToggleClickListener(JPushActivity activity) {
        this.activity = activity;
    }

    public void onClick(View source) {
        if (this.activity.pushCheckBox.isChecked()) {
            JPushInterface.resumePush(this.activity.getApplicationContext());
            this.activity.prefsEditor.putBoolean("isEnabledPush", true).commit();
        } else {
            JPushInterface.stopPush(this.activity.getApplicationContext());
            this.activity.prefsEditor.putBoolean("isEnabledPush", false).commit();
        }
    }
}
