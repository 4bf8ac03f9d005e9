/*
 * Stores the text of the chosen user-type spinner item in Register.userType.
 */
package job853.verson2;

import android.view.View;
import android.widget.AdapterView;

class RegisterUserTypeSpinnerListener implements AdapterView.OnItemSelectedListener {

    final Register register;

    RegisterUserTypeSpinnerListener(Register register) {
        this.register = register;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The cast needs the adapter's items to be strings; any other type throws
        // ClassCastException.
        register.userType = (String) adapterView.getItemAtPosition(position);
    }

    /**
     * Clearing the selection keeps the previous user type.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
