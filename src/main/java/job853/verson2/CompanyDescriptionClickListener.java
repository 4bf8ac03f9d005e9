/*
 * Appends one work-experience entry to the text already in workExpHaveAddField when its button is
 * clicked. The entry joins the start time, end time, company, job title, references and
 * description, labelled in Chinese or English according to resume.resumeType. An empty company
 * name shows a toast and leaves the field unchanged.
 */
package job853.verson2;

import android.view.View;

class CompanyDescriptionClickListener implements View.OnClickListener {
	final NewResume resume;
	CompanyDescriptionClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Stays null when the company name is empty or resumeType is neither "CH" nor "EN", so the
		// final setText is skipped.
		String newText = null;
		if (resume.resumeType.equals("CH"))
		{
			if (resume.companyName.getText().toString().equals("") || resume.companyName.getText() == null)
			{
				resume.showToast("公司名不能為空!");
			}
			else
			{
				// If nothing has been added yet, the entry becomes the whole text; otherwise it
				// goes after the existing text and a newline, so entries stack one block after
				// another.
				if (resume.workExpHaveAddField.getText().toString().equals("") || resume.workExpHaveAddField.getText() == null)
					newText = "*  " + resume.employeeStartTime.getText() +
					" 至 " + resume.employeeEndTime.getText() +
					"    公司:" + resume.companyName.getText() +
					"    職位:" + resume.jobTitle.getText() +
					"    證明人:" + resume.references.getText() + "\n" +
					resume.workDescription.getText();
				else
					newText = resume.workExpHaveAddField.getText() + "\n" +
					"*  " + resume.employeeStartTime.getText() +
					" 至 " + resume.employeeEndTime.getText() +
					"    公司:" + resume.companyName.getText() +
					"    職位:" + resume.jobTitle.getText() +
					"    證明人:" + resume.references.getText() + "\n" +
					resume.workDescription.getText();
			}
		}
		else if (resume.resumeType.equals("EN"))
		{
			if (resume.companyName.getText().toString().equals("") || resume.companyName.getText() == null)
			{
				resume.showToast("Company name can not be empty!");
			}
			else
			{
				if (resume.workExpHaveAddField.getText().toString().equals("") || resume.workExpHaveAddField.getText() == null)
					newText = "*  " + resume.employeeStartTime.getText() +
					" to " + resume.employeeEndTime.getText() +
					"    Company:" + resume.companyName.getText() +
					"    Position:" + resume.jobTitle.getText() +
					"    Referee:" + resume.references.getText() + "\n" +
					resume.workDescription.getText();
				else
					newText = resume.workExpHaveAddField.getText() + "\n" +
					"*  " + resume.employeeStartTime.getText() +
					" to " + resume.employeeEndTime.getText() +
					"    Company:" + resume.companyName.getText() +
					"    Position:" + resume.jobTitle.getText() +
					"    Referee:" + resume.references.getText() + "\n" +
					resume.workDescription.getText();
			}
		}
		// Example: existing text "A" plus a new entry becomes "A\n*  start 至 end    公司:..." with
		// the description on the line below.
		if (newText != null) resume.workExpHaveAddField.setText(newText);
	}
}
