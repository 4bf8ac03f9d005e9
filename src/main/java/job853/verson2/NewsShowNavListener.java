/*
 * Routes the bottom navigation bar's choices on the news screen to the other top-level screens.
 * Search, job types and more start their screen and then finish NewsShow, so it is not kept on the
 * back stack. The user tab chooses between login and login info from session values held on the
 * application object, and leaves NewsShow open.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class NewsShowNavListener  implements RadioGroup.OnCheckedChangeListener{

    final NewsShow show;

    NewsShowNavListener(NewsShow show) {
        this.show = show;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The switch reads the group's checked id, not the checkedId argument; any id not listed,
        // including -1 after the group is cleared, falls to default and does nothing.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bt_search: {
                Intent intent = new Intent(show, JobSearch.class);
                show.startActivity(intent);
                show.finish();
                break;
            }

            case R.id.bt_jobtypes: {
                Intent intent = new Intent(show, JobType.class);
                show.startActivity(intent);
                show.finish();
                break;
            }

            case R.id.bt_user: {
                // The application context is cast to userInfo, so the app's Application class must
                // be userInfo or each cast throws ClassCastException.
                String user_id = ((userInfo) show
                        .getApplicationContext()).getUserId();
                String user_token = ((userInfo) show
                        .getApplicationContext()).getUserToken();
                String latestLogin = ((userInfo) show
                        .getApplicationContext()).getLatestLogin();

                // Login opens only when id, token and latest login are all null; any one set goes
                // to LoginInfo.
                if (user_id == null && user_token == null && latestLogin == null) {
                    Intent intent = new Intent(show, JobLogin.class);
                    // This branch does not call finish, so backing out of login or login info
                    // returns to the news screen.
                    show.startActivity(intent);
                } else {
                    Intent intent = new Intent(show, LoginInfo.class);
                    show.startActivity(intent);
                }
                break;
            }

            case R.id.bt_more: {
                Intent intent = new Intent(show, More.class);
                show.startActivity(intent);
                show.finish();
                break;
            }

            default:
                break;
        }
    }
}
