package job853.verson2;

import android.view.View;

class DateSelectClickListener implements View.OnClickListener {
	final NewResume resume;
	DateSelectClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		// Record the target field before show(v), so the picked date is written to the birth date
		// field.
		resume.unusedInput = resume.birthDateField;
		resume.show(v);
	}
}
