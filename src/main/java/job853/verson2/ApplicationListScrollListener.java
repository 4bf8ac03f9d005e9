package job853.verson2;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

class ApplicationListScrollListener implements AbsListView.OnScrollListener {
    final sqlist activity;

    ApplicationListScrollListener(sqlist activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Asks for the next page only while scrolling, when noMoreData is not 1 and no load is
        // pending (pageLoading 0). There must be 30 or fewer rows below the last visible one,
        // but the last row must not be showing yet.
        if ((this.activity.noMoreData != 1)
                && (scrollState != SCROLL_STATE_IDLE)
                && (this.activity.pageLoading == 0)
                && (view.getCount() - 1 != view.getLastVisiblePosition())
                && (view.getCount() - view.getLastVisiblePosition() <= 30)) {
            this.activity.listView = ((ListView) this.activity
                    .findViewById(R.id.mslist));
            String message = "數據加載中，請稍後...";
            Toast.makeText(this.activity.getApplicationContext(), message, 1000)
                    .show();
            this.activity.page += 1;
            // Set before the task starts, so later scroll events skip loading while it stays 1.
            this.activity.pageLoading = 1;
            this.activity.new SqFetchTask().execute(new Void[]{null});
        }
    }
}
