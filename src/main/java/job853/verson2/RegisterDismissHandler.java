/*
 * Closes the progress dialog that RegisterSubmitClickListener shows, on whatever message arrives,
 * on the thread this handler is bound to.
 */
package job853.verson2;

import android.os.Handler;
import android.os.Message;

class RegisterDismissHandler extends Handler {

    final Register register;

    RegisterDismissHandler(Register register) {
        this.register = register;
    }

    @Override
    public void handleMessage(Message msg) {
        // progressDialog is non-null here once the submit click has created and shown it.
        register.progressDialog.dismiss();
    }
}
