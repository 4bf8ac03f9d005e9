package job853.verson2;

import android.view.View;

class VerifyPhoneClickListener implements View.OnClickListener {

    final PhoneVertiActivity activity;
    private final SmsCodeTimer verifier;

    VerifyPhoneClickListener(PhoneVertiActivity activity, SmsCodeTimer verifier) {
        this.activity = activity;
        this.verifier = verifier;
    }

    @Override
    public void onClick(View view) {
        // Each click starts its own thread; nothing here stops repeated taps from starting more.
        Thread phoneThread = new VerifyPhoneThread(this, verifier);
        phoneThread.start();
    }
}
