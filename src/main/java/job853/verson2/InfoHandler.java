package job853.verson2;

import android.os.Handler;
import android.os.Message;

class InfoHandler extends Handler {
    final JobInfo jobInfo;

    InfoHandler(JobInfo jobInfo) {
        this.jobInfo = jobInfo;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 0 checks again whether the page has content yet, what 1 posts a WebView resize to
        // jobInfo.handler, and other values are ignored.
        switch (msg.what) {
        case 0:
            jobInfo.checkContentLoaded();
            break;
        case 1:
            jobInfo.handler.post(new LayoutUpdater(this));
            break;
        default:
            break;
        }
    }
}
