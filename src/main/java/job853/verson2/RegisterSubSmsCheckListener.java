/*
 * Copies the SMS subscription checkbox's state into Register.subSms each time it is toggled.
 */
package job853.verson2;

import android.widget.CompoundButton;

class RegisterSubSmsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final Register register;

    RegisterSubSmsCheckListener(Register register) {
        this.register = register;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        register.subSms = isChecked;
    }

}
