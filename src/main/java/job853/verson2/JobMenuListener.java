package job853.verson2;

import android.content.Intent;
import android.widget.RadioGroup;

/**
 * 主選單選項切換監聽器
 */
class JobMenuListener implements RadioGroup.OnCheckedChangeListener{
	final JobLogin lj;
	JobMenuListener(JobLogin lj){//构造函數
		this.lj=lj;
		
	}
	@Override
	public void onCheckedChanged(RadioGroup group,int checkedId) {
// 獲取被選中的按鈕的 id
	int id=group.getCheckedRadioButtonId();
     // Each tab starts its screen and then finishes the login screen, so back from the new screen
     // does not return to login.
     switch(id){
           case R.id.bt_more:Intent i4 = new Intent(lj,More.class);
	                          lj.startActivity(i4);
	                          lj.finish();
	                          break;
           case R.id.bt_search:Intent i1= new Intent(lj,JobSearch.class);
	                           lj.startActivity(i1);
	                           lj.finish();
	                           break;
           case R.id.bt_jobtypes:Intent i2 = new Intent(lj,JobType.class);
                                 lj.startActivity(i2);
                                 lj.finish();
                                 break;
           case R.id.bt_news:   Intent i3 = new Intent(lj,LatestNewsList.class);
                                lj.startActivity(i3);
                                lj.finish();
                                break;  
           case R.id.bt_user:    Intent i5 = new Intent(lj,LatestNewsList.class);
                                 lj.startActivity(i5);
                                 lj.finish();
                                 break;
           // An unknown id does nothing, and the login screen stays open.
           default:break;                      
} 
	

	}

}
