/*
 * Opens the detail screen for a tapped row of LatestNewsList, choosing training or news detail by
 * the list's current newsType.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class LatestNewsItemListener implements AdapterView.OnItemClickListener{
    final LatestNewsList activity;

    LatestNewsItemListener(LatestNewsList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        HashMap<String,String> row=(HashMap<String, String>) activity.listView.getItemAtPosition(position);
        // newsType 0 (set by the training tab) goes to TrainingShow and 1 (set by the news tab) to
        // NewsShow; any other value ignores the tap. Both pass the row's "I" entry under extra
        // "I".
        if(activity.newsType==0){
            Intent intent=new Intent(activity, TrainingShow.class);
            intent.putExtra("I",row.get("I"));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }else if(activity.newsType==1){
            Intent intent=new Intent(activity, NewsShow.class);
            intent.putExtra("I",row.get("I"));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
