package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class JobTypeTabListener implements RadioGroup.OnCheckedChangeListener { // RadioButton事件
	final JobType activity;
	JobTypeTabListener(JobType activity){
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Intent intent; // 意圖
		switch (group.getCheckedRadioButtonId()) { // 獲取選中的RadioButton
		// Here bt_search navigates away, and bt_jobtypes is the tab that does nothing.
		case R.id.bt_search:
			intent = new Intent(activity, JobSearch.class);
			activity.startActivity(intent); // 啟動Activity
			activity.finish();
			break;
		case R.id.bt_jobtypes:
			break;
		case R.id.bt_user:
			String id = ((userInfo) activity.getApplicationContext())
					.getUserId(); // 判斷是否已有用戶登陸
			String token = ((userInfo) activity.getApplicationContext())
					.getUserToken();
			String latestLogin = ((userInfo) activity.getApplicationContext())
					.getLatestLogin();
			// Any non-null id, token or latest login counts as logged in.
			if ((id != null) || (token != null) || (latestLogin != null)) {
				// Unlike the other tabs, the user branch does not finish, so JobType stays beneath
				// the next screen.
				intent = new Intent(activity, LoginInfo.class); // 初始化Intent對象
				activity.startActivity(intent);// 啟動Activity // 進入用戶資訊
			} else {
				intent = new Intent(activity, JobLogin.class); // 初始化Intent對象
				activity.startActivity(intent); // 啟動Activity// 進入登陸界面
			}
			break;
		case R.id.bt_news:
			intent = new Intent(activity, LatestNewsList.class); // 初始化Intent對象
			activity.startActivity(intent); // 啟動Activity
			activity.finish();
			break;
		case R.id.bt_more:
			intent = new Intent(activity, More.class); // 初始化Intent對象
			activity.startActivity(intent); // 啟動Activity
			activity.finish();
			break;
		}
	}
}
