/*
 * Opens the list picker over salaryItems for salaryButton, with the prompt in Chinese for "CH",
 * English for "EN" and null otherwise.
 */
package job853.verson2;

import android.view.View;

class SalaryClickListener implements View.OnClickListener {
	final NewResume resume;
	SalaryClickListener(NewResume the){
		resume = the;
	}
	
	@Override
	public void onClick(View v) {
		String tip = null;
		if ( resume.resumeType.equals("CH")) tip = "請選擇月薪要求";
		else if ( resume.resumeType.equals("EN")) tip = "Please select salary requirements";
		resume.showListPicker(tip, resume.salaryItems, resume.salaryButton);
	}
}
