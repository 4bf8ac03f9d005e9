package job853.verson2;

import android.view.View;

/**
 * Shows the work-type picker with a prompt in the resume's language.
 */
class WorkTypeClickListener implements View.OnClickListener {
	final NewResume resume;
	WorkTypeClickListener(NewResume the){
		resume = the;
	}
	
	@Override
	public void onClick(View v) {
		String tip = null;
		// tip stays null if resumeType is neither "CH" nor "EN"; the picker still opens.
		if ( resume.resumeType.equals("CH") )
			tip = "請選擇工作類型";
		else if ( resume.resumeType.equals("EN") ) tip = "Please select the type of work";
		resume.showListPicker(tip, resume.workTypeItems, resume.workTypeButton);
	}
}
