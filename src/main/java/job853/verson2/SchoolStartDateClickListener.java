package job853.verson2;

import android.view.View;

class SchoolStartDateClickListener implements View.OnClickListener {
	final NewResume resume;
	SchoolStartDateClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before showDatePicker(v), so the picked date goes to the school start field.
		resume.dateTargetField = resume.inSchoolStartTime;
		resume.showDatePicker(v);
	}
}
