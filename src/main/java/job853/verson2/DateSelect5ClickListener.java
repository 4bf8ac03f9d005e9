package job853.verson2;

import android.view.View;

class DateSelect5ClickListener implements View.OnClickListener {
	final NewResume resume;
	DateSelect5ClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before show(v), so the picked date goes to the school end field.
		resume.unusedInput = resume.inSchoolEndTime;
		resume.show(v);
	}
}
