/*
 * Bottom tab bar on the job detail screen. Each tab except search starts its own activity and
 * finishes this one, so the detail screen is not kept behind it. The user tab picks the user-info
 * or login screen from login state held on the userInfo application object.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class JobSearchResultInfoTabListener implements	RadioGroup.OnCheckedChangeListener {
	final JobSearchResultInfo info;
	JobSearchResultInfoTabListener(JobSearchResultInfo info){
		this.info = info;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int checkedButtonId = group.getCheckedRadioButtonId();// 獲取選中的RadioButton的id編號
		Intent intent;
		switch (checkedButtonId) {
		// The search tab does nothing here, so selecting it leaves the current screen open.
		case R.id.bt_search:
			break;
		case R.id.bt_jobtypes:
			intent = new Intent(info, JobType.class);
			info.startActivity(intent);// 啟動Activity
			info.finish();
			break;
		case R.id.bt_user:
			// 判斷是否已有用戶登陸
			String id = ((userInfo) info.getApplicationContext()).getUserId();
			String token = ((userInfo) info.getApplicationContext()).getUserToken();
			String latestLogin = ((userInfo) info.getApplicationContext()).getLatestLogin();
			// Logged in means at least one of id, token or latest login is non-null.
			if ((id != null) || (token != null) || (latestLogin != null)) {
				// 進入用戶資訊
				intent = new Intent(info, LoginInfo.class);// 初始化Intent對象
				// Both branches finish this screen after starting the next one.
				info.startActivity(intent);// 啟動Activity
				info.finish();
			} else {
				// 進入登陸界面
				intent = new Intent(info, JobLogin.class);// 初始化Intent對象
				info.startActivity(intent);// 啟動Activity
				info.finish();
			}
			break;
		case R.id.bt_news:
			// Each of the news and more tabs replaces this screen in the same way, by start then
			// finish.
			intent = new Intent(info, LatestNewsList.class);// 初始化Intent對象
			info.startActivity(intent);// 啟動Activity
			info.finish();
			break;
		case R.id.bt_more:
			intent = new Intent(info, More.class);// 初始化Intent對象
			info.startActivity(intent);// 啟動Activity
			info.finish();
			break;
		}
	}
}
