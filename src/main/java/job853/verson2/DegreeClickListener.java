/*
 * Opens the list picker over educationItems for academicDegreeButton, with a Chinese or English
 * prompt; any other resumeType passes a null prompt.
 */
package job853.verson2;

import android.view.View;

class DegreeClickListener implements View.OnClickListener {
	final NewResume resume;
	DegreeClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		String tip = null;
		if ( resume.resumeType.equals("CH") )
			tip = "請選擇學位";
		else if ( resume.resumeType.equals("EN") ) tip = "Please select the degree";
		resume.showListPicker(tip, resume.educationItems, resume.academicDegreeButton);
	}
}
