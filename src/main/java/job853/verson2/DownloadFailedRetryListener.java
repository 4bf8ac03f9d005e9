/*
 * Retry button of the download-failed dialog; it restarts the APK download through the updater
 * kept on the JobTypes activity of its callback.
 */
package job853.verson2;

import android.content.DialogInterface;

class DownloadFailedRetryListener implements DialogInterface.OnClickListener {

	final JobTypesUpdateCallback parent;

	DownloadFailedRetryListener(JobTypesUpdateCallback parent) {
		this.parent = parent;
	}

	// 重试下载
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.types.updater.downloadApk();
	}

}
