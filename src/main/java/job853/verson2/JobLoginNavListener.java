/*
 * Moves between the app's main screens when a tab of the login screen's menu radio group is
 * checked: for the more, search, job types and news tabs it starts the matching activity and then
 * finishes the login screen, so the menu acts as top-level tabs instead of a growing stack.
 */
package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

/**
 * 主選單選項切換監聽器
 */
class JobLoginNavListener implements RadioGroup.OnCheckedChangeListener{
	/**
	 * The screen whose menu this listens to; every start and finish goes through it.
	 */
	final JobLogin login;
	JobLoginNavListener(JobLogin login){//构造函數
		this.login=login;
		
	}
	@Override
	public void onCheckedChanged(RadioGroup group,int checkedId) {
// 獲取被選中的按鈕的 id
	int id=group.getCheckedRadioButtonId();
     switch(id){
           case R.id.bt_more:Intent moreIntent = new Intent(login,More.class);
	                          login.startActivity(moreIntent);
	                          // Finishing after the start takes the login screen off the back
	                          // stack, so Back from the new screen does not return here.
	                          login.finish();
	                          break;
           case R.id.bt_search:Intent searchIntent= new Intent(login,JobSearch.class);
	                           login.startActivity(searchIntent);
	                           login.finish();
	                           break;
           case R.id.bt_jobtypes:Intent jobTypesIntent = new Intent(login,JobType.class);
                                 login.startActivity(jobTypesIntent);
                                 login.finish();
                                 break;
           case R.id.bt_news:   Intent newsIntent = new Intent(login,LatestNewsList.class);
                                login.startActivity(newsIntent);
                                login.finish();
                                break;  
           case R.id.bt_user:    Intent userIntent = new Intent(login,LatestNewsList.class);
                                 login.startActivity(userIntent);
                                 login.finish();
                                 break;
           // An id with no case, such as -1 when the group's check is cleared, does nothing.
           default:break;                      
} 
	

	}

}
