/*
 * Bottom tab bar on the search screen. Every tab but search starts its target activity and
 * finishes this screen. The user tab goes to user info or to login, based on state on the userInfo
 * application object.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class JobSearchTabListener implements RadioGroup.OnCheckedChangeListener {
	final JobSearch search;
	JobSearchTabListener(JobSearch search){
		this.search = search;
	}
	// 註冊RadioButton事件
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int checkedButtonId = group.getCheckedRadioButtonId();// 獲取選中的RadioButton的id編號
		Intent intent;
		switch (checkedButtonId) {
		// The search tab is the current screen, so selecting it does nothing.
		case R.id.bt_search:
			break;
		case R.id.bt_jobtypes:
			intent = new Intent(search, JobType.class);
			search.startActivity(intent);// 啟動Activity
			search.finish();
			break;
		case R.id.bt_user:
			// 判斷是否已有用戶登陸
			String id = ((userInfo) search.getApplicationContext()).getUserId();
			String token = ((userInfo) search.getApplicationContext()).getUserToken();
			String latestLogin = ((userInfo) search.getApplicationContext()).getLatestLogin();
			// A user counts as logged in if any one of id, token or latest login is non-null.
			if ((id != null) || (token != null) || (latestLogin != null)) {
				// 進入用戶資訊
				intent = new Intent(search, LoginInfo.class);// 初始化Intent對象
				// Both branches finish the search screen, so its filter list is not kept behind.
				search.startActivity(intent);// 啟動Activity
				search.finish();
			} else {
				// 進入登陸界面
				intent = new Intent(search, JobLogin.class);// 初始化Intent對象
				search.startActivity(intent);// 啟動Activity
				search.finish();
			}
			break;
		case R.id.bt_news:
			// The news and more tabs use the same start-then-finish order.
			intent = new Intent(search, LatestNewsList.class);// 初始化Intent對象
			search.startActivity(intent);// 啟動Activity
			search.finish();
			break;
		case R.id.bt_more:
			intent = new Intent(search, More.class);// 初始化Intent對象
			search.startActivity(intent);// 啟動Activity
			search.finish();
			break;
		}
	}
}
