package job853.verson2;

import android.view.View;

class DateSelect7ClickListener implements View.OnClickListener {
	final NewResume resume;
	DateSelect7ClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before show(v), so the picked date goes to the training end field.
		resume.unusedInput = resume.trainingEndTime;
		resume.show(v);
	}
}
