/*
 * Appends one education entry to educationExpHaveAddField, built from the school start and end
 * times, school name, the degree button's text and the profession. The dates are joined by "至" or
 * "to" according to resumeType, and an empty school name shows a toast instead.
 */
package job853.verson2;

import android.view.View;

class SchoolDescriptionClickListener implements View.OnClickListener {
	final NewResume resume;
	SchoolDescriptionClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Stays null on the toast path or for an unknown resumeType, which skips the final
		// setText.
		String newText = null;
		if (resume.resumeType.equals("CH"))
		{
			if (resume.schoolName.getText().toString().equals("") || resume.workExpHaveAddField.getText() == null)
			{
				resume.showToast("學校不能為空!");
			}
			else
			{
				// With an empty field the entry stands alone; otherwise it follows the existing
				// text after a newline, e.g. "A" becomes "A\n*  start to end  school  degree
				// profession".
				if (resume.educationExpHaveAddField.getText().toString().equals("") || resume.educationExpHaveAddField.getText() == null)
					newText = "*  " + resume.inSchoolStartTime.getText() + " 至 " + resume.inSchoolEndTime.getText() + "  " + resume.schoolName.getText() + "  " + resume.academicDegreeButton.getText() + "  " + resume.profession.getText();
				else
					newText = resume.educationExpHaveAddField.getText() + "\n" +
					"*  " + resume.inSchoolStartTime.getText() + " 至 " + resume.inSchoolEndTime.getText() + "  " + resume.schoolName.getText() + "  " + resume.academicDegreeButton.getText() + "  " + resume.profession.getText();
			}
		}
		else if (resume.resumeType.equals("EN"))
		{
			if (resume.schoolName.getText().toString().equals("") || resume.schoolName.getText() == null)
			{
				resume.showToast("School name can not be empty!");
			}
			else
			{
				if (resume.educationExpHaveAddField.getText().toString().equals("") || resume.educationExpHaveAddField.getText() == null)
					newText = "*  " + resume.inSchoolStartTime.getText() + " to " + resume.inSchoolEndTime.getText() + "  " + resume.schoolName.getText() + "  " + resume.academicDegreeButton.getText() + "  " + resume.profession.getText();
				else
					newText = resume.educationExpHaveAddField.getText() + "\n" +
					"*  " + resume.inSchoolStartTime.getText() + " to " + resume.inSchoolEndTime.getText() + "  " + resume.schoolName.getText() + "  " + resume.academicDegreeButton.getText() + "  " + resume.profession.getText();
			}
		}
		// TrainingDescriptionClickListener appends to this same field, so school and training
		// entries share one list in click order.
		if (newText != null) resume.educationExpHaveAddField.setText(newText);
	}
}
