package job853.verson2;

import android.view.View;

class BirthDateClickListener implements View.OnClickListener {
	final NewResume resume;
	BirthDateClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target field before showDatePicker(v), so the picked date is written to the birth date
		// field.
		resume.dateTargetField = resume.birthDateField;
		resume.showDatePicker(v);
	}
}
