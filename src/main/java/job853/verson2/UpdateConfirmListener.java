/*
 * Accept button of the update prompt. It stops the countdown, shows a horizontal progress dialog
 * and starts the APK download.
 */
package job853.verson2;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final JobTypesUpdateCallback parent;

	UpdateConfirmListener(JobTypesUpdateCallback parent) {
		this.parent = parent;
	}

	// 确定更新
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancelling first keeps the screen from moving on to JobType while the download runs.
		parent.types.countdownTimer.cancel();
		// 创建一个Progress对话框,并且显示在界面上的
		parent.types.progressDialog = new ProgressDialog(parent.types);
		parent.types.progressDialog
				.setMessage(parent.types
						.getText(R.string.dialog_downloading_msg));
		parent.types.progressDialog.setIndeterminate(false);
		parent.types.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// With a max of 100, values from onProgress fill the bar out of 100.
		parent.types.progressDialog.setMax(100);
		parent.types.progressDialog.setProgress(0);
		// The dialog is stored on JobTypes before the download starts, so the callback's
		// onProgress and onFinished can reach it.
		parent.types.progressDialog.show();
		// 启动下载
		parent.types.updater.downloadApk();
	}

}
