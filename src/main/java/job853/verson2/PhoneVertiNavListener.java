/*
 * Routes bottom navigation choices on the phone verification screen. Each handled tab starts its
 * screen and then finishes PhoneVertiActivity, so the verification screen is not kept on the back
 * stack.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class PhoneVertiNavListener implements RadioGroup.OnCheckedChangeListener {

    final PhoneVertiActivity activity;

    PhoneVertiNavListener(PhoneVertiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids not listed, including -1 when the group is cleared, fall to default and leave the
        // screen as it is.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bt_search: {
                Intent intent = new Intent(activity, JobSearch.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            }

            case R.id.bt_jobtypes: {
                Intent intent = new Intent(activity, JobType.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            }

            case R.id.bt_news:
            // News and user share this branch, so from this screen the user tab opens the latest
            // news list rather than a login screen.
            case R.id.bt_user: {
                Intent intent = new Intent(activity, LatestNewsList.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            }

            case R.id.bt_more: {
                Intent intent = new Intent(activity, More.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            }

            default:
                break;
        }
    }
}
