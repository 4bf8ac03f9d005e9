/*
 * Opens the system wireless settings from a dialog button, then closes the dialog.
 */
package job853.verson2;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {

	final JobType type;

	WirelessSettingsListener(JobType type) {
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// Request code 1 lets JobType's result handling tell this return apart from others.
		type.startActivityForResult(intent, 1);
		type.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
		dialog.dismiss();// 點擊後消失
	}
}
