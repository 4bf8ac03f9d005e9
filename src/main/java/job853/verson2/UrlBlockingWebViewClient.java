/*
 * Returning true tells the WebView not to load any link clicked in the detail page, so it keeps
 * showing the first page.
 */
package job853.verson2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlBlockingWebViewClient extends WebViewClient {
	final JobSearchResultInfo info;
	UrlBlockingWebViewClient(JobSearchResultInfo info){
		this.info = info;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}
}
