/*
 * OK button of the apply-failure dialog; it opens the login activity on top of the job detail
 * screen whatever the error was.
 */
package job853.verson2;

import android.content.DialogInterface;
import android.content.Intent;

class JobApplyErrorListener implements DialogInterface.OnClickListener{

		final JobApplyClickListener parent;
		JobApplyErrorListener(JobApplyClickListener parent){
			this.parent=parent;
		}
		@Override
		public void onClick(DialogInterface dialog, int i) {
			// 跳轉登錄界面
			Intent intent = new Intent(parent.info, JobLogin.class);
			parent.info.startActivity(intent); // 啟動Activity
		}
}
