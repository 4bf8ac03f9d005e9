/*
 * Calls JobInfo's checkContentLoaded each time the WebView finishes a page, before the base class
 * handling runs.
 */
package job853.verson2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient {
	final JobInfo activity;
	
	PageLoadClient(JobInfo activity) {
		this.activity=activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.checkContentLoaded();
		super.onPageFinished(view, url);
	}

}
