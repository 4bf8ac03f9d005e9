/*
 * Bottom-bar navigation for JobInfo: each handled tab starts its screen and finishes JobInfo, so
 * the job page does not stay on the back stack. The user tab reads the login fields held in the
 * userInfo application object to choose between JobLogin and LoginInfo.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

class JobInfoNavListener implements RadioGroup.OnCheckedChangeListener {
	
	final JobInfo activity;
	JobInfoNavListener(JobInfo activity) {
		this.activity=activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switches on the group's current checked id, not the checkedId argument, and ids not
		// listed here do nothing.
		switch(group.getCheckedRadioButtonId()) {
		case R.id.bt_search:   
			Intent search = new Intent(activity,JobSearch.class);
			activity.startActivity(search);
			activity.finish();
			break;
		case R.id.bt_user:
			String userId = ((userInfo)activity.getApplicationContext()).getUserId();
			String userToken =((userInfo)activity.getApplicationContext()).getUserToken();
			String latestLogin =((userInfo)activity.getApplicationContext()).getLatestLogin();	
			
			// The login screen opens only when id, token and latest login are all null. If any one
			// is set, LoginInfo opens.
			if(userId==null&&userToken==null&&latestLogin==null)
			{
				Intent login = new Intent(activity,JobLogin.class);
				activity.startActivity(login);
				activity.finish();
			}
			else
			{
				Intent loginInfo = new Intent(activity,LoginInfo.class);
				activity.startActivity(loginInfo);
				activity.finish();
			}		
			break;
		case R.id.bt_news:	
			Intent news = new Intent(activity,LatestNewsList.class);
			activity.startActivity(news);
			activity.finish();
		break;
			
		case R.id.bt_more:
			Intent more = new Intent(activity,More.class);
			activity.startActivity(more);
			activity.finish();	
		break;
		}
	}	
}
