/*
 * Logs out from the LoginInfo screen: it sends an Exit action to the server, clears the user id,
 * token and latest login on the application object, and replaces LoginInfo with the login screen.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;

class LogoutListener implements View.OnClickListener {
    final LoginInfo activity;

    LogoutListener(LoginInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The logout URL is the base URL from R.string.url plus the query "?action=Exit".
        final String logoutUrl = activity.getString(R.string.url) + "?action=Exit";

        // With all three values null, the nav listeners' all-null check sends the user tab to
        // JobLogin.
        userInfo.postRequest(logoutUrl);
        ((userInfo) activity.getApplicationContext()).setUserToken(null);
        ((userInfo) activity.getApplicationContext()).setUserId(null);
        ((userInfo) activity.getApplicationContext()).setLatestLogin(null);

        Intent it = new Intent(activity, JobLogin.class);
        activity.startActivity(it);
        // Finishing LoginInfo keeps back from returning to the logged-in screen.
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
