/*
 * Handles OK on the apply dialog: sets the session cookie to "1" on every press, then opens
 * JobLogin only when the shown message equals the login-required text.
 */
package job853.verson2;

import android.content.DialogInterface;
import android.content.Intent;

class JobInfoApplyOkListener implements DialogInterface.OnClickListener {

	private final String message;
	final JobInfoApplyClickListener parent;
	JobInfoApplyOkListener(JobInfoApplyClickListener parent,String message) {
		this.parent = parent;
		this.message=message;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((userInfo)parent.activity.getApplicationContext()).setSessionCookie("1");
		if(message.toString().equals("請登陸后操作！"))
		{
			Intent intent = new Intent(parent.activity, JobLogin.class);
			parent.activity.startActivity(intent);
		
		}

	}

}
