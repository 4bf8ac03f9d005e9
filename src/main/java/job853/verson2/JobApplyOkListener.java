/*
 * OK button of the apply-result dialog. It sets the app-wide session cookie to "1", then opens the
 * login screen only when the reply is exactly the server's log-in-first message.
 */
package job853.verson2;

import android.content.DialogInterface;
import android.content.Intent;

class JobApplyOkListener implements DialogInterface.OnClickListener { // 簡歷託取確認Click事件處理

	final JobApplyClickListener parent;
	private final String message;
	JobApplyOkListener(JobApplyClickListener parent,	String message){
		this.parent=parent;
		this.message=message;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int i) {
		((userInfo) parent.info.getApplicationContext()).setSessionCookie("1");
		// Exact match only, so any extra whitespace or other wording skips the redirect.
		if (message.toString().equals("請登陸后操作！")) {
			Intent intent = new Intent(parent.info, JobLogin.class);
			parent.info.startActivity(intent); // 啟動Activity
		}
	}
}
