/*
 * Opens a detail screen for a tapped row of the owning sqlist's list, picking the target from the
 * row's "isStatus" text. "面試通知" rows open msinfo and "拒絕通知" rows open jjinfo, each passing the
 * row's "bid" as the "bid" extra. "未回覆" rows open JobDetails. Every launch uses the push-left
 * animation.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ApplicationListItemClickListener implements AdapterView.OnItemClickListener {
    final sqlist activity;

    ApplicationListItemClickListener(sqlist activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter's items must be HashMap<String,String> rows, and this raw cast is unchecked.
        // A row with no "isStatus" key gives a null status, and the equals calls below then throw
        // NullPointerException.
        HashMap<String, String> row = (HashMap) this.activity.listView
                .getItemAtPosition(position);
        Intent intent = new Intent();
        String status = row.get("isStatus");
        System.out.print(status);
        if (status.equals("面試通知")) {
            intent.putExtra("bid", row.get("bid"));
            intent.setClass(this.activity, msinfo.class);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(
                    R.anim.push_left_in, R.anim.push_left_out);
        } else if (status.equals("拒絕通知")) {
            intent.putExtra("bid", row.get("bid"));
            intent.setClass(this.activity, jjinfo.class);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(
                    R.anim.push_left_in, R.anim.push_left_out);
        } else {
            // Any other status value starts nothing, so the tap has no effect.
            if (status.equals("未回覆")) {
                // JobDetails reads the job's id from the "Job_bid" extra.
                intent.putExtra("Job_bid", row.get("Job_bid"));
                intent.setClass(this.activity, JobDetails.class);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(
                        R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }
}
