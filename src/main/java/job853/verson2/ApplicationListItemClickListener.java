package job853.verson2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Opens the screen that matches the tapped application's isStatus value.
 */
class ApplicationListItemClickListener implements AdapterView.OnItemClickListener {
    final sqlist activity;

    ApplicationListItemClickListener(sqlist activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HashMap<String, String> o = (HashMap) this.activity.listView
                .getItemAtPosition(position);
        Intent intent = new Intent();
        // Every row must carry an isStatus value, because it is compared with equals below.
        String str = (String) o.get("isStatus");
        System.out.print(str);
        if (str.equals("面試通知")) {
            intent.putExtra("bid", (String) o.get("bid"));
            intent.setClass(this.activity, msinfo.class);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(
                    R.anim.push_left_in, R.anim.push_left_out);
        } else if (str.equals("拒絕通知")) {
            intent.putExtra("bid", (String) o.get("bid"));
            intent.setClass(this.activity, jjinfo.class);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(
                    R.anim.push_left_in, R.anim.push_left_out);
        } else {
            // Any other status opens nothing.
            if (str.equals("未回覆")) {
                // JobDetails reads the job's id from the "Job_bid" extra.
                intent.putExtra("Job_bid", (String) o.get("Job_bid"));
                intent.setClass(this.activity, JobDetails.class);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(
                        R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }
}
