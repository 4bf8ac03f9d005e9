/*
 * Turns a tap on a row of the job type list into a JobInfo screen for that row, with a left-slide
 * transition between the two screens.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Opens JobInfo for the tapped row of activity.listView and passes the row's "id" as the
 * "value" extra.
 */
class ItemClickHandler implements AdapterView.OnItemClickListener {
    final JobTypesList activity;

    ItemClickHandler(JobTypesList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The adapter's items must be HashMap<String, String> rows, or this cast throws
        // ClassCastException; a row without "id" sends a null "value" extra.
        @SuppressWarnings("unchecked")
        HashMap<String, String> row = (HashMap<String, String>) activity.listView
                .getItemAtPosition(position);
        Intent intent = new Intent();

        intent.putExtra("value", row.get("id"));

        intent.setClass(activity, JobInfo.class);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
