/*
 * Opens DetailActivity for one job when the view is tapped, passing the mobile job page address,
 * built from the stored job id, as the "url" extra.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;

class JobDetailClickListener implements View.OnClickListener {
	final JobInfo activity;
	private final String jobId;
	
	JobDetailClickListener(JobInfo activity,String jobId) {
		this.activity = activity;
		this.jobId = jobId;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();  
        //指定intent要启动的类  
        intent.setClass(activity, DetailActivity.class);
        // The id is concatenated as given, so a null id puts the text "null" into the query.
        String url = "http://www.recruit.example/Mobile/jobinfo.aspx?id="+jobId;
        intent.putExtra("url", url);
        activity.startActivity(intent);
		}
}
