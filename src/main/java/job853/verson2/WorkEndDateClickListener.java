package job853.verson2;

import android.view.View;

class WorkEndDateClickListener implements View.OnClickListener {
	final NewResume resume;
	WorkEndDateClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before showDatePicker(v), so the picked date goes to the employment end field.
		resume.dateTargetField = resume.employeeEndTime;
		resume.showDatePicker(v);
	}
}
