/*
 * When a box is checked, makes completely-open the only checked box of the four visibility choices
 * and disables the six per-section disclosure boxes. Unchecking changes nothing here, so the
 * section boxes stay disabled until other code enables them.
 */
package job853.verson2;

import android.widget.CompoundButton;

class ResumeStateCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ResumeStateManagement management;

    ResumeStateCheckListener(ResumeStateManagement management) {
        this.management = management;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true) {
            management.completelyOpenBox.setChecked(true);
            management.semiOpenBox.setChecked(false);
            management.hideBox.setChecked(false);
            management.closeBox.setChecked(false);
            // The section boxes are only disabled; their checked states stay as they were.
            management.discloseNameBox.setEnabled(false);
            management.publicPhotoBox.setEnabled(false);
            management.publicEduAndTrainingBox.setEnabled(false);
            management.publicWorkExpBox.setEnabled(false);
            management.publicContactBox.setEnabled(false);
            management.publicSelfEvaluationBox.setEnabled(false);
        }
    }
}
