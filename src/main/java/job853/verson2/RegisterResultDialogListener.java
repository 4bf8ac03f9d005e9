/*
 * Button handler for the dialog that shows the registration result. It always closes the dialog;
 * on the success text it also opens login, filled in with the email and password just registered.
 */
package job853.verson2;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterResultDialogListener implements DialogInterface.OnClickListener {

    final Register register;

    private final String message;

    RegisterResultDialogListener(Register register, String message) {
        this.register = register;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The success text is matched with and without a trailing period; any other message only
        // closes the dialog, and a null message makes equals throw.
        if (message.equals("註冊成功") ||
                message.equals("註冊成功.")) {

            Intent intent = new Intent(register, JobLogin.class);
            intent.putExtra("userName", register.email);
            intent.putExtra("password", register.password);
            register.startActivity(intent);
            // The slide-in animation replaces the default transition into the login screen.
            register.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    }
}
