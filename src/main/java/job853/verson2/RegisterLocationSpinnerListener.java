/*
 * Stores the text of the chosen location spinner item in Register.location.
 */
package job853.verson2;

import android.view.View;
import android.widget.AdapterView;

class RegisterLocationSpinnerListener implements AdapterView.OnItemSelectedListener {

    final Register register;

    RegisterLocationSpinnerListener(Register register) {
        this.register = register;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
        // The cast needs the adapter's items to be strings; any other type throws
        // ClassCastException.
        register.location = (String) adapterView.getItemAtPosition(position);
    }

    /**
     * Clearing the selection keeps the previous location.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
