package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Opens job details for the tapped row, passing the row's "id" as the "value" extra.
 */
class JobTypeItemListener implements AdapterView.OnItemClickListener{
    final JobTypesList activity;

    JobTypeItemListener(JobTypesList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        // Rows must be HashMap<String,String>; a row without "id" sends a null extra.
        HashMap<String,String> map=(HashMap<String, String>) activity.listView.getItemAtPosition(arg2);
        final Intent it = new Intent();
        it.putExtra("value", map.get("id"));
        it.setClass(activity, JobInfo.class);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
