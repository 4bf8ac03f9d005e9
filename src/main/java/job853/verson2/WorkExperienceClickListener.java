/*
 * Opens NewResume's list picker for work experience, titled in the resume's language, and passes
 * the button that will show the chosen item.
 */
package job853.verson2;

import android.view.View;

class WorkExperienceClickListener implements View.OnClickListener {

    final NewResume resume;

    WorkExperienceClickListener(NewResume resume) {
        this.resume = resume;
    }

    @Override
    public void onClick(View v) {
        String title = null;
        // The title stays null when resumeType is neither "CH" nor "EN"; a null resumeType makes
        // equals throw.
        if (resume.resumeType.equals("CH"))
            title = "請選擇工作經驗";
        else if (resume.resumeType.equals("EN"))
            title = "Please select the work experience";

        resume.showListPicker(title, resume.workExpItems, resume.workExpButton);
    }
}
