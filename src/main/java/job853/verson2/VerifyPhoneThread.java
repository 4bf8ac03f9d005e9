/*
 * Submits the mobile number from PhoneVertiActivity on a background thread with its own Looper,
 * then starts the SMS code timer.
 */
package job853.verson2;

import android.os.Looper;

import java.io.UnsupportedEncodingException;

class VerifyPhoneThread extends Thread {

    final VerifyPhoneClickListener click;
    private final SmsCodeTimer smsTimer;

    VerifyPhoneThread(VerifyPhoneClickListener click, SmsCodeTimer smsTimer) {
        this.click = click;
        this.smsTimer = smsTimer;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            click.activity.submitMobile();
            // The timer is inside the try, so it starts only when submitMobile returns without
            // throwing.
            smsTimer.start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // loop blocks here, handling messages for this thread, until its looper is quit.
        Looper.loop();
    }
}
