/*
 * Dialog button handler for the phone verification screen; clicking closes the dialog and does
 * nothing else.
 */
package job853.verson2;

import android.content.DialogInterface;

class PhoneVertiDismissListener implements DialogInterface.OnClickListener {

    final PhoneVertiActivity activity;

    PhoneVertiDismissListener(PhoneVertiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
