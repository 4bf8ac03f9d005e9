/*
 * Routes taps on the aboutus page's bottom navigation RadioGroup to other activities. Each handled
 * button starts the chosen activity and then finishes aboutus, so the back key does not return to
 * it. The user button reads the login state kept on the application object to choose between the
 * login page and the logged-in info page.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class AboutUsNavListener implements RadioGroup.OnCheckedChangeListener {

		final aboutus owner;

		AboutUsNavListener(aboutus owner) {
			this.owner = owner;
		}

		/**
		 * 监听导航按钮的设置，选择进行跳转
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The checked id is read back from the group rather than from checkedId. Any id
			// outside the four cases falls to default and nothing happens, including -1 after the
			// group is cleared.
			switch (group.getCheckedRadioButtonId()) {
			case R.id.bt_search:
				Intent intent = new Intent(owner, JobSearch.class);
				owner.startActivity(intent);
				owner.finish();// 跳转后销毁现在页面
				break;
			case R.id.bt_jobtypes:
				Intent intent2 = new Intent(owner, JobType.class);
				owner.startActivity(intent2);
				owner.finish();
				break;
			case R.id.bt_user:
				// The cast throws ClassCastException unless the app's Application class is
				// userInfo; each getter call casts again.
				String userId = ((userInfo) owner.getApplicationContext()).getUserId();
				String userToken = ((userInfo) owner.getApplicationContext()).getUserToken();
				String latestLogin = ((userInfo) owner.getApplicationContext()).getLatestLogin();
				// The user counts as logged out only when id, token and latest login are all null;
				// then the login page opens, otherwise LoginInfo.
				if (userId == null && userToken == null && latestLogin == null) {
					Intent intent6 = new Intent(owner, JobLogin.class);
					owner.startActivity(intent6);
					owner.finish();
				}
				else {
					Intent intent6 = new Intent(owner,LoginInfo.class);
					owner.startActivity(intent6);
					owner.finish();
				}
				break;
			case R.id.bt_news:
				Intent intent3 = new Intent(owner, LatestNewsList.class);
				owner.startActivity(intent3);
				owner.finish();
				break;
			default:
				break;
			}
		}

	}
