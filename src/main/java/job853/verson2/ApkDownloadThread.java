/*
 * Downloads the update package over HTTP on a background thread into update.apk under the owner's
 * apkPath, deleting any earlier file first. Progress and outcome go to the owner's handler:
 * message 2 after each read, with the percent stored in owner.downloadPercent; 4 at end of stream;
 * 5 if owner.cancelDownload was set; and 3 with the exception text on failure. AppUpdater starts
 * this thread from downloadApk, and AppUpdaterHandler turns these codes into callback calls.
 */
package job853.verson2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadThread extends Thread {

		final AppUpdater owner;

		ApkDownloadThread(AppUpdater owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			try {
				//打开连接
				URL url = new URL("http://jobsite.example/3g/update.apk");
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				con.connect();
				//获得文件长度
				int contentLength = con.getContentLength();
				//输入流
				InputStream is = con.getInputStream();
				//输出流
				File apkFile = new File(owner.apkPath, "update.apk");
				if(apkFile.exists()){
					apkFile.delete();
				}
				FileOutputStream os = new FileOutputStream(apkFile);
				//开始读写
				byte[] buffer = new byte[512];//每次读取 512 bytes
				int sumReadByte = 0;//目前累積讀取多少 bytes
				int thisTimeReadByte;//每次讀取的bytes數
				while(true) {
					//讀取
					thisTimeReadByte = is.read(buffer);
					sumReadByte += thisTimeReadByte;
					//發布進度
					owner.downloadPercent = (int)((float)sumReadByte / contentLength * 100);
					owner.handler.sendMessage(owner.handler.obtainMessage(2));
					//寫入檔案
					if(thisTimeReadByte > 0) {
						os.write(buffer, 0, thisTimeReadByte);
						// Cancel is looked at only after a chunk has been written, so the loop
						// stops after the current read completes.
						if(owner.cancelDownload) {
							break;
						}
					}
					else {
						//如果下载完成
						owner.handler.sendEmptyMessage(4);
						break;
					}
				}
				if(owner.cancelDownload) {
					//如果用户取消了下载
					owner.handler.sendEmptyMessage(5);
				}
				//關閉檔案輸出串流
				os.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				//下载出错
				owner.handler.sendMessage(owner.handler.obtainMessage(3, e.getMessage()));
			} catch (IOException e) {
				e.printStackTrace();
				//下载出错
				owner.handler.sendMessage(owner.handler.obtainMessage(3, e.getMessage()));
			}
		}

	}
