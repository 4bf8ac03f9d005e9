/*
 * Returns true for every URL the WebView would navigate to, so the view loads no further page and
 * nothing else opens it.
 */
package job853.verson2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定義WebViewClient <BR>
 * 防止重定向
 * 
 */
class NoRedirectWebViewClient extends WebViewClient {
	final JobInfo activity;
	
	NoRedirectWebViewClient(JobInfo activity) {
		this.activity=activity;
	}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

}
