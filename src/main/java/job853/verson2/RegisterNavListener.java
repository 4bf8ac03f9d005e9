/*
 * Routes bottom navigation choices on the registration screen. Each handled tab starts its screen
 * and then finishes Register, so a half-filled form is not kept on the back stack.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class RegisterNavListener implements RadioGroup.OnCheckedChangeListener {

    final Register register;

    RegisterNavListener(Register register) {
        this.register = register;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids not listed, including -1 when the group is cleared, fall to default and leave the
        // form open.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bt_search: {
                Intent intent = new Intent(register, JobSearch.class);
                register.startActivity(intent);
                register.finish();
                break;
            }

            case R.id.bt_jobtypes: {
                Intent intent = new Intent(register, JobType.class);
                register.startActivity(intent);
                register.finish();
                break;
            }

            case R.id.bt_news:
            // News and user share this branch, so from this screen the user tab opens the latest
            // news list rather than a login screen.
            case R.id.bt_user: {
                Intent intent = new Intent(register, LatestNewsList.class);
                register.startActivity(intent);
                register.finish();
                break;
            }

            case R.id.bt_more: {
                Intent intent = new Intent(register, More.class);
                register.startActivity(intent);
                register.finish();
                break;
            }

            default:
                break;
        }
    }
}
