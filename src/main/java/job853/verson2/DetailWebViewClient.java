/*
 * Keeps each link opened in the detail page inside the same WebView instead of passing it to
 * another app.
 */
package job853.verson2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

    final DetailActivity activity;

    DetailWebViewClient(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the load as handled here, since loadUrl above has already started
        // it.
        return true;
    }
}
