/*
 * Returning true for every URL tells the WebView the app handled it, so tapped links never load
 * and the current page stays.
 */
package job853.verson2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TrainingShowUrlClient extends WebViewClient {

		final TrainingShow owner;

		TrainingShowUrlClient(TrainingShow owner) {
			this.owner = owner;
		}

		/**
		 * 页面跳转前处理，阻止页面跳转
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return true;
		}
	}
