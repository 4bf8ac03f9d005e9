/*
 * Runs PhoneVertiActivity.verifyCode on a background thread that has its own Looper.
 */
package job853.verson2;

import android.os.Looper;

import java.io.UnsupportedEncodingException;

class PhoneCodeThread extends Thread {

    final PhoneCodeClickListener click;

    PhoneCodeThread(PhoneCodeClickListener click) {
        this.click = click;
    }

    @Override
    public void run() {
        // prepare gives this thread a message queue, so code reached from verifyCode can create a
        // Handler or Toast here.
        Looper.prepare();
        try {
            click.activity.verifyCode();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // loop blocks here, handling messages for this thread, until its looper is quit.
        Looper.loop();
    }
}
