/*
 * Turns the numbered messages posted by VersionCheckThread and ApkDownloadThread into
 * UpdateCallback calls on this handler's thread. Results are read from the AppUpdater fields those
 * threads set, and unknown codes are ignored.
 */
package job853.verson2;

import android.os.Handler;
import android.os.Message;

class AppUpdaterHandler extends Handler {

		final AppUpdater owner;

		AppUpdaterHandler(AppUpdater owner) {
			this.owner = owner;
		}

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
				case 1: //检查更新完成
					owner.callback.onCheckResult(owner.hasUpdate, owner.latestVersionName);
					break;
				case 2: //下载状态之下的显示进度
					owner.callback.onProgress(owner.downloadPercent);
					break;
				case 3: //下载出错
					owner.callback.onFinished(false, message.obj.toString());
					break;
				case 4: //如果下载完成
					// Success carries an empty message; only failures pass text.
					owner.callback.onFinished(true, "");
					break;
				case 5: //如果下载过程中被取消
					owner.callback.onDownloadCancelled();
					break;
				default:
					break;
			}
		}
	}
