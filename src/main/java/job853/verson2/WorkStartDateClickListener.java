package job853.verson2;

import android.view.View;

class WorkStartDateClickListener implements View.OnClickListener {
	final NewResume resume;
	WorkStartDateClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before showDatePicker(v), so the picked date goes to the employment start field.
		resume.dateTargetField = resume.employeeStartTime;
		resume.showDatePicker(v);
	}
}
