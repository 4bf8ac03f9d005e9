/*
 * Sizes the detail WebView to its whole content. Width fills the parent, and height is content
 * height times scale, truncated to an int; for example, 400 at scale 1.5 becomes 600 pixels.
 */
package job853.verson2;

import android.widget.LinearLayout;

class WebViewLayoutRunnable implements Runnable {
	final JobSearchResultInfoHandler handler;
	WebViewLayoutRunnable(JobSearchResultInfoHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.info.webView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (handler.info.webView.getContentHeight() * handler.info.webView.getScale())));
	}
}
