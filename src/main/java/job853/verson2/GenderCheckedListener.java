/*
 * Stores the checked gender radio button's label in resume.gender, finding the button through
 * resume.findViewById.
 */
package job853.verson2;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final NewResume resume;
	GenderCheckedListener(NewResume the){
		resume = the;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int radioButtonId = group.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) resume.findViewById(radioButtonId);
		
		if (resume.resumeType.equals("CH"))
		{
			resume.gender = (String) rb.getText();
		}
		else if (resume.resumeType.equals("EN"))
		{
			// English labels are translated to "男" or "女"; any other English label leaves gender
			// as it was.
			if (rb.getText().equals("Male"))
				resume.gender = "男";
			else if (rb.getText().equals("Female"))
				resume.gender = "女";
		}
	}
}
