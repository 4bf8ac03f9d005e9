/*
 * Turns the checked marital-status radio button into resume.maritalStatus as "1" or "0", comparing
 * its label against Chinese or English wording chosen by resumeType.
 */
package job853.verson2;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class MaritalStatusCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final NewResume resume;
	MaritalStatusCheckedListener(NewResume the){
		resume = the;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int radioButtonId = group.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) resume.findViewById(radioButtonId);
		
		if (resume.resumeType.equals("CH"))
		{
			if (rb.getText().equals("是"))
				resume.maritalStatus = "1";
			else if (rb.getText().equals("否"))
				resume.maritalStatus = "0";
		}
		else if (resume.resumeType.equals("EN"))
		{
			// Labels are compared exactly; a label that matches neither string leaves
			// maritalStatus as it was.
			if (rb.getText().equals("Yes"))
				resume.maritalStatus = "1";
			else if (rb.getText().equals("NO"))
				resume.maritalStatus = "0";
		}
	}
}
