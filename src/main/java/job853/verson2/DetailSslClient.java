/*
 * A WebViewClient for the detail page that cancels any load hitting an SSL certificate error, so
 * that content is never shown.
 */
package job853.verson2;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailSslClient extends WebViewClient {

	final DetailActivity owner;

	DetailSslClient(DetailActivity owner) {
		this.owner = owner;
	}

	/**
	 * 证书错误时取消加载
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
	}
