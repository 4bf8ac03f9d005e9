/*
 * Checks for and installs app updates. checkUpdate starts VersionCheckThread and downloadApk
 * starts ApkDownloadThread; both write results into this object's package-private fields and post
 * numbered messages to handler. AppUpdaterHandler forwards those messages to the UpdateCallback.
 * installApk hands the downloaded update.apk to the package installer only after checking it
 * against the installed app.
 */
package job853.verson2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.Arrays;

public class AppUpdater {

	private Context context;
	private String currentVersionName;
	int currentVersionCode;
	int latestVersionCode;
	String latestVersionName;
	String updateNotes;
	Boolean hasUpdate;
	String apkPath = Environment.getExternalStorageDirectory() + "/";
	int downloadPercent;
	/**
	 * The field is initialised during construction, so this Handler binds to the constructing
	 * thread's Looper and all callbacks run on that thread; that thread must have a Looper.
	 */
	Handler handler = new AppUpdaterHandler(this);
	Boolean cancelDownload;
	UpdateCallback callback;

	//初始化
	public AppUpdater(Context context, UpdateCallback callback) {
		this.context = context;
		this.callback = callback;
		cancelDownload = false;
		readCurrentVersion();
	}

	//获取现在安装的软件版本号和软件版本代码
	private void readCurrentVersion() {
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			currentVersionName = info.versionName;
			// If the lookup fails, currentVersionCode stays 0, so any positive server verCode
			// counts as newer.
			currentVersionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	//检测最新版本号
	public void checkUpdate() {
		// The flag is reset before the thread starts, so a failed or not-newer check reports false
		// rather than null or an earlier result.
		hasUpdate = false;
		new VersionCheckThread(this).start();
	}

	//安装下载的apk文件
	public void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File apkFile = new File(apkPath, "update.apk");
		if (!isSignedAsInstalledPackage(apkFile)) {
			apkFile.delete();
			return;
		}
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	//比较下载的apk与当前安装的软件的包名和签名
	private boolean isSignedAsInstalledPackage(File apkFile) {
		PackageManager manager = context.getPackageManager();
		PackageInfo archiveInfo = manager.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// The archive must carry at least one signature, and its signature array must equal
			// the installed one element by element, in the same order.
			return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
					&& installedInfo.signatures != null
					&& Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	//下载最新的apk文件
	public void downloadApk() {
		new ApkDownloadThread(this).start();
	}

	public interface UpdateCallback {
		void onCheckResult(Boolean result, CharSequence version);
		void onDownloadCancelled();
		void onFinished(Boolean success, CharSequence message);
		void onProgress(int percent);
	}
}
