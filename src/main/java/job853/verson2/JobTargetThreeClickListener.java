/*
 * Opens the list picker over jobTargetItems for the third job-preference button, sharing the same
 * items and prompt as the other two.
 */
package job853.verson2;

import android.view.View;

class JobTargetThreeClickListener implements View.OnClickListener {
	final NewResume resume;
	JobTargetThreeClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		String tip = null;
		if ( resume.resumeType.equals("CH") )
			tip = "請選擇求職意向";
		else if ( resume.resumeType.equals("EN") ) tip = "Please select job preference";
		resume.showListPicker(tip, resume.jobTargetItems, resume.jobTargetThreeButton);
	}

}
