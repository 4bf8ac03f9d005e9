/*
 * Bottom tab bar on the search results screen. Every tab but search starts its target and finishes
 * this screen. The user tab chooses user info or login from state on the userInfo application
 * object.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class JobSearchResultTabListener implements	RadioGroup.OnCheckedChangeListener {
	final JobSearchResult result;
	JobSearchResultTabListener(JobSearchResult result){
		this.result = result;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int checkedButtonId = group.getCheckedRadioButtonId();// 獲取選中的RadioButton的id編號
		Intent intent;
		switch (checkedButtonId) {
		// Search is ignored, so the results screen stays open when that tab is selected.
		case R.id.bt_search:
			break;
		case R.id.bt_jobtypes:
			intent = new Intent(result, JobType.class);
			result.startActivity(intent);// 啟動Activity
			result.finish();
			break;
		case R.id.bt_user:
			// 判斷是否已有用戶登陸
			String id = ((userInfo) result.getApplicationContext()).getUserId();
			String token = ((userInfo) result.getApplicationContext()).getUserToken();
			String latestLogin = ((userInfo) result.getApplicationContext()).getLatestLogin();
			// Any non-null one of id, token or latest login is taken as a logged-in user.
			if ((id != null) || (token != null) || (latestLogin != null)) {
				// 進入用戶資訊
				intent = new Intent(result, LoginInfo.class);// 初始化Intent對象
				// Both branches finish the results screen, so going back does not return to it.
				result.startActivity(intent);// 啟動Activity
				result.finish();
			} else {
				// 進入登陸界面
				intent = new Intent(result, JobLogin.class);// 初始化Intent對象
				result.startActivity(intent);// 啟動Activity
				result.finish();
			}
			break;
		case R.id.bt_news:
			// The news and more tabs follow the same start-then-finish pattern.
			intent = new Intent(result, LatestNewsList.class);// 初始化Intent對象
			result.startActivity(intent);// 啟動Activity
			result.finish();
			break;
		case R.id.bt_more:
			intent = new Intent(result, More.class);// 初始化Intent對象
			result.startActivity(intent);// 啟動Activity
			result.finish();
			break;
		}
	}
}
