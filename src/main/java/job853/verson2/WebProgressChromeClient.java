/*
 * Shows a DetailActivity's web-page load progress in its title and progress bar, scaling 0–100
 * percent to the activity's 0–10000 progress range.
 */
package job853.verson2;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressChromeClient extends WebChromeClient {
	final DetailActivity activity;
	WebProgressChromeClient(DetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// 设置标题
		activity.setTitle("頁面加載中，請稍候..." + newProgress + "%");
		// 设置进度
		activity.setProgress(newProgress * 100);
		// At 100 the percentage title is replaced by the fixed app title.
		if ( newProgress == 100 ) activity.setTitle("求職助手");
	}
}
