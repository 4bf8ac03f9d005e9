/*
 * When the detail web page finishes loading, this tells the detail activity to wait for its
 * content, the same call the handler makes for what 0.
 */
package job853.verson2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageFinishedClient extends WebViewClient {
	final JobSearchResultInfo info;
	PageFinishedClient(JobSearchResultInfo info){
		this.info = info;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		info.waitForContent();
		super.onPageFinished(view, url);
	}
}
