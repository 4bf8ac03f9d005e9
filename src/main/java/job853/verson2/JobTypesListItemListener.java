/*
 * Opens the job detail screen for the tapped row of the JobTypesList screen, passing that row's
 * id.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class JobTypesListItemListener implements AdapterView.OnItemClickListener{
    final JobTypesList activity;

    JobTypesListItemListener(JobTypesList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Each row is a HashMap of strings, and only its "id" entry is used.
        HashMap<String,String> row=(HashMap<String, String>) activity.listView.getItemAtPosition(position);
        final Intent intent = new Intent();
        // JobInfo receives the id under the extra key "value"; a row without "id" passes null.
        intent.putExtra("value", row.get("id"));
        intent.setClass(activity, JobInfo.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
