/*
 * Appends one training entry to educationExpHaveAddField when its button is clicked. The entry is
 * made of the start and end time, institution, course and certificate; the dates are joined by "至"
 * or "to" according to resumeType, and the other parts by two spaces. An empty institution shows a
 * toast and nothing is appended.
 */
package job853.verson2;

import android.view.View;

class TrainingDescriptionClickListener implements View.OnClickListener {
	final NewResume resume;
	TrainingDescriptionClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Remains null unless an entry was built, so an unknown resumeType or an empty institution
		// leaves the field untouched.
		String newText = null;
		if (resume.resumeType.equals("CH"))
		{
			if (resume.trainingInstitution.getText().toString().equals("") || resume.trainingInstitution.getText() == null)
			{
				resume.showToast("培訓機構不能為空!");
			}
			else
			{
				// The first entry starts the text; later ones are joined after a newline, e.g. "A"
				// plus the new entry gives "A\n*  start 至 end  institution  course  certificate".
				if (resume.educationExpHaveAddField.getText().toString().equals("") || resume.educationExpHaveAddField.getText() == null)
					newText = "*  "
							+ resume.trainingStartTime.getText()
							+ " 至 "
							+ resume.trainingEndTime.getText()
							+ "  "
							+ resume.trainingInstitution.getText()
							+ "  "
							+ resume.trainingCourse.getText()
							+ "  "
							+ resume.obtainCertificate.getText();
				else
					newText = resume.educationExpHaveAddField.getText() + "\n" + "*  "
							+ resume.trainingStartTime.getText() + " 至 "
							+ resume.trainingEndTime.getText() + "  "
							+ resume.trainingInstitution.getText() + "  "
							+ resume.trainingCourse.getText() + "  "
							+ resume.obtainCertificate.getText();
			}
		}
		else if (resume.resumeType.equals("EN"))
		{
			if (resume.trainingInstitution.getText().toString().equals("") || resume.trainingInstitution.getText() == null)
			{
				resume.showToast("Training institutions can not be empty!");
			}
			else
			{
				if (resume.educationExpHaveAddField.getText().toString().equals("") || resume.educationExpHaveAddField.getText() == null)
					newText = "*  "
							+ resume.trainingStartTime.getText()
							+ " to "
							+ resume.trainingEndTime.getText()
							+ "  "
							+ resume.trainingInstitution.getText()
							+ "  "
							+ resume.trainingCourse.getText()
							+ "  "
							+ resume.obtainCertificate.getText();
				else
					newText = resume.educationExpHaveAddField.getText() + "\n" + "*  "
							+ resume.trainingStartTime.getText() + " to "
							+ resume.trainingEndTime.getText() + "  "
							+ resume.trainingInstitution.getText() + "  "
							+ resume.trainingCourse.getText() + "  "
							+ resume.obtainCertificate.getText();
			}
		}
		// SchoolDescriptionClickListener writes to this same field, so training and school entries
		// end up together in click order.
		if (newText != null) resume.educationExpHaveAddField.setText(newText);
	}
}
