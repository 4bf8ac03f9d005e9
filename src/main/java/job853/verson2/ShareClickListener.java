/*
 * Opens the share sheet for the shown job, with the job title, a shortened requirement text, a
 * fixed image and a job page link built from the detail screen's "value" extra.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

class ShareClickListener implements View.OnClickListener {
	final JobSearchResultInfo info;
	ShareClickListener(JobSearchResultInfo info){
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		
		try  // 分享
		  {
		   final OnekeyShare oks = new OnekeyShare();
		   Intent intent = info.getIntent();
		   oks.setNotification(R.drawable.logo, "示例求職平台");
		   oks.setTitle(info.jobTitle);
		   
		   //内容超過200字時截取前100字
		   if(info.requirement.length()>200){
			   info.requirement=info.requirement.substring(0, 100);
		   }
		   oks.setText(info.requirement);
		   oks.setImageUrl("http://www.recruit.example/3g/largeIcon.png");
		   // A missing "value" extra makes trim throw. That error, like any other, is printed, and
		   // no share sheet appears.
		   oks.setUrl("http://www.recruit.example/Mobile/JobInfo.aspx?id="+ intent.getStringExtra("value").trim());
		   oks.setSilent(true);
		   oks.show(info);
		  } 
		  catch (Exception e) 
		  {
		   e.printStackTrace();
		  }
	}

}
