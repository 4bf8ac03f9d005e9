/*
 * Handles the bottom menu for DetailActivity. Search, news and more start their screens and finish
 * the activity. The user button goes through userMenuClick, which chooses between the login screen
 * and the account screen from session values kept in the userInfo application object. Only these
 * four ids have a case; any other checked id does nothing.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class DetailMenuListener implements RadioGroup.OnCheckedChangeListener {
    final DetailActivity activity;

    DetailMenuListener(DetailActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bt_search:
                Intent searchIntent = new Intent(activity, JobSearch.class);
                activity.startActivity(searchIntent);
                activity.finish();
                break;
            case R.id.bt_news:
                Intent newsIntent = new Intent(activity, LatestNewsList.class);
                activity.startActivity(newsIntent);
                activity.finish();
                break;
            case R.id.bt_user:
                userMenuClick(group);
                break;
            case R.id.bt_more:
                Intent moreIntent = new Intent(activity, More.class);
                activity.startActivity(moreIntent);
                activity.finish();
                break;
        }
    }

    /**
     * Opens JobLogin only when id, token and latest login are all null. If any one is set, the user
     * counts as logged in and LoginInfo opens. Both paths finish this screen.
     */
    private void userMenuClick(RadioGroup group) {
        // These casts work only if the application class is userInfo. The values are read fresh on
        // each tap, so a login or logout made on another screen takes effect here on the next
        // click.
        String uid = ((userInfo) this.activity.getApplicationContext()).getUserId();
        String token = ((userInfo) this.activity.getApplicationContext()).getUserToken();
        String latestLogin = ((userInfo) this.activity.getApplicationContext()).getLatestLogin();
        if ((uid == null) && (token == null) && (latestLogin == null)) {
            Intent loginIntent = new Intent(this.activity, JobLogin.class);
            this.activity.startActivity(loginIntent);
            this.activity.finish();
        } else {
            Intent loginInfoIntent = new Intent(this.activity, LoginInfo.class);
            this.activity.startActivity(loginInfoIntent);
            this.activity.finish();
        }
    }
}
