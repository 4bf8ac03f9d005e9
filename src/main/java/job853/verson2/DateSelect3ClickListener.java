package job853.verson2;

import android.view.View;

class DateSelect3ClickListener implements View.OnClickListener {
	final NewResume resume;
	DateSelect3ClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before show(v), so the picked date goes to the employment end field.
		resume.unusedInput = resume.employeeEndTime;
		resume.show(v);
	}
}
