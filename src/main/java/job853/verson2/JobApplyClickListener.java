/*
 * Applies for one job by posting a request that names the job id to the server URL resource and
 * showing the reply in a dialog. If anything throws, the dialog shows the exception text instead,
 * and its OK button opens the login screen.
 */
package job853.verson2;

import android.app.AlertDialog;
import android.view.View;

class JobApplyClickListener implements View.OnClickListener {
	private final String jobId;
	final JobSearchResultInfo info;
	final AlertDialog.Builder dialogBuilder;
	JobApplyClickListener(JobSearchResultInfo info, final String jobId){
		this.info = info;
		this.jobId = jobId;
		this.dialogBuilder = new AlertDialog.Builder(info);
	}
	@Override
	public void onClick(View v) {
		try {
			// After the post, the reply is cut by dropping its first 10 and last 2 characters. For
			// example, a 20-character reply keeps indices 10 to 17. A reply shorter than 12
			// characters throws and ends up in the catch block.
			String sendURL = info.getString(R.string.url) + "?action=get_Per_JTC&id=" + jobId;
			// 連接HTTP
			String message = userInfo.postRequest(sendURL);
			// 截取返回內容
			message = message.substring(10, message.length() - 2);
			// 顯示提示對話框
			dialogBuilder.setMessage(message);
			dialogBuilder.setTitle("温馨提示");
			dialogBuilder.setPositiveButton("确认", new JobApplyOkListener(this, message));
			dialogBuilder.create().show();// 显示对话框
			info.setTitle("示例求職平台");
		} catch (Exception ex) {
			// 拋出異常
			String message = ex.toString();
			// 顯示提示對話框
			dialogBuilder.setMessage(message);
			dialogBuilder.setTitle("温馨提示");
			// Any failure, network or parsing, gets an OK button that goes to login.
			dialogBuilder.setPositiveButton("确认", new JobApplyErrorListener(this));
			dialogBuilder.create().show();// 显示对话框
		}
	
	}

	
}
