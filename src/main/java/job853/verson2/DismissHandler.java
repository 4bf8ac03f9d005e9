package job853.verson2;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the loading dialog when any message arrives. The dialog must already have been created by
 * NewResumeSubmitClickListener.
 */
class DismissHandler extends Handler{
	final NewResume resume;
	DismissHandler(NewResume the){
		resume = the;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		resume.submitProgressDialog.dismiss();
	}
}
