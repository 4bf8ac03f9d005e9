/*
 * Bottom tab bar on the job category screen. Search, news and more start their activity and finish
 * this one; the job types tab is this screen and does nothing. The user tab chooses user info or
 * login from state on the userInfo application object.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class JobTypeTabListener implements RadioGroup.OnCheckedChangeListener { // RadioButton事件
	final JobType type;
	JobTypeTabListener(JobType type){
		this.type = type;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Intent intent; // 意圖
		switch (group.getCheckedRadioButtonId()) { // 獲取選中的RadioButton
		case R.id.bt_search:
			// Search here opens the search screen instead of being ignored as on the other tab
			// bars.
			intent = new Intent(type, JobSearch.class);
			type.startActivity(intent); // 啟動Activity
			type.finish();
			break;
		case R.id.bt_jobtypes:
			break;
		case R.id.bt_user:
			String id = ((userInfo) type.getApplicationContext())
					.getUserId(); // 判斷是否已有用戶登陸
			// The application context must be a userInfo instance, or this cast throws.
			String token = ((userInfo) type.getApplicationContext())
					.getUserToken();
			String latestLogin = ((userInfo) type.getApplicationContext())
					.getLatestLogin();
			// Any non-null id, token or latest login counts as logged in.
			if ((id != null) || (token != null) || (latestLogin != null)) {
				// Neither user branch finishes this activity, so going back returns to the
				// category list.
				intent = new Intent(type, LoginInfo.class); // 初始化Intent對象
				type.startActivity(intent);// 啟動Activity // 進入用戶資訊
			} else {
				intent = new Intent(type, JobLogin.class); // 初始化Intent對象
				type.startActivity(intent); // 啟動Activity// 進入登陸界面
			}
			break;
		case R.id.bt_news:
			intent = new Intent(type, LatestNewsList.class); // 初始化Intent對象
			type.startActivity(intent); // 啟動Activity
			type.finish();
			break;
		case R.id.bt_more:
			intent = new Intent(type, More.class); // 初始化Intent對象
			type.startActivity(intent); // 啟動Activity
			type.finish();
			break;
		}
	}
}
