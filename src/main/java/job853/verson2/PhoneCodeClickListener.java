/*
 * Starts a new PhoneCodeThread on each click so the verification code request runs off the UI
 * thread.
 */
package job853.verson2;

import android.view.View;

class PhoneCodeClickListener implements View.OnClickListener {

    final PhoneVertiActivity activity;

    PhoneCodeClickListener(PhoneVertiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Thread verifyCodeThread = new PhoneCodeThread(this);
        verifyCodeThread.start();
    }
}
