/*
 * Reacts to the app updater for the JobTypes screen. A positive check shows an update prompt whose
 * accept button builds the progress dialog and starts the download. Progress updates that dialog,
 * and when the download finishes it either installs the APK or offers a retry. All steps share the
 * progressDialog and updater fields kept on JobTypes.
 */
package job853.verson2;

class JobTypesUpdateCallback implements AppUpdater.UpdateCallback {
	final JobTypes types;

	JobTypesUpdateCallback(JobTypes types) {
		this.types = types;
	}

	/**
	 * 回调下载进度
	 * 
	 * @param progress
	 *            下载进度
	 */
	@Override
	public void onProgress(int progress) {
		// Updates only while the dialog exists and is showing. After a finish dismisses it,
		// progress from a retried download is ignored.
		if (types.progressDialog != null && types.progressDialog.isShowing())
			types.progressDialog.setProgress(progress);
	}

	/**
	 * 回调下载完毕
	 * 
	 * @param success
	 *            成功或者失败
	 * @param msg
	 *            描述
	 */
	@Override
	public void onFinished(Boolean success, CharSequence msg) {

		if (types.progressDialog != null && types.progressDialog.isShowing())
			types.progressDialog.dismiss();

		// On failure, the retry button restarts the download and the second button gets no
		// listener.
		if (success) {
			// 安装APK
			types.updater.installApk();
		} else {
			// 显示重试消息框
			DialogUtil.showConfirmDialog(types, R.string.dialog_error_title,
					R.string.dialog_downfailed_msg,
					R.string.dialog_downfailed_btndown,
					new DownloadFailedRetryListener(this),
					R.string.dialog_downfailed_btnnext, null);
		}

	}

	/**
	 * 下载取消
	 */
	@Override
	public void onDownloadCancelled() {
	}

	/**
	 * 更新内容
	 * 
	 * @param status
	 *            检查结果<br/>
	 *            true 有新版本更新<br/>
	 *            false 无需更新
	 * @param msg
	 *            描述
	 */
	@Override
	public void onCheckResult(Boolean status, CharSequence msg) {
		// The prompt's message is two string resources joined end to end, and the later button has
		// no listener. Nothing is shown when no update is found.
		if (status) {// 提示升级
			DialogUtil
					.showConfirmDialog(
							types,
							types.getText(R.string.dialog_update_title),
							new StringBuilder(types.getText(
									R.string.dialog_update_msg).toString())
									.append(types.getText(
											R.string.dialog_update_msg2)
											.toString()).toString(),
							types.getText(R.string.dialog_update_btnupdate),
							new UpdateConfirmListener(this),
							types.getText(R.string.dialog_update_btnnext), null);
		}
	}

}
