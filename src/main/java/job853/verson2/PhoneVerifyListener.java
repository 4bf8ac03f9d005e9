/*
 * Opens the phone-verification screen for a result; the result returns to LoginInfo tagged with
 * request code 9, which its result handling must match.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;

class PhoneVerifyListener implements View.OnClickListener {
    final LoginInfo activity;

    PhoneVerifyListener(LoginInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, PhoneVertiActivity.class);
        activity.startActivityForResult(intent, 9);
    }
}
