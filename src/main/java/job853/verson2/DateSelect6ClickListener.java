package job853.verson2;

import android.view.View;

class DateSelect6ClickListener implements View.OnClickListener {
	final NewResume resume;
	DateSelect6ClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before show(v), so the picked date goes to the training start field.
		resume.unusedInput = resume.trainingStartTime;
		resume.show(v);
	}
}
