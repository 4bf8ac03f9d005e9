/*
 * Handles the bottom menu for JPushActivity. Search, news and jobtypes start their screens and
 * finish the activity. The user button calls userMenuClick, which opens either the login screen or
 * the account screen from session values in the userInfo application object. Any id without a case
 * is ignored.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class JPushMenuListener implements RadioGroup.OnCheckedChangeListener {
    final JPushActivity activity;

    JPushMenuListener(JPushActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bt_search:
                Intent searchIntent = new Intent(this.activity, JobSearch.class);
                this.activity.startActivity(searchIntent);
                this.activity.finish();
                break;
            case R.id.bt_news:
                Intent newsIntent = new Intent(this.activity, LatestNewsList.class);
                this.activity.startActivity(newsIntent);
                this.activity.finish();
                break;
            case R.id.bt_user:
                userMenuClick(group);
                break;
            case R.id.bt_jobtypes:
                Intent jobtypeIntent = new Intent(this.activity, JobType.class);
                this.activity.startActivity(jobtypeIntent);
                this.activity.finish();
                break;
        }
    }

    /**
     * Opens JobLogin only when id, token and latest login are all null; otherwise opens LoginInfo.
     * Unlike the other tabs, this path leaves the screen unfinished, so Back returns here.
     */
    private void userMenuClick(RadioGroup group) {
        // The casts need the application class to be userInfo. The test uses &&, so one non-null
        // value is enough to open LoginInfo; for example, a token still set after the id was
        // cleared does this.
        String uid = ((userInfo) this.activity.getApplicationContext()).getUserId();
        String token = ((userInfo) this.activity.getApplicationContext()).getUserToken();
        String latestLogin = ((userInfo) this.activity.getApplicationContext()).getLatestLogin();
        if ((uid == null) && (token == null) && (latestLogin == null)) {
            Intent loginIntent = new Intent(this.activity, JobLogin.class);
            this.activity.startActivity(loginIntent);
        } else {
            Intent loginInfoIntent = new Intent(this.activity, LoginInfo.class);
            this.activity.startActivity(loginInfoIntent);
        }
    }
}
