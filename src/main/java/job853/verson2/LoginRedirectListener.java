/*
 * Dialog button handler that always opens JobLogin from the activity held by the apply listener,
 * and is used when the apply request throws.
 */
package job853.verson2;

import android.content.DialogInterface;
import android.content.Intent;

class LoginRedirectListener implements DialogInterface.OnClickListener {

	final JobInfoApplyClickListener parent;
	LoginRedirectListener(JobInfoApplyClickListener parent) {
		this.parent=parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.activity, JobLogin.class);
		parent.activity.startActivity(intent);

	}

}
