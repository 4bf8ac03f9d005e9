/*
 * Opens a one-tap share panel for the job shown in JobInfo. It fills the panel with JobInfo's
 * share title and text and with a job link built from the intent's "value" extra. Any exception
 * while building or showing the panel is printed, and then no panel appears.
 */
package job853.verson2;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

class JobInfoShareListener implements View.OnClickListener {
	final JobInfo jobInfo;

	JobInfoShareListener(JobInfo jobInfo) {
		this.jobInfo = jobInfo;
	}

	@Override
	public void onClick(View v) {
        try{
		OnekeyShare oks = new OnekeyShare();
	
		Intent intent = jobInfo.getIntent();
		// 通知栏中的标题和图标
		oks.setNotification(R.drawable.logo, "澳門人才網"); 
		// 分享时的标题
		oks.setTitle(jobInfo.shareTitle);
		// 分享时的文本
		
		if (jobInfo.shareRequirement.length() > 200) {
			// The shortened text is written back to jobInfo.shareRequirement, so JobInfo keeps the cut
			// version.
			jobInfo.shareRequirement = jobInfo.shareRequirement.substring(0,
					100);
		}
		 
		oks.setText(jobInfo.shareRequirement);
		
		// 分享时的图片
		oks.setImageUrl("http://www.talent.example/3g/largeIcon.png");
		// A missing "value" extra makes trim() throw here, and the catch below absorbs it.
		oks.setUrl("http://www.talent.example/Mobile/JobInfo.aspx?id="
				+ intent.getStringExtra("value").trim());
		oks.setSilent(true);
		
		oks.show(jobInfo);
        }catch(Exception e){
        	e.printStackTrace();
        }
	}
}
