/*
 * Sends the registration on a background thread with its own Looper, then signals Register's
 * handler so the waiting dialog can close.
 */
package job853.verson2;

import android.os.Looper;

import java.io.UnsupportedEncodingException;

class RegisterSubmitThread extends Thread {

    final RegisterSubmitClickListener click;

    RegisterSubmitThread(RegisterSubmitClickListener click) {
        this.click = click;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            click.register.submitRegistration();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This signal is also sent after an UnsupportedEncodingException; a runtime exception from
        // submitRegistration would skip it.
        click.register.handler.sendEmptyMessage(0);
        Looper.loop();
    }
}
