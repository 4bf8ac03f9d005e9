package job853.verson2;

import android.view.View;

class DateSelect4ClickListener implements View.OnClickListener {
	final NewResume resume;
	DateSelect4ClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before show(v), so the picked date goes to the school start field.
		resume.unusedInput = resume.inSchoolStartTime;
		resume.show(v);
	}
}
