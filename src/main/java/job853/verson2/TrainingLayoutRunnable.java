/*
 * Resizes TrainingShow's WebView to full width and to the page's content height times its scale.
 * For example, content 800 at scale 1.5 gives 1200 pixels.
 */
package job853.verson2;

import android.widget.LinearLayout;

class TrainingLayoutRunnable implements Runnable {

		final TrainingShowHandler handler;

		TrainingLayoutRunnable(TrainingShowHandler handler) {
			this.handler = handler;
		}

		@Override 
		public void run() {
			handler.owner.webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (handler.owner.webView.getContentHeight() * handler.owner.webView.getScale())));
		}
	}
