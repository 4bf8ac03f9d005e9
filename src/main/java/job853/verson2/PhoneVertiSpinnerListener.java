/*
 * Keeps PhoneVertiActivity.areaLabel in step with the item chosen in its area spinner.
 */
package job853.verson2;

import android.view.View;
import android.widget.AdapterView;

class PhoneVertiSpinnerListener implements AdapterView.OnItemSelectedListener {

    final PhoneVertiActivity activity;

    PhoneVertiSpinnerListener(PhoneVertiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Adding "" turns the selected item into its toString text; a null selection becomes the
        // string "null".
        activity.areaLabel = activity.areaSpinner.getSelectedItem() + "";
    }

    /**
     * Clearing the selection leaves areaLabel at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
