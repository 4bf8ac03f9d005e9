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
		// The countdown is cancelled first so its last tick cannot leave for JobType during the
		// download.
		parent.welcome.countdownTimer.cancel();
		// 创建一个Progress对话框,并且显示在界面上的
		parent.welcome.progressDialog = new ProgressDialog(parent.welcome);
		parent.welcome.progressDialog
				.setMessage(parent.welcome
						.getText(R.string.dialog_downloading_msg));
		parent.welcome.progressDialog.setIndeterminate(false);
		parent.welcome.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// A max of 100 means onProgress values are read as percentages. The dialog is shown before
		// downloadApk, so early progress is displayed.
		parent.welcome.progressDialog.setMax(100);
		parent.welcome.progressDialog.setProgress(0);
		parent.welcome.progressDialog.show();
		// 启动下载
		parent.welcome.updater.downloadApk();
	}

}
