package job853.verson2;

import android.content.DialogInterface;

/**
 * Closes the dialog whichever button was pressed; which is ignored.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final LoginInfo activity;

    DismissDialogListener(LoginInfo activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
