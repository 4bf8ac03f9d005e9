/*
 * Opens the list picker over livingPlaceItems for livingPlaceButton, with the prompt in Chinese
 * for "CH", English for "EN" and null otherwise.
 */
package job853.verson2;

import android.view.View;

class LivingPlaceClickListener implements View.OnClickListener {
	final NewResume resume;
	LivingPlaceClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		String tip = null;
		if ( resume.resumeType.equals("CH") )
			tip = "請選擇現居住地";
		else if ( resume.resumeType.equals("EN") ) tip = "Please select living place";
		resume.showListPicker(tip, resume.livingPlaceItems, resume.livingPlaceButton);
	}

}
