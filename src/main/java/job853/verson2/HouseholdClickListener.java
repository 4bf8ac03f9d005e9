/*
 * Opens NewResume's list picker for household registration, titled in the resume's language, and
 * passes the button that will show the chosen item.
 */
package job853.verson2;

import android.view.View;

class HouseholdClickListener implements View.OnClickListener {

    final NewResume resume;

    HouseholdClickListener(NewResume resume) {
        this.resume = resume;
    }

    @Override
    public void onClick(View v) {
        String title = null;
        // The title stays null when resumeType is neither "CH" nor "EN"; a null resumeType makes
        // equals throw.
        if (resume.resumeType.equals("CH"))
            title = "請選擇戶口";
        else if (resume.resumeType.equals("EN"))
            title = "Please select household registration";

        resume.showListPicker(title, resume.householdItems, resume.householdButton);
    }
}
