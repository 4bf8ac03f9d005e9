/*
 * Handles the bottom menu for rslayout. Each handled button starts its screen and then finishes
 * rslayout, keeping it off the back stack. bt_news and bt_user share a case and both open
 * LatestNewsList.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class RslayoutMenuListener implements RadioGroup.OnCheckedChangeListener {
    final rslayout activity;

    RslayoutMenuListener(rslayout activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id with no case, including -1 after the group is cleared, does nothing and leaves
        // rslayout open.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bt_search:
                Intent searchIntent = new Intent(activity, JobSearch.class);
                activity.startActivity(searchIntent);
                activity.finish();
                break;
            case R.id.bt_jobtypes:
                Intent jobtypeIntent = new Intent(activity, JobType.class);
                activity.startActivity(jobtypeIntent);
                activity.finish();
                break;
            case R.id.bt_news:
            case R.id.bt_user:
                Intent newsIntent = new Intent(activity, LatestNewsList.class);
                activity.startActivity(newsIntent);
                activity.finish();
                break;
            case R.id.bt_more:
                Intent moreIntent = new Intent(activity, More.class);
                activity.startActivity(moreIntent);
                activity.finish();
                break;
        }
    }
}
