/*
 * Submit button handler for Register. When validateForm passes, it shows a spinner dialog and
 * starts RegisterSubmitThread to send the registration; when validation fails, nothing happens
 * here.
 */
package job853.verson2;

import android.app.ProgressDialog;
import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {

    final Register register;

    RegisterSubmitClickListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        if (register.validateForm()) {

            //Show Dialog
            register.progressDialog = new ProgressDialog(register);
            // The dialog is kept on register so RegisterDismissHandler can close it once the
            // submission thread signals.
            register.progressDialog.setMessage("加載中...");
            register.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            register.progressDialog.show();

            Thread registerThread = new RegisterSubmitThread(this);
            registerThread.start();
        }
    }
}
