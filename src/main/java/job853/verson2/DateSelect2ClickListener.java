package job853.verson2;

import android.view.View;

class DateSelect2ClickListener implements View.OnClickListener {
	final NewResume resume;
	DateSelect2ClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target before show(v), so the picked date goes to the employment start field.
		resume.unusedInput = resume.employeeStartTime;
		resume.show(v);
	}
}
