/*
 * Runs on JobInfo's handler to make the requirement WebView exactly as tall as its loaded page.
 */
package job853.verson2;

import android.widget.LinearLayout;

class LayoutUpdater implements Runnable {
    final InfoHandler infoHandler;

    LayoutUpdater(InfoHandler infoHandler) {
        this.infoHandler = infoHandler;
    }

    @Override
    public void run() {
        // Content height times scale gives on-screen pixels, and the cast truncates them: 800 at
        // scale 1.5 gives 1200.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (infoHandler.jobInfo.requirementWebView
                        .getContentHeight() * infoHandler.jobInfo.requirementWebView
                        .getScale()));
        // 按网页内容的实际高度重设控件高度
        infoHandler.jobInfo.requirementWebView.setLayoutParams(linearParams);
    }
}
