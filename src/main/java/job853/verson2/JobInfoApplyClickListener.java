/*
 * On tap, posts an action request for the job to the server address in the string resources, trims
 * the reply and shows it in a dialog whose OK button goes to JobInfoApplyOkListener. Any exception
 * is shown instead, with OK going to LoginRedirectListener.
 */
package job853.verson2;

import android.app.AlertDialog;
import android.view.View;

class JobInfoApplyClickListener implements View.OnClickListener {
	final JobInfo activity;
	private final String jobId;
	final AlertDialog.Builder dialogBuilder;

	JobInfoApplyClickListener(JobInfo activity,String jobId) {
		this.activity = activity;
		this.jobId = jobId;
		// One builder serves every tap, and each tap overwrites its message, title and button.
		dialogBuilder=new AlertDialog.Builder(activity);
	}
	@Override
	public void onClick(View v) {
		try{

			final String response = userInfo.postRequest(activity.getString(R.string.url)+"?action=get_Per_JTC&id="+jobId);
			// Drops the first 10 and last 2 characters, so a 20-character reply keeps characters
			// 10 to 17. A reply under 12 characters, such as postRequest's short fallback texts,
			// throws here and ends in the catch.
			String message=response.substring(10,response.length()-2);
			
			dialogBuilder.setMessage(message);
			dialogBuilder.setTitle("温馨提示");
			dialogBuilder.setPositiveButton("确认",new JobInfoApplyOkListener(this,message));
			
			
			AlertDialog dialog=dialogBuilder.create();
			dialog.show();
			
			activity.setTitle("求職平台");
		}
		catch(Exception ex){
			String message=ex.toString();
			dialogBuilder.setMessage(message);
			dialogBuilder.setTitle("温馨提示");
			dialogBuilder.setPositiveButton("确认",new LoginRedirectListener(this));			
			AlertDialog dialog=dialogBuilder.create();
			dialog.show();
		}	
	}



}
