/*
 * Routes bottom navigation choices on the resume state screen. Each handled tab starts its screen
 * and then finishes ResumeStateManagement, so it is not kept on the back stack.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class ResumeStateNavListener implements RadioGroup.OnCheckedChangeListener {

    final ResumeStateManagement management;

    ResumeStateNavListener(ResumeStateManagement management) {
        this.management = management;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids not listed, including -1 when the group is cleared, fall to default and leave the
        // screen open.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bt_search: {
                Intent intent = new Intent(management, JobSearch.class);
                management.startActivity(intent);
                management.finish();
                break;
            }

            case R.id.bt_jobtypes: {
                Intent intent = new Intent(management, JobType.class);
                management.startActivity(intent);
                management.finish();
                break;
            }

            case R.id.bt_news:
            // News and user share this branch, so from this screen the user tab opens the latest
            // news list.
            case R.id.bt_user: {
                Intent intent = new Intent(management, LatestNewsList.class);
                management.startActivity(intent);
                management.finish();
                break;
            }

            case R.id.bt_more: {
                Intent intent = new Intent(management, More.class);
                management.startActivity(intent);
                management.finish();
                break;
            }

            default:
                break;
        }
    }
}
