package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

/**
 * Bottom-tab handler for JobTypesList, a type's job list; every tab except the user tab finishes
 * this screen after starting its target.
 */
class JobTypesListNavListener implements RadioGroup.OnCheckedChangeListener {
    final JobTypesList activity;

    JobTypesListNavListener(JobTypesList activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Intent intent;
        // Switches on the group's current selection rather than checkedId; ids not listed here are
        // ignored.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bt_search:
                intent = new Intent(activity, JobSearch.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.bt_news:
                intent = new Intent(activity, LatestNewsList.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.bt_user:
                final String userId = ((userInfo) activity.getApplicationContext()).getUserId();
                final String user_token = ((userInfo) activity.getApplicationContext()).getUserToken();
                final String latestLogin = ((userInfo) activity.getApplicationContext()).getLatestLogin();

                // Login opens only when id, token and latest login are all null; any one non-null
                // value counts as logged in.
                if (userId == null && user_token == null && latestLogin == null)
                    intent = new Intent(activity, JobLogin.class);
                else intent = new Intent(activity, LoginInfo.class);
                // This screen is not finished here, so back returns to it.
                activity.startActivity(intent);
                break;
            case R.id.bt_more:
                intent = new Intent(activity , More.class);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
