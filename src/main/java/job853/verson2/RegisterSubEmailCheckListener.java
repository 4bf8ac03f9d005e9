/*
 * Copies the email subscription checkbox's state into Register.subEmail each time it is toggled.
 */
package job853.verson2;

import android.widget.CompoundButton;

class RegisterSubEmailCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Register register;

    RegisterSubEmailCheckListener(Register register) {
        this.register = register;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        register.subEmail = isChecked;
    }
}
