/*
 * Starts a new VerifyPhoneThread on each click and passes it the SMS countdown timer, which starts
 * after the mobile number is submitted.
 */
package job853.verson2;

import android.view.View;

class VerifyPhoneClickListener implements View.OnClickListener {

    final PhoneVertiActivity activity;
    private final SmsCodeTimer smsTimer;

    VerifyPhoneClickListener(PhoneVertiActivity activity, SmsCodeTimer smsTimer) {
        this.activity = activity;
        this.smsTimer = smsTimer;
    }

    @Override
    public void onClick(View view) {
        Thread phoneThread = new VerifyPhoneThread(this, smsTimer);
        phoneThread.start();
    }
}
