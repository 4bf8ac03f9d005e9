/*
 * Dismisses the dialog whose button was clicked, whatever the value of which.
 */
package job853.verson2;

import android.content.DialogInterface;

class LoginInfoDismissListener implements DialogInterface.OnClickListener {
    final LoginInfo activity;

    LoginInfoDismissListener(LoginInfo activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
