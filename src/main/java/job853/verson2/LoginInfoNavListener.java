/*
 * Bottom-tab handler for LoginInfo. Every matched tab starts its target screen and then finishes
 * LoginInfo, so back never returns here; there is no more-or-less login check, since the user is
 * already on this screen.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class LoginInfoNavListener implements RadioGroup.OnCheckedChangeListener {
    final LoginInfo activity;

    LoginInfoNavListener(LoginInfo  activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Intent intent;
        // Uses the group's checked id, which is -1 when nothing is checked and so matches no case.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bt_search:
                intent = new Intent(activity, JobSearch.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            // the user tab falls through to the news list
            case R.id.bt_user:
            case R.id.bt_news:
                intent = new Intent(activity, LatestNewsList.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.bt_jobtypes:
                intent = new Intent(activity, JobType.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.bt_more:
                intent = new Intent(activity , More.class);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
