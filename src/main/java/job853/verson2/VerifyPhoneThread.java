package job853.verson2;

import android.os.Looper;

import java.io.UnsupportedEncodingException;

class VerifyPhoneThread extends Thread {

    final VerifyPhoneClickListener click;
    private final SmsCodeTimer verifier;

    VerifyPhoneThread(VerifyPhoneClickListener click, SmsCodeTimer verifier) {
        this.click = click;
        this.verifier = verifier;
    }

    @Override
    public void run() {
        // A prepared looper lets code on this thread create Handlers or Toasts; Looper.loop then
        // blocks until quit.
        Looper.prepare();
        try {
            click.activity.submitMobile();
            verifier.start();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Looper.loop();
    }
}
