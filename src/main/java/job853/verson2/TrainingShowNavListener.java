/*
 * Handles TrainingShow's bottom navigation. Search, job types and more start their activity and
 * then finish TrainingShow. The user button opens either the login page or the login info page and
 * leaves TrainingShow open underneath, so back returns to it.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class TrainingShowNavListener implements RadioGroup.OnCheckedChangeListener {

		final TrainingShow owner;

		TrainingShowNavListener(TrainingShow owner) {
			this.owner = owner;
		}

		/**
		 * 监听导航按钮状态，选择页面进行跳转
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The id is taken from the group. Unmatched ids, and -1 when nothing is checked, do
			// nothing.
			switch (group.getCheckedRadioButtonId()) {
			case R.id.bt_search:
				Intent intent = new Intent(owner, JobSearch.class);
				owner.startActivity(intent);
				owner.finish();
				break;
			case R.id.bt_jobtypes:
				Intent intent2 = new Intent(owner, JobType.class);
				owner.startActivity(intent2);
				owner.finish();
				break;
			case R.id.bt_user:
				// This throws ClassCastException unless the app's Application class is userInfo.
				String userId = ((userInfo) owner.getApplicationContext()).getUserId();
				String userToken = ((userInfo) owner.getApplicationContext()).getUserToken();
				String latestLogin = ((userInfo) owner.getApplicationContext()).getLatestLogin();
				// The user counts as logged out only when id, token and latest login are all null;
				// any one set opens LoginInfo instead.
				if (userId == null && userToken == null && latestLogin == null) {
					Intent intent6 = new Intent(owner, JobLogin.class);
					owner.startActivity(intent6);
				}
				else {
					Intent intent6 = new Intent(owner,LoginInfo.class);
					owner.startActivity(intent6);
				}
				break;
			case R.id.bt_more:
				Intent intent7 = new Intent(owner, More.class);
				owner.startActivity(intent7);
				owner.finish();
				break;
			default:
				break;
			}
		}

	}
