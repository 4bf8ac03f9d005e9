/*
 * Bottom-tab handler for LatestNewsList. The search, job-type and more tabs start their screen and
 * finish this one; the user tab starts login or user info and leaves this screen on the back
 * stack. There is no news case, so checking the news tab here does nothing.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class LatestNewsNavListener implements RadioGroup.OnCheckedChangeListener {
    final LatestNewsList activity;

    LatestNewsNavListener(LatestNewsList activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Intent intent;
        // Switches on the group's checked id rather than checkedId; when the check is cleared this
        // is -1 and matches no case.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bt_search:
                intent = new Intent(activity, JobSearch.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.bt_jobtypes:
                intent = new Intent(activity, JobType.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            // No finish here, so going back from login or user info returns to the news list.
            case R.id.bt_user:
                // Login state is held on the application object, cast to userInfo; LogoutListener
                // sets all three values to null.
                final String userId = ((userInfo) activity.getApplicationContext()).getUserId();
                final String userToken = ((userInfo) activity.getApplicationContext()).getUserToken();
                final String latestLogin = ((userInfo) activity.getApplicationContext()).getLatestLogin();

                // Login opens only when id, token and latest login are all null; otherwise the user
                // info screen opens.
                if (userId == null && userToken == null && latestLogin == null)
                    intent = new Intent(activity, JobLogin.class);
                else intent = new Intent(activity, LoginInfo.class);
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
