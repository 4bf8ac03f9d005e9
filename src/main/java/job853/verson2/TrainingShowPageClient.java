/*
 * When the WebView finishes loading a page, asks TrainingShow to schedule its content check, then
 * lets the default WebViewClient handling run.
 */
package job853.verson2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TrainingShowPageClient extends WebViewClient {

		final TrainingShow owner;

		TrainingShowPageClient(TrainingShow owner) {
			this.owner = owner;
		}
		
		/**
		 * 页面加载完成后对内容进行检查
		 */
		@Override
		public void onPageFinished(WebView webView, String url) {
			owner.scheduleContentCheck();
            super.onPageFinished( webView, url );
		}
	}
