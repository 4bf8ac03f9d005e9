package job853.verson2;

import android.view.View;

class TrainingEndDateClickListener implements View.OnClickListener {
	final NewResume resume;
	TrainingEndDateClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before showDatePicker(v), so the picked date goes to the training end field.
		resume.dateTargetField = resume.trainingEndTime;
		resume.showDatePicker(v);
	}
}
