/*
 * Switches LatestNewsList to news mode and reloads it from the first page: it clears the rows,
 * sets the title, newsType 1, page 1 and noMoreData 0, then marks the news tab and starts a fresh
 * load.
 */
package job853.verson2;

import android.view.View;
import android.widget.RadioButton;

class NewsTabNewsListener implements View.OnClickListener {
    final LatestNewsList activity;

    NewsTabNewsListener(LatestNewsList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Clearing before the load stops rows of the previous mode mixing with the new ones.
        activity.items.clear();
        activity.titleView.setText("最新新聞");
        activity.newsType = 1;
        activity.page = 1;
        activity.noMoreData = 0;
        RadioButton rb = (RadioButton) activity.findViewById(R.id.bt_news);
        rb.setPressed(true);
        rb.setChecked(true);
        activity.showProgressDialog();
        // NewsListTask is an inner class of the activity, so it is created through the activity
        // instance.
        activity.new NewsListTask().execute(new Void[]{null});
    }
}
