/*
 * Dialog button handler that closes its own dialog and does nothing else with the JobType it
 * holds.
 */
package job853.verson2;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final JobType type;

	DismissListener(JobType type) {
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();// 點擊後消失
	}
}
