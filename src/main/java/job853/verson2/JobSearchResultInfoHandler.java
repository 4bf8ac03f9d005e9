/*
 * Turns messages into UI work on the job detail activity: what 0 waits for content, what 1 resizes
 * the web view, and other values are ignored.
 */
package job853.verson2;

import android.os.Handler;
import android.os.Message;

class JobSearchResultInfoHandler extends Handler {
	final JobSearchResultInfo info;
	JobSearchResultInfoHandler(JobSearchResultInfo info){
		this.info = info;
	}
	/**
	 * Handler接受到消息後調用
	 */
	@Override
	public void handleMessage(Message msg) {
		// 更改UI
		switch (msg.what) {
		case 0:
			info.waitForContent();
			break;
		case 1:
			// The resize is queued on info's handler, so it runs after this message returns.
			info.handler.post(new WebViewLayoutRunnable(this));
			break;
		default:
			break;
		}
	}
}
