/*
 * Validates the form for the current language and, only if validation passes, shows a spinner
 * dialog and starts NewResumeSubmitThread; DismissHandler later closes the dialog kept in
 * resume.submitProgressDialog.
 */
package job853.verson2;

import android.app.ProgressDialog;
import android.view.View;

class NewResumeSubmitClickListener implements View.OnClickListener {
	final NewResume resume;
	NewResumeSubmitClickListener(NewResume the){
		resume = the;
	}
	@Override
	public void onClick(View v) {
		String tip = null;
		Boolean validated = false;
		if (resume.resumeType.equals("CH"))
		{
			tip = "加載中...";
			validated = resume.validateChinese();
		}
		else if (resume.resumeType.equals("EN"))
		{
			tip = "Loading...";
			validated = resume.validateEnglish();
		}
		if (validated) {
			// Stored before the thread starts so that the dismiss message sent at the end of that
			// thread finds this dialog.
			resume.submitProgressDialog = new ProgressDialog(resume);
			resume.submitProgressDialog.setMessage(tip);
			resume.submitProgressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
			resume.submitProgressDialog.show();
			new NewResumeSubmitThread(this).start();
		}
	}
}
