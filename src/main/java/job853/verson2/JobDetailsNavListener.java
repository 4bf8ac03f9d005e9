/*
 * Routes a choice in the bottom menu of JobDetails to the screen for that tab and finishes
 * JobDetails, so the details screen is not kept behind the new one. The user and news buttons both
 * open LatestNewsList, and any other id does nothing.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class JobDetailsNavListener implements RadioGroup.OnCheckedChangeListener {
    final JobDetails jobDetails;

    JobDetailsNavListener(JobDetails jobDetails) {
        this.jobDetails = jobDetails;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Intent intent;
        // The id is read from the group, which already holds the new choice, so it matches
        // checkedId.
        switch (group.getCheckedRadioButtonId()) {
        case R.id.bt_search:
            intent = new Intent(jobDetails, JobSearch.class);
            jobDetails.startActivity(intent);
            jobDetails.finish();
            break;

        case R.id.bt_jobtypes:
            intent = new Intent(jobDetails, JobType.class);
            jobDetails.startActivity(intent);
            jobDetails.finish();
            break;

        case R.id.bt_more:
            intent = new Intent(jobDetails, More.class);
            jobDetails.startActivity(intent);
            jobDetails.finish();
            break;

        case R.id.bt_user:
        case R.id.bt_news:
           intent = new Intent(jobDetails, LatestNewsList.class);
           jobDetails.startActivity(intent);
           jobDetails.finish();
           break;
        default:
            break;
        }
    }
}
