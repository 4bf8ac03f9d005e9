/*
 * Opens the list picker over plateTypeItems for plateTypeButton, with the prompt in Chinese for
 * "CH", English for "EN" and null otherwise.
 */
package job853.verson2;

import android.view.View;

class LicenseTypeClickListener implements View.OnClickListener {
	final NewResume resume;
	LicenseTypeClickListener(NewResume the){
		resume = the;
	}
	
	@Override
	public void onClick(View v) {
		String tip = null;
		if ( resume.resumeType.equals("CH")) tip = "請選擇車牌類型";
		else if ( resume.resumeType.equals("EN")) tip = "Please select the license type";
		resume.showListPicker(tip, resume.plateTypeItems, resume.plateTypeButton);
	}
}
