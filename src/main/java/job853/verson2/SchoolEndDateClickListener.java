package job853.verson2;

import android.view.View;

class SchoolEndDateClickListener implements View.OnClickListener {
	final NewResume resume;
	SchoolEndDateClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before showDatePicker(v), so the picked date goes to the school end field.
		resume.dateTargetField = resume.inSchoolEndTime;
		resume.showDatePicker(v);
	}
}
