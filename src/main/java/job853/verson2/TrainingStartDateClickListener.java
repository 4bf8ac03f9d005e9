package job853.verson2;

import android.view.View;

class TrainingStartDateClickListener implements View.OnClickListener {
	final NewResume resume;
	TrainingStartDateClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before showDatePicker(v), so the picked date goes to the training start field.
		resume.dateTargetField = resume.trainingStartTime;
		resume.showDatePicker(v);
	}
}
